/*
 * Draws a 270-degree grey track that starts at 135 degrees, the lower left, and runs clockwise
 * over the top to the lower right. It then draws the same arc, cut to the progress percentage, on
 * top of the track. setProgress clamps the value, notifies the listener and repaints. This class
 * reads no touches, and nothing in it calls the tracking-touch callbacks.
 */
package com.melrirex.joypal.distributionnetwork.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc-shaped progress bar (0..100): a grey track with the progress drawn over it in blue.
 * Each progress change is reported to the listener, which shows it as text.
 */
public class ArcSeekBar extends View {

    public interface OnProgressChangeListener {
        /**
         * isUser says whether the user made the change; setProgress always passes false.
         */
        void onProgressChanged(ArcSeekBar seekBar, int progress, boolean isUser);

        void onStartTrackingTouch(ArcSeekBar seekBar);

        void onStopTrackingTouch(ArcSeekBar seekBar);
    }

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private OnProgressChangeListener listener;

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // 150 becomes 100 and -5 becomes 0. The listener is notified even when the value has not
        // changed.
        this.progress = Math.max(0, Math.min(100, progress));
        if (listener != null) {
            listener.onProgressChanged(this, this.progress, false);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke width so that the stroke's outer edge stays inside
        // the view.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        // Progress 50 sweeps 135 degrees. One paint serves both arcs, so the colour is set before
        // each one.
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress / 100f, false, paint);
    }
}
