/*
 * Tracks activities through the application lifecycle callbacks: each activity is added to
 * AppManager when it is created and removed when it is destroyed, after the soft keyboard is
 * hidden for it. The remaining callbacks only log the activity's local class name. checkClip reads
 * the clipboard text for an activity and discards it.
 */
package com.melrirex.base.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.melrirex.base.utils.AppManager;
import com.melrirex.base.utils.ClipboardUtils;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.e(activity.getLocalClassName() + " - onActivityCreated");
        // Registration happens at creation, pairing with the removal in onActivityDestroyed, so
        // AppManager holds the activities between those two callbacks.
        AppManager.getAppManager().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.i(activity.getLocalClassName() + " - onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.i(activity.getLocalClassName() + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.i(activity.getLocalClassName() + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.i(activity.getLocalClassName() + " - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtils.i(activity.getLocalClassName() + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The keyboard is hidden before the activity leaves AppManager, while it is still the
        // activity being destroyed.
        KeyboardUtils.hideSoftInput(activity);
        LogUtils.e(activity.getLocalClassName() + " - onActivityDestroyed");

        AppManager.getAppManager().removeActivity(activity);
    }

    /**
     * The clipboard text is converted to a String and not kept or returned, so the call has no
     * visible result here.
     */
    public void checkClip(Activity activity) {
        ClipboardUtils.getText(activity).toString();
    }
}
