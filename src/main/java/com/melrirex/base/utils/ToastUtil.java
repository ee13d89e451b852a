package com.melrirex.base.utils;

import android.view.View;
import android.widget.Toast;

import com.melrirex.base.base.BaseApp;

public class ToastUtil {
    /**
     * One shared Toast is reused, so a new message replaces the one showing instead of queueing
     * behind it.
     */
    private static Toast mToast;
    // A Toast given a custom view takes no text, so the next call builds a new one.
    private static boolean mHasCustomView;

    private ToastUtil() {
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public static void showToast(String text, int duration) {
        if (mToast == null || mHasCustomView) {
            cancelToast();
            // Built from the application context, so the Toast keeps no Activity alive.
            mToast = Toast.makeText(BaseApp.appContext, text, duration);
            mHasCustomView = false;
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    /**
     * 自定义Toast
     * @param text
     * @param duration
     * @param view
     * @param gravity
     * @param xOffset
     * @param yOffset
     */
    public static void customToast(String text, int duration, View view, int gravity, int xOffset, int yOffset, float horizontalMargin, float verticalMargin) {
        if (mToast == null || mHasCustomView) {
            cancelToast();
            mToast = Toast.makeText(BaseApp.appContext, text, duration);
            mHasCustomView = false;
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }

        if (view != null) {
            // Without a view, the margin and gravity set here stay on the shared Toast, so later
            // showToast calls reuse them. With one, the next call builds a new Toast for its text.
            mToast.setView(view);
            mHasCustomView = true;
        }

        mToast.setMargin(horizontalMargin, verticalMargin);
        mToast.setGravity(gravity, xOffset, yOffset);
        mToast.show();
    }
}
