/*
 * Shows three width buttons with a label for the current level, and sends the tapped choice to the
 * device through the host activity. setLev is the only place that changes the stored level, the
 * highlight and the label, so the widget shows a new width only when the caller passes it back; a
 * tap alone publishes and leaves the display as it was. Taps are ignored while the stored level is
 * 0, which setLev labels as unadjustable.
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

/**宽度等级组件*/
class MovementWidthLevelView : FrameLayout, View.OnClickListener {

    /**
     * 0 means unadjustable; onClick also treats -1 as a value that blocks taps.
     */
    private var lev = 0
    /**
     * Defaults to xPos, so taps publish under that key unless setFunc replaces it.
     */
    private var func = "xPos"
    private lateinit var activity: BaseBleActivity

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_movement_width_lev, this)
        findViewById<TextView>(R.id.tv_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_3).setOnClickListener(this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LevelViewAttr)
        typedArray.recycle()
        if (context is BaseBleActivity)
            activity = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setFunc(func: String) {
        this.func = func
    }

    /**
     * Values 1 to 3 highlight one button and pick its label; 0 clears the highlight and shows
     * unadjustable; any other value clears the highlight and empties the label.
     */
    fun setLev(lev: Int) {
        this.lev = lev
        findViewById<TextView>(R.id.tv_1).isSelected = 1 == lev
        findViewById<TextView>(R.id.tv_2).isSelected = 2 == lev
        findViewById<TextView>(R.id.tv_3).isSelected = 3 == lev
        val str: String = when (lev) {
            0 -> {
                context.resources.getString(R.string.unadjustable)
            }
            1 -> {
                context.resources.getString(R.string.width)
            }
            2 -> {
                context.resources.getString(R.string.medium)
            }
            3 -> {
                context.resources.getString(R.string.narrow)
            }
            else -> {
                ""
            }
        }
        findViewById<TextView>(R.id.tv_lev).text = str
    }

    fun setTitle(title:String) {
        findViewById<TextView>(R.id.tv_lev_text).text = title
    }

    override fun onClick(v: View?) {
        // Button 1 sends "01" with "3" and button 3 sends "03" with "1", so the second and third
        // arguments run in opposite order.
        if (!activity.isSnExist()) return
        if (func.isNotEmpty() && lev != -1 && lev != 0) {
            when (v?.id) {
                R.id.tv_1 -> {
                    activity.publish(func, "01", "3")
                }
                R.id.tv_2 -> {
                    activity.publish(func, "02", "2")

                }
                R.id.tv_3 -> {
                    activity.publish(func, "03", "1")
                }
            }

        }
    }

}
