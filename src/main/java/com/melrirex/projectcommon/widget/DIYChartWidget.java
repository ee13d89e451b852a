/*
 * A FrameLayout with the standard view constructors and no added behavior, so inflating it from
 * XML works like a plain FrameLayout.
 */
package com.melrirex.projectcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DIYChartWidget extends FrameLayout {
    public DIYChartWidget(Context context) {
        super(context);
    }

    public DIYChartWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DIYChartWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
