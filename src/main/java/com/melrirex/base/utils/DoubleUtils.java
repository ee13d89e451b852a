/*
 * Returns true for a call less than 800 ms after the last accepted call; rejected calls don't move
 * that shared timestamp.
 */
package com.melrirex.base.utils;

/**
 * 防抖工具类
 */
public class DoubleUtils {
    private static long lastClickTime = 0;
    private final static long TIME = 800;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
