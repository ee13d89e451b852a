package com.melrirex.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melrirex.base.utils.statusbar.SystemStatusBarUtil;

/**
 * A spacer as tall as the status bar, for screens drawn under it.
 */
public class StatusBarHeightView extends View {

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), SystemStatusBarUtil.getStatusBarHeight(getContext()));
    }
}
