package com.melrirex.base.utils;

import android.content.Context;

/**
 * Device checks the BLE screens make before they scan or connect.
 */
public class CommonUtil {

    /**
     * True when location (GPS or network) is on; Android finds no BLE device without it.
     */
    public static boolean isOPenGPS(Context context) {
        return AppUtil.checkGPSIsOpen(context);
    }
}
