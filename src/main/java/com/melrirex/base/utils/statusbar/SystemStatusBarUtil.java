/*
 * Places an activity's content under a transparent or colored status bar and chooses light or dark
 * status bar icons. setStatusBar(AppCompatActivity, boolean) runs the steps in order: it sets up a
 * tint manager with a transparent tint, calls the color overload with no color, then calls
 * setStatusTextColor. setStatusTextColor probes the device at run time and picks a vendor path:
 * Flyme first, then MIUI, and otherwise the platform system UI flags. The vendor paths write
 * hidden window fields or methods by reflection, and they print and swallow any failure.
 */
package com.melrirex.base.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemStatusBarUtil {

    private static final String TAG = "SystemStatusBarUtil";

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    //设置全屏
    public static void setStatusBar(AppCompatActivity activity, boolean darkMode) {
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        // 激活状态栏
        tintManager.setStatusBarTintEnabled(true);

        tintManager.setStatusBarTintResource(android.R.color.transparent);//通知栏所需颜色
        // Color id 0 gives a transparent bar, and lightIcons false sets the light status bar flag
        // on Android 6.0 and later. setStatusTextColor runs last, so on the platform path its
        // flags replace these.
        setStatusBar(activity, 0, false);
        setStatusTextColor(darkMode, activity);
    }

    public static void setStatusBar(Activity activity, int colorId, boolean lightIcons) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(flags);
            // An id of 0 or less means no color resource and falls back to transparent. Any
            // positive id must name a color resource.
            int color = colorId > 0 ? activity.getResources().getColor(colorId) : Color.TRANSPARENT;
            window.setStatusBarColor(color);
            //设置5.0透明
        } else {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.flags = (0x4000000 | attributes.flags);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !lightIcons) {
            // setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE from above is
            // dropped while LAYOUT_FULLSCREEN is kept.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * A device that matches both checks takes the Flyme path. On the platform path, darkMode true
     * on Android 6.0 and later sets the light status bar flag, and below 6.0 it only logs.
     * darkMode false writes flags without the light bit, which clears it.
     */
    public static void setStatusTextColor(boolean darkMode, Activity activity) {
        // 判断是哪个厂商的手机，从而执行不同的状态栏字体修改方法，否则直接设置布局为全屏模式
        if (isFlyme()) {
            processFlyMe(darkMode, activity);
        } else if (isMIUI()) {
            processMIUI(darkMode, activity);
        } else {
            View decorView = activity.getWindow().getDecorView();
            if (darkMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    Log.i(TAG, "setStatusTextColor --- 1");
                } else {
                    Log.i(TAG, "setStatusTextColor --- 2");
                }
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                Log.i(TAG, "setStatusTextColor --- 3");
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, so the method then returns
        // 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 通过反射判断是否是Flyme
     *
     * @return true 表示是 具体根据方法来判断
     */
    private static boolean isFlyme() {
        try {
            // getMethod throws when Build lacks hasSmartBar, so the null check is reached only
            // when the method exists, and then it yields true.
            final Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * 判断是否是MIUI 具体根据检测build.prop文件中的常量值KEY_MIUI_VERSION_CODE，KEY_MIUI_VERSION_NAME，KEY_MIUI_INTERNAL_STORAGE是否为空来判断
     *
     * @return true 表示是
     */
    private static boolean isMIUI() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            // Any one of the three keys being set is enough. A failure to load the properties
            // counts as not MIUI.
            return prop. getProperty(KEY_MIUI_VERSION_CODE, null ) != null
                    || prop. getProperty(KEY_MIUI_VERSION_NAME, null ) != null
                    || prop. getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (final IOException e) {
            return false;
        }
    }
    /**
     * 设置魅族状态栏
     */
    private static void processFlyMe(boolean isLightStatusBar, Activity activity) {
        WindowManager.LayoutParams wmLP = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            // The field is static, so the wmLP argument is ignored. The bit is then set or cleared
            // in meizuFlags of the window's attributes, and other bits are kept.
            int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(wmLP);
            Field field = instance.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            int origin = field.getInt(wmLP);

            if (isLightStatusBar) {
                field.set(wmLP, origin | value);
            } else {
                field.set(wmLP, (~value) & origin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置MIUI状态栏
     */
    private static void processMIUI(boolean isLightStatusBar, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag goes as the second argument both times. Only the first argument switches
            // between the flag and 0, and setStatusTextColor fills isLightStatusBar with its
            // darkMode.
            extraFlagField.invoke(activity.getWindow(),isLightStatusBar ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
