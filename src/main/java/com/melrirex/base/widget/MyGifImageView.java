/*
 * A GifImageView whose draw step catches any Exception thrown while drawing and drops it, so that
 * draw pass just ends instead of failing the view.
 */
package com.melrirex.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

public class MyGifImageView extends GifImageView {

    public MyGifImageView(Context context) {
        super(context);
    }

    public MyGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception ignored){
        }

    }
}
