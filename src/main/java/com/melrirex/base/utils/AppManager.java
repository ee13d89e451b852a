/*
 * Process-wide singleton list of activities, kept in the order they were added. removeActivity
 * drops the first equal entry, and nothing synchronizes the list.
 */
package com.melrirex.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The stack of open activities, kept by ActivityLifecycle. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
