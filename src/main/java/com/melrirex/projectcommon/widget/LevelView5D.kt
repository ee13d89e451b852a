/*
 * A six-button variant of the level control (tv_1 to tv_6), with a title and a level label. When
 * publishEnable is on, a tap sends the level through the hosting BaseBleActivity and then records
 * a strength event through DataCollectUtils, without changing the selection; the shown level
 * changes only through setLev. When publishEnable is off, a tap selects the level locally. A level
 * of -1 blocks publishing and blanks the label.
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
import com.melrirex.projectcommon.datacollect.DataCollectUtils

/**
 * 档位控制view 0 1 2 3 4 5 6
 */
class LevelView5D : FrameLayout, View.OnClickListener {

    /**
     * Assigned only when the inflating context is a BaseBleActivity; onClick reads it in publish
     * mode.
     */
    private lateinit var activity: BaseBleActivity

    /**
     * Stored by setLev before the views update; -1 blocks publishing in onClick.
     */
    var lev = 0
        private set

    private var type = 0

    private var func = ""

    private var modelValue = ""

    private var publishEnable = true

    private var deviceType = ""

    private var programName = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_lev_5d, this)
        findViewById<TextView>(R.id.tv_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_3).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_4).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_5).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_6).setOnClickListener(this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.LevelViewAttr)
        findViewById<TextView>(R.id.tv_lev_text).text = array.getString(R.styleable.LevelViewAttr_title)
        publishEnable = array.getBoolean(R.styleable.LevelViewAttr_publishEnable, true)
        array.recycle()
        if (context is BaseBleActivity){
            activity = context
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setFunc(func: String, modelValue: String = "", deviceType: String? = null) {
        this.func = func
        this.modelValue = modelValue
        // A null deviceType keeps the previous value.
        deviceType?.let {
            this.deviceType = it
        }
    }

    /**
     * Label rules: a value above 0 shows the number followed by the lev string, e.g. 4 gives "4"
     * plus that string; 0 shows the unadjustable text in publish mode and a blank otherwise; -1 is
     * blank; a value below -1 leaves the previous label text in place.
     */
    fun setLev(lev: Int) {
        this.lev = lev
        findViewById<TextView>(R.id.tv_1).isSelected = lev == 1
        findViewById<TextView>(R.id.tv_2).isSelected = lev == 2
        findViewById<TextView>(R.id.tv_3).isSelected = lev == 3
        findViewById<TextView>(R.id.tv_4).isSelected = lev == 4
        findViewById<TextView>(R.id.tv_5).isSelected = lev == 5
        findViewById<TextView>(R.id.tv_6).isSelected = lev == 6
        if (lev > 0) {
            findViewById<TextView>(R.id.tv_lev).text = lev.toString() + context.getString(R.string.lev)
        }
        if (lev == 0) {
            if (publishEnable){
                findViewById<TextView>(R.id.tv_lev).text = context.getString(R.string.unadjustable)
            }else{
                findViewById<TextView>(R.id.tv_lev).text = ""
            }
        }
        if (lev == -1) {
            findViewById<TextView>(R.id.tv_lev).text = ""
        }

    }

    fun setTitle(title: String){
        findViewById<TextView>(R.id.tv_lev_text).text = title
    }


    override fun onClick(v: View?) {
        // Publishing needs a serial number, a non-empty func and a level other than -1; if any
        // check fails, the tap is dropped silently.
        if (publishEnable) {
            if (!activity.isSnExist()) {
                return
            }
            if (func.isEmpty()){
                return
            }
            if (lev == -1){
                return
            }
            // Once replaced with "10", modelValue stays "10" for every later event until setFunc
            // changes it.
            if (modelValue.isEmpty()){
                modelValue = "10"
            }
            // Clicks are registered only on tv_1..tv_6, so level ends as 1..6.
            var level = 0
            when (v?.id) {
                R.id.tv_1 -> {
                    level = 1
                    activity.publish(func, "1", deviceType)
                }
                R.id.tv_2 -> {
                    level = 2
                    activity.publish(func, "2", deviceType)
                }
                R.id.tv_3 -> {
                    level = 3
                    activity.publish(func, "3", deviceType)
                }
                R.id.tv_4 -> {
                    level = 4
                    activity.publish(func, "4", deviceType)
                }
                R.id.tv_5 -> {
                    level = 5
                    activity.publish(func, "5", deviceType)
                }
                R.id.tv_6 -> {
                    level = 6
                    activity.publish(func, "6", deviceType)
                }
            }
            // Recorded after the publish using the tapped level: for example, tapping tv_4 with
            // func "x" and an empty modelValue records level 4 with the label "x,10".
            updateLevChange(level)
        } else {
            // Local mode sets the tapped level directly; unlike LevelView there is no cancel
            // toggle, so tapping the selected button keeps it selected.
            when (v?.id) {
                R.id.tv_1 -> {
                    setLev(1)
                }
                R.id.tv_2 -> {
                    setLev(2)
                }
                R.id.tv_3 -> {
                    setLev(3)
                }
                R.id.tv_4 -> {
                    setLev(4)
                }
                R.id.tv_5 -> {
                    setLev(5)
                }
                R.id.tv_6 -> {
                    setLev(6)
                }
            }
        }
    }

    fun setProgramInfo(type: Int, programName: String){
        this.type = type
        this.programName = programName
    }

    /**
     * Unlike LevelView, every func goes to the same strengthEvent.
     */
    private fun updateLevChange(level: Int){
        DataCollectUtils.strengthEvent(level, type, programName, func + "," + modelValue, deviceType)
    }
}
