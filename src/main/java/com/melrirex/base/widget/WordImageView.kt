package com.melrirex.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.melrirex.base.R

/**
 * An image button whose art is a plain placeholder: it shows its content description as a word
 * over the image (dark with a light halo, readable on any placeholder colour) and is at least as
 * wide as that word.
 */
class WordImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
        color = ContextCompat.getColor(context, R.color.colorText)
        setShadowLayer(3 * resources.displayMetrics.density, 0f, 0f, Color.WHITE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val word = contentDescription ?: return
        val wide = paint.measureText(word.toString()).toInt() + paddingLeft + paddingRight
        setMeasuredDimension(maxOf(measuredWidth, wide), measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription ?: return
        canvas.drawText(word.toString(), width / 2f, (height - paint.ascent() - paint.descent()) / 2f, paint)
    }
}
