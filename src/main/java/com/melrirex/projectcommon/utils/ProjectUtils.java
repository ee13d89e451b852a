/*
 * Holds shared helpers for opening the device screen and choosing status colors. Opening a device
 * first records its type code in ProjectSpUtils so the target screen can read it back.
 */
package com.melrirex.projectcommon.utils;

import android.content.Context;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melrirex.projectcommon.constants.UrlPathConstant;

/**
 * 此项目的工具类
 */

public class ProjectUtils {


    /**
     * Passes -1 as the intent flags.
     */
    public static void jumpToDeviceActivity(Context context, String type,String caId) {
        jumpToDeviceActivity(context, type, -1,caId);
    }

    public static void jumpToDeviceActivity(Context context, String type, int flag,String caId) {
        // Clears the MQTT reconnect flag before navigating.
        com.melrirex.base.utils.SpUtil.Companion.set("IS_NEED_RE_CONNECT_MQTT",false);

        ProjectSpUtils.setCurDeviceTypeCode(type);
        // caId travels to the target activity as the "name" extra.
        ARouter.getInstance().build(UrlPathConstant.ACTIVITY_6263_MASSAGE).addFlags(flag).withString("name", caId).navigation();
    }




    /**
     * 根据类型获取身体图片的颜色
     */
    public static
    int getBodyImaggeColorFilter(int type) {
        // Types 0 to 3 each get their own color, and any other type returns 0.
        switch (type) {
            case 0:
                return Color.parseColor("#A6ADB8");
            case 1:
                return Color.parseColor("#63D49B");
            case 2:
                return Color.parseColor("#E4B36A");
            case 3:
                return Color.parseColor("#EE6F44");

        }
        return 0;
    }


    /**
     * 根据type获取颜色
     */
    public static int getFatigueImageColor(Context context,int type) {
        // Thresholds are checked in order, for example 40 fails < 35 and passes < 46, giving
        // #E4B36A; from 46 upward every value gets #EE6F44.
        if (type < 35) {
            //绿色
            return Color.parseColor("#63D49B");
        } else if (type < 46) {
            //橘黄色
            return Color.parseColor("#E4B36A");
        } else if (type <= 50) {
            //橘色
            return Color.parseColor("#EE6F44");
        }
        return Color.parseColor("#EE6F44");
    }


}
