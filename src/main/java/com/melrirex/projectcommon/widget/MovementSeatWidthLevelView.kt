/*
 * Shows a speed selector with two options and a gear selector with three options, plus a summary
 * label. Depending on the publishEnable attribute, a tap is either sent to the device or only
 * changes the local selection. In publish mode, onClick checks the host activity, calls publish
 * with speedFunc or func, then logs the level through DataCollectUtils; the highlight is not
 * changed there, so the caller must set it with setSpeedLev and setGearLev. In local mode, taps go
 * to those setters, which may clear a level that is tapped twice. setFunc must supply both keys
 * before taps can publish, and setProgramInfo supplies values that are only used for logging.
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

class MovementSeatWidthLevelView : FrameLayout, View.OnClickListener {
    /**
     * Set only when the inflating context is a BaseBleActivity; onClick reads it in publish mode.
     */
    private lateinit var activity: BaseBleActivity
    //档位等级
    private var gearLev = 0

    //使用密度等级
    private var levSpeed = 0
    /**
     * type and programName come from setProgramInfo and are passed unchanged into each logging
     * event.
     */
    private var type = 0
    private var func = ""
    private var speedFunc = ""
    /**
     * Appended after func in the logged tag; onClick replaces an empty value with "10" before
     * publishing.
     */
    private var modelValue = ""

    private var publishEnable = true
    private var deviceType: String = ""
    private var programName = ""

    //是否可以选择取消
    private var isCancelEnable = false

    constructor(context: Context) : super(context)

    /**
     * Only this constructor inflates the layout and wires the five tap targets, so the view has to
     * be created with attributes, as it is from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_movement_seat_width_lev, this)
        findViewById<TextView>(R.id.tv_speed_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_speed_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_dw_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_dw_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_dw_3).setOnClickListener(this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LevelViewAttr)
        findViewById<TextView>(R.id.tv_lev_text).text = typedArray.getString(R.styleable.LevelViewAttr_title)

        publishEnable = typedArray.getBoolean(R.styleable.LevelViewAttr_publishEnable, true)
        // The attribute defaults to true although the field starts false, so a view created from
        // XML allows cancel unless the attribute says otherwise.
        isCancelEnable = typedArray.getBoolean(R.styleable.LevelViewAttr_isCancelEnable, true)
        typedArray.recycle()
        if (context is BaseBleActivity)
            activity = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * deviceType is replaced only when a non-null value is given, so a call without it keeps the
     * earlier device type; modelValue is reset to empty unless it is passed.
     */
    fun setFunc(func: String, speedFunc: String, modelValue: String = "", deviceType: String? = null) {
        this.func = func
        this.speedFunc = speedFunc
        this.modelValue = modelValue
        deviceType?.run {
            this@MovementSeatWidthLevelView.deviceType = this
        }
    }

    /**
     * Updates the highlight and label first. Then, only for a local-mode tap with cancel allowed,
     * a repeat tap on the current level deselects it: with levSpeed 2, tapping 2 again recurses
     * with 0, which clears both highlights and stores 0.
     */
    fun setSpeedLev(levSpeed: Int, onClick: Boolean = false) {
        findViewById<TextView>(R.id.tv_speed_1).isSelected = 1 == levSpeed
        findViewById<TextView>(R.id.tv_speed_2).isSelected = 2 == levSpeed
        setSubTitle(levSpeed, gearLev)

        if (!publishEnable && isCancelEnable && onClick) {
            if (this.levSpeed != 0 && this.levSpeed == levSpeed) {
                setSpeedLev(0)
                return
            }
        }

        this.levSpeed = levSpeed
    }

    /**
     * Mirrors setSpeedLev for the three gear buttons: a repeat tap on gear 3 in local cancel mode
     * calls setGearLev(0), which clears all highlights and the gear part of the label.
     */
    fun setGearLev(gearLev: Int, onClick: Boolean = false) {
        findViewById<TextView>(R.id.tv_dw_1).isSelected = 1 == gearLev
        findViewById<TextView>(R.id.tv_dw_2).isSelected = 2 == gearLev
        findViewById<TextView>(R.id.tv_dw_3).isSelected = 3 == gearLev
        setSubTitle(levSpeed, gearLev)

        if (!publishEnable && isCancelEnable && onClick) {
            if (this.gearLev != 0 && this.gearLev == gearLev) {
                setGearLev(0)
                return
            }
        }

        this.gearLev = gearLev
    }

    /**
     * The slash appears only when both parts are set. For example, gear 3 and speed 2 give 3, the
     * lev string, "/", then speed_m; gear 0 and speed 1 give only speed_k; both zero give an empty
     * label.
     */
    private fun setSubTitle(levSpeed: Int, gearLev: Int) {
        var strSpeed = ""
        when (levSpeed) {
            1 -> {
                strSpeed = context.getString(R.string.speed_k)
            }
            2 -> {
                strSpeed = context.getString(R.string.speed_m)
            }
        }
        var gearStr = ""
        if (gearLev > 0 && levSpeed > 0) {
            gearStr = gearLev.toString() + context.getString(R.string.lev) + "/"
        } else if (gearLev > 0) {
            gearStr = gearLev.toString() + context.getString(R.string.lev)
        }
        findViewById<TextView>(R.id.tv_lev).text = gearStr + strSpeed
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_lev_text).text = title
    }

    override fun onClick(v: View?) {
        if (publishEnable) {
            // A tap is dropped without publishing or logging when the activity reports no serial
            // or when setFunc has not supplied both keys.
            if (!activity.isSnExist()) return
            if (func.isEmpty() || speedFunc.isEmpty()) return
            if (modelValue.isEmpty()) modelValue = "10"
            var value = 0
            when (v?.id) {
                R.id.tv_speed_1 -> {
                    activity.publish(speedFunc, "1", "1")
                    value = 1
                }
                R.id.tv_speed_2 -> {
                    activity.publish(speedFunc, "2", "2")
                    value = 2
                }

                R.id.tv_dw_1 -> {
                    activity.publish(func, "1", "3")
                    value = 1
                }
                R.id.tv_dw_2 -> {
                    activity.publish(func, "2", "4")
                    value = 2
                }
                R.id.tv_dw_3 -> {
                    activity.publish(func, "3", "5")
                    value = 3
                }
            }
            // Speed clicks are also logged under func, not speedFunc.
            updateLevChange(value = value)
        } else {
            // Local mode sends each tap through the setters with onClick true, which is what
            // enables the repeat-tap cancel.
            when (v?.id) {
                R.id.tv_speed_1 -> {
                    setSpeedLev(1, true)
                }
                R.id.tv_speed_2 -> {
                    setSpeedLev(2, true)
                }

                R.id.tv_dw_1 -> {
                    setGearLev(1, true)
                }
                R.id.tv_dw_2 -> {
                    setGearLev(2, true)
                }
                R.id.tv_dw_3 -> {
                    setGearLev(3, true)
                }
            }
        }
    }

    fun setProgramInfo(type: Int, programName: String) {
        this.type = type
        this.programName = programName
    }

    /**
     * Only three func keys log an event, each with the level, the program info, a tag such as
     * "massageStrength,10" and deviceType; any other func logs nothing.
     */
    private fun updateLevChange(value: Int) {
        when (func) {
            "massageStrength" -> {
                DataCollectUtils.knockSpeedEvent(value, type, programName, "$func,$modelValue",deviceType)
            }

            "airIntensity" -> {
                DataCollectUtils.gasStrengthEvent(value, type, programName, "$func,$modelValue",deviceType)
            }

            "massageSpeed" -> {
                DataCollectUtils.kneadSpeedEvent(value, type, programName, "$func,$modelValue",deviceType)
            }
        }
    }
}
