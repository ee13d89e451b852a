// Stand-in for the AutoSize library's AutoSizeUtils, written from the app's callers
// (CarDashboardView: dp2px and sp2px only).
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    /** Converts dp to pixels with the context's display metrics, rounded to the nearest pixel. */
    public static int dp2px(Context context, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics) + 0.5f);
    }

    /** Converts sp to pixels with the context's display metrics, rounded to the nearest pixel. */
    public static int sp2px(Context context, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics) + 0.5f);
    }
}
