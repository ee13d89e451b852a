/*
 * Turns stored code strings into localized labels, reading the strings through the app-wide
 * context from BaseApp.
 */
package com.melrirex.projectcommon.utils;

import com.melrirex.base.base.BaseApp;
import com.melrirex.projectcommon.R;

/**
 * 用来进行转换常量字符
 */

public class ConstantStringUtils {
    public static String getSex(String sex){
        // Only "1" gives the male label, so any other value, null included, falls through to the
        // female label.
        if("1".equals(sex)){
            return BaseApp.Companion.getAppContext().getString(R.string.male);
        }else{
            return BaseApp.Companion.getAppContext().getString(R.string.female);
        }
    }

    public static String getTolerance(String tolerance){
        // "1" maps to light and "2" to medium, and every other value, null included, maps to
        // heavy.
        if("1".equals(tolerance)){
            return BaseApp.Companion.getAppContext().getString(R.string.tolerance_light);

        }else if("2".equals(tolerance)){
            return BaseApp.Companion.getAppContext().getString(R.string.tolerance_medium);
        }else{
            return BaseApp.Companion.getAppContext().getString(R.string.tolerance_heavy);
        }
    }
}
