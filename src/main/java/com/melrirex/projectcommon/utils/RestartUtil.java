package com.melrirex.projectcommon.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.melrirex.projectcommon.service.KillSelfService;

/**
 * Restarts the app: KillSelfService opens the launch activity again once this process is gone.
 */
public class RestartUtil {

    public static void restartAPP(Context context) {
        restartAPP(context, 2000);
    }

    public static void restartAPP(Context context, long delayed) {
        Intent intent = new Intent(context, KillSelfService.class);
        intent.putExtra("PackageName", context.getPackageName());
        intent.putExtra("Delayed", delayed);
        context.startService(intent);
        Process.killProcess(Process.myPid());
    }
}
