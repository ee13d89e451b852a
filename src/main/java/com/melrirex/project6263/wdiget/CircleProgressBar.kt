/*
 * Draws a progress ring: a full light-grey circle under a blue arc from twelve o'clock clockwise;
 * setting progress or the max redraws it.
 */
package com.melrirex.project6263.wdiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring showing progress of mMaxProgress (the music time left of the total). */
class CircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var mMaxProgress = 100
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12f
    }
    var progress = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setmMaxProgress(max: Int) {
        mMaxProgress = max
        invalidate()
    }

    fun getmMaxProgress() = mMaxProgress

    override fun onDraw(canvas: Canvas) {
        // Inset by 8px so the 12px stroke, centred on the oval's edge, is not clipped.
        val oval = RectF(8f, 8f, width - 8f, height - 8f)
        paint.color = Color.LTGRAY
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#3FC5FD")
        // Progress 25 of 100 sweeps 360*25/100 = 90 degrees; a max of 0 or less draws no arc.
        if (mMaxProgress > 0) canvas.drawArc(oval, -90f, 360f * progress / mMaxProgress, false, paint)
    }
}
