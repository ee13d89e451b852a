package com.melrirex.projectcommon.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 用来重启程序
 * 实现思路就是通过一个Service
 * 在Service里面通过 开启Activity的方式，重启程序
 */
public class KillSelfService extends Service {

    private static long stopDelayed = 2000;
    private String PackageName;
    private Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        // This service is only started, never bound, so binding always returns null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing "Delayed" extra falls back to 2000.
        stopDelayed = intent.getLongExtra("Delayed", 2000);
        PackageName =intent.getStringExtra("PackageName");
        // 重新启动程序并停止服务
        handler.postDelayed(() -> {
            // This runs stopDelayed ms after onStartCommand has returned. The service stops itself
            // only after the launch request has been sent.
            Intent activityIntent =
                    getPackageManager().getLaunchIntentForPackage(PackageName);
            startActivity(activityIntent);
            stopSelf();
        }, stopDelayed);
        return super.onStartCommand(intent, flags, startId);
    }
}
