/*
 * Handles uncaught exceptions: it logs the crash, records its time in SpUtil under crash_time, and
 * then either kills the process or passes the crash to the handler that was the default when this
 * instance was built. A crash within 5 seconds of the previous recorded one goes to that earlier
 * handler.
 */
package com.melrirex.base.utils;

import android.content.Context;
import android.util.Log;

import java.util.Date;

public class AppException extends Exception implements
        Thread.UncaughtExceptionHandler {

    private Context mContext;
    /**
     * Holds whatever is the default handler when the constructor runs, so an instance built after
     * another AppException is installed will delegate to that instance.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private AppException(Context context) {
        super();
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        mContext = context;
    }

    /**
     * Builds a new instance on each call and does not install it; the caller must register it as
     * the default handler.
     */
    public static AppException getAppExceptionHandler(Context context) {
        return new AppException(context);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Delegates only when handleException declines and a prior handler exists; in every other
        // case, including a missing prior handler, the process is killed and exits with status 0.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            Log.e("AppException", "ex == null");
            return false;
        }
        if (mContext == null) {
            Log.e("AppException", "mContext == null");
            return false;
        }
        Log.e("AppException", "UnCaughtException save");
        Log.e("AppException", "UnCaughtException", ex);

        long nowTime =  new Date().getTime();


        // Example: a stored crash_time of 10,000 and a crash at 13,000 are 3,000 ms apart, which
        // is under 5,000, so false sends the crash on. A first crash reads the default 0 and
        // returns true, so the process is killed.
        Long crashNum = (Long) SpUtil.Companion.get("crash_time",0);
        SpUtil.Companion.set("crash_time", nowTime);
        // 距上次崩溃不足5秒时交给默认处理器
        if(crashNum != 0 && nowTime - crashNum < 5000) {
            return false;
        }else{
            if(crashNum != 0)
                crashNum++;
            return true;
        }
    }

}
