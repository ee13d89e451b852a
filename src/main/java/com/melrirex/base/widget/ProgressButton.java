/*
 * Paints a translucent rectangle from the left edge, sized by where progress falls between min and
 * max, before the button draws its text on top. Only setProgress triggers a repaint.
 */
package com.melrirex.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that fills from the left as its progress goes from min to max.
 */
public class ProgressButton extends AppCompatButton {
    private final Paint paint = new Paint();
    private int minProgress = 0;
    private int maxProgress = 100;
    private int progress = 0;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x5522AA55);
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        // Setting min or max does not repaint; those take effect at the next redraw.
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing at or below min, or when the range is empty or inverted, which also avoids
        // dividing by zero.
        if (progress > minProgress && maxProgress > minProgress) {
            // With min 0, max 100 and progress 40, the fill covers 40% of the width.
            float part = (float) (progress - minProgress) / (maxProgress - minProgress);
            canvas.drawRect(0, 0, getWidth() * part, getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
