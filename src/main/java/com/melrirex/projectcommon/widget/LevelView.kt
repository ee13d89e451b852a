/*
 * A row of five level buttons (tv_1 to tv_5), with a title and a label that shows the current
 * level. When the publishEnable attribute is on, a tap sends the chosen level through the hosting
 * BaseBleActivity and leaves the selection alone, so the display changes only when setLev is
 * called. When it is off, a tap selects the level locally through setLev. If isCancelEnable is
 * also set, tapping the selected button again clears the level to 0. setFunc supplies the command
 * name and device type that each publish uses.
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
 * 档位控制view 0 1 2 3 4 5
 */
class LevelView : FrameLayout, View.OnClickListener {


    /**
     * Assigned only when the inflating context is a BaseBleActivity; onClick reads it in publish
     * mode.
     */
    private lateinit var activity: BaseBleActivity

    /**
     * A positive value marks the selected button, 0 shows the unadjustable text and a negative
     * value blanks the label; only setLev writes it.
     */
    var lev = 0
        private set

    private var type = 0

    private var func = ""

    private var modelValue = ""

    private var publishEnable = true

    private var deviceType = ""

    private var programName = ""

    private var isCancelEnable = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_lev, this)
        findViewById<TextView>(R.id.tv_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_3).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_4).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_5).setOnClickListener(this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.LevelViewAttr)
        findViewById<TextView>(R.id.tv_lev_text).text = array.getString(R.styleable.LevelViewAttr_title)
        publishEnable = array.getBoolean(R.styleable.LevelViewAttr_publishEnable, true)
        isCancelEnable = array.getBoolean(R.styleable.LevelViewAttr_isCancelEnable, false)
        array.recycle()
        if (context is BaseBleActivity){
            activity = context
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun setFunc(func: String, modelValue: String = "", deviceType: String? = null){
        this.func = func
        this.modelValue = modelValue
        // A null deviceType keeps the previous value.
        deviceType?.let {
            this.deviceType = it
        }
    }

    /**
     * The buttons and label are updated before lev is stored, because the cancel check below
     * compares the new value with the still-old this.lev; click is true only for taps coming from
     * onClick.
     */
    fun setLev(lev: Int, click: Boolean = false) {
        findViewById<TextView>(R.id.tv_1).isSelected = lev == 1
        findViewById<TextView>(R.id.tv_2).isSelected = lev == 2
        findViewById<TextView>(R.id.tv_3).isSelected = lev == 3
        findViewById<TextView>(R.id.tv_4).isSelected = lev == 4
        findViewById<TextView>(R.id.tv_5).isSelected = lev == 5
        if (lev > 0) {
            findViewById<TextView>(R.id.tv_lev).text = lev.toString() + context.getString(R.string.lev)
        }
        if (lev == 0) {
            findViewById<TextView>(R.id.tv_lev).text = context.getString(R.string.unadjustable)
        }
        if (lev < 0) {
            findViewById<TextView>(R.id.tv_lev).text = ""
        }
        // Cancel case, e.g. lev is 3 and tv_3 is tapped again: the recursive setLev(0) clears
        // every selection and stores 0, then the label is blanked, overriding the unadjustable
        // text that call set.
        if (!publishEnable && isCancelEnable && click && this.lev != 0 && this.lev == lev){
            setLev(0)
            findViewById<TextView>(R.id.tv_lev).text = ""
            return
        }

        this.lev = lev
    }

    fun setTitle(title: String){
        findViewById<TextView>(R.id.tv_lev_text).text = title
    }


    override fun onClick(v: View?) {
        // Publish mode sends the tapped level as the text "1" to "5", and drops the tap if the
        // activity reports no serial number.
        if (publishEnable) {
            if (!activity.isSnExist()) {
                return
            }
            if (func.isEmpty()){

            }
            if (lev == -1){

            }
            // An empty modelValue becomes "10"; only the data-collection label reads it.
            if (modelValue.isEmpty()){
                modelValue = "10"
            }
            when (v?.id) {
                R.id.tv_1 -> {
                    activity.publish(func, "1", deviceType)
                }
                R.id.tv_2 -> {
                    activity.publish(func, "2", deviceType)
                }
                R.id.tv_3 -> {
                    activity.publish(func, "3", deviceType)
                }
                R.id.tv_4 -> {
                    activity.publish(func, "4", deviceType)
                }
                R.id.tv_5 -> {
                    activity.publish(func, "5", deviceType)
                }
            }
        } else {
            // In local mode, taps at level 0 are ignored unless cancelling is enabled.
            if (lev == 0 && !isCancelEnable){
                return
            }
            when (v?.id) {
                R.id.tv_1 -> {
                    setLev(1,true)
                }
                R.id.tv_2 -> {
                    setLev(2,true)
                }
                R.id.tv_3 -> {
                    setLev(3,true)
                }
                R.id.tv_4 -> {
                    setLev(4,true)
                }
                R.id.tv_5 -> {
                    setLev(5,true)
                }
            }
        }
    }

    fun setProgramInfo(type: Int, programName: String){
        this.type = type
        this.programName = programName
    }

    /**
     * Sends a level change to the DataCollectUtils event that matches func, with the label built
     * as func and modelValue joined by a comma, e.g. "airIntensity,10"; any other func records
     * nothing.
     */
    private fun updateLevChange(lev: Int) {
        when(func){
            "airIntensity" -> DataCollectUtils.gasStrengthEvent(lev, type, programName, func + "," + modelValue, deviceType)
            "massageSpeed" -> DataCollectUtils.kneadSpeedEvent(lev, type, programName, func + "," + modelValue, deviceType)
            "massageStrength" -> DataCollectUtils.knockSpeedEvent(lev, type, programName, func + "," + modelValue, deviceType)
        }
    }
}
