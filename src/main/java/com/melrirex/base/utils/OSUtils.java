package com.melrirex.base.utils;

import android.os.Build;

/**
 * Which vendor system the phone runs.
 */
public class OSUtils {

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
