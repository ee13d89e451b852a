package com.melrirex.project6263.wdiget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * A volume row: title and a 0..100 bar. setProgress does not report fromUser, so listeners that act
 * only on user drags ignore it.
 */
class JustVolumeWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val titleTv = TextView(context)
    val seekBar = SeekBar(context)

    init {
        orientation = VERTICAL
        seekBar.max = 100
        addView(titleTv)
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: String) {
        titleTv.text = title
    }

    fun setProgress(progress: Int) {
        seekBar.progress = progress
    }

    fun setProgressListener(listener: SeekBar.OnSeekBarChangeListener) {
        seekBar.setOnSeekBarChangeListener(listener)
    }
}
