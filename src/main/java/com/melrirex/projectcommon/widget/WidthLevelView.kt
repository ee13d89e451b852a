/*
 * Three-option level selector in which levels 1 to 3 stand for the width, medium and narrow
 * labels, and 0 means the setting cannot be adjusted. setLev highlights the matching label and
 * stores the level. Taps also go through setLev, so getLev returns the last level set either way.
 */
package com.melrirex.projectcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.melrirex.projectcommon.R

class WidthLevelView : FrameLayout, View.OnClickListener {
    /**
     * While this stays 0 taps are ignored, so only an outside call to setLev can enable the
     * selector.
     */
    private var lev = 0

    constructor(context: Context) : super(
        context
    )

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_width_view, this)
        findViewById<TextView>(R.id.tv_width).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_medium).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_narrow).setOnClickListener(this)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setLev(lev: Int) {
        findViewById<TextView>(R.id.tv_width).setSelected(lev == 1)
        findViewById<TextView>(R.id.tv_medium).setSelected(lev == 2)
        findViewById<TextView>(R.id.tv_narrow).setSelected(lev == 3)
        // Level 0 shows the group with the unadjustable text; any other level, even one outside 1
        // to 3, hides it.
        if (lev == 0) {
            findViewById<TextView>(R.id.tv_lev).setText(
                context.getString(
                    R.string.unadjustable
                )
            )
            findViewById<Group>(R.id.group_lev).visibility = VISIBLE
        } else {
            findViewById<Group>(R.id.group_lev).visibility = GONE
        }
        this.lev = lev
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_lev_text).setText(title)
    }

    override fun onClick(v: View?) {
        // Checks the stored level, so a view set to 0 ignores taps on all three labels.
        if (lev == 0) return
        when (v?.id) {
            R.id.tv_width -> {
                setLev(1)
            }
            R.id.tv_medium -> {
                setLev(2)
            }
            R.id.tv_narrow -> {
                setLev(3)
            }
        }
    }

    fun getLev() : Int{
        return  lev
    }
}
