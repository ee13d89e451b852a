/*
 * A flag gates the colour change. setStatusBarTintResource does nothing until
 * setStatusBarTintEnabled(true) is called; after that, it resolves the colour resource against the
 * activity's theme and applies it to the window.
 */
package com.melrirex.base.utils.statusbar;

import android.app.Activity;

/**
 * Colours the status bar of an activity.
 */
public class SystemBarTintManager {
    private final Activity activity;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        if (enabled) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes, activity.getTheme()));
        }
    }
}
