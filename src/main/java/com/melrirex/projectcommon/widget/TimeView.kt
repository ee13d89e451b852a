/*
 * Six labelled choices map to 5, 10, 15, 20, 25 and 30 minutes. A tap publishes the matching
 * minute string through the hosting BaseBleActivity, once that activity reports a serial number.
 * Each message carries the func and type set by setFunc. Separately, setTime highlights the choice
 * for a code from 1 to 6 and writes the minute text.
 */
package com.melrirex.projectcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.melrirex.projectcommon.R
import com.melrirex.projectcommon.activity.BaseBleActivity
import com.melrirex.projectcommon.constants.Constant

/**
 * 1,5  2,10 3,15 4,20 5,25 6,30
 */
class TimeView : FrameLayout, View.OnClickListener {
    /**
     * These defaults go out with each publish until setFunc replaces them.
     */
    private var func: String = "timeAdjust"
    private var type: String = Constant.TYPE_6262E
    /**
     * Assigned only when the inflating constructor's context is a BaseBleActivity.
     */
    private lateinit var activity: BaseBleActivity

    constructor(context: Context) : super(
        context
    )

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        // Only this two-argument constructor inflates the layout and wires up the clicks.
        LayoutInflater.from(context).inflate(R.layout.layout_time, this)
        findViewById<TextView>(R.id.tv_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_3).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_4).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_5).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_6).setOnClickListener(this)
        if (context is BaseBleActivity) {
            activity = context
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setFunc(func: String, type: String) {
        this.func = func
        this.type = type
    }

    fun setTime(time: Int) {
        findViewById<TextView>(R.id.tv_1).setSelected(time == 1)
        findViewById<TextView>(R.id.tv_2).setSelected(time == 2)
        findViewById<TextView>(R.id.tv_3).setSelected(time == 3)
        findViewById<TextView>(R.id.tv_4).setSelected(time == 4)
        findViewById<TextView>(R.id.tv_5).setSelected(time == 5)
        findViewById<TextView>(R.id.tv_6).setSelected(time == 6)
        // Codes 1 to 6 become five times the code through the selected view, a code of 0 or below
        // shows 0, and any other code is shown as it is. For example, 3 shows 15 and 8 shows 8.
        var minutes: Int
        if (time <= 0) {
            minutes = 0
        } else {
            minutes = time
        }
        if (findViewById<TextView>(R.id.tv_1).isSelected) {
            minutes = 5
        }
        if (findViewById<TextView>(R.id.tv_2).isSelected) {
            minutes = 10
        }
        if (findViewById<TextView>(R.id.tv_3).isSelected) {
            minutes = 15
        }
        if (findViewById<TextView>(R.id.tv_4).isSelected) {
            minutes = 20
        }
        if (findViewById<TextView>(R.id.tv_5).isSelected) {
            minutes = 25
        }
        if (findViewById<TextView>(R.id.tv_6).isSelected) {
            minutes = 30
        }
        findViewById<TextView>(R.id.tv_lev).setText(minutes.toString() + context.getString(R.string.minute))
    }

    override fun onClick(v: View?) {
        // Nothing is sent while the activity reports no serial number.
        if (!activity.isSnExist()) return
        when (v?.id) {
            R.id.tv_1 -> {
                // Clicks only publish; the highlight changes only when setTime is called, not
                // here.
                activity.publish(func, "5", type)
            }
            R.id.tv_2 -> {
                activity.publish(func, "10", type)
            }
            R.id.tv_3 -> {
                activity.publish(func, "15", type)
            }
            R.id.tv_4 -> {
                activity.publish(func, "20", type)
            }
            R.id.tv_5 -> {
                activity.publish(func, "25", type)
            }
            R.id.tv_6 -> {
                activity.publish(func, "30", type)
            }
        }
    }
}
