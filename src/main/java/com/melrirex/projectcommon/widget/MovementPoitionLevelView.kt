/*
 * Two hold-to-move buttons for an adjustment point. A long press on tv_1 or tv_2 publishes a start
 * command through the hosting BaseBleActivity, and lifting or cancelling the touch publishes a
 * stop command. onLongClick and onTouch share the isSend flag, so a stop is sent only after a
 * start. setLev marks the active button, and -1 disables both buttons.
 */
package com.melrirex.projectcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.melrirex.projectcommon.R
import com.melrirex.projectcommon.activity.BaseBleActivity

/**
 * 调节点view
 */
class MovementPoitionLevelView : FrameLayout, View.OnTouchListener, View.OnLongClickListener {

    private lateinit var activity: BaseBleActivity

    private var lev = 0

    private var func = ""

    /**
     * Set by a long press and cleared on the next down, up or cancel, so a plain tap never
     * triggers a stop command.
     */
    private var isSend = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_movement_position_lev, this)

        findViewById<TextView>(R.id.tv_1).setOnTouchListener(this)
        findViewById<TextView>(R.id.tv_2).setOnTouchListener(this)
        findViewById<TextView>(R.id.tv_1).setOnLongClickListener(this)
        findViewById<TextView>(R.id.tv_2).setOnLongClickListener(this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.LevelViewAttr)
        array.recycle()
        if (context is BaseBleActivity){
            activity = context
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun setFunc(func: String){
        this.func = func
    }

    /**
     * -1 disables both buttons; 1 or 2 selects that button, and any other value, including 0,
     * selects neither.
     */
    fun setLev(lev: Int) {
        this.lev = lev
        if (lev == -1){
            findViewById<TextView>(R.id.tv_1).isEnabled = false
            findViewById<TextView>(R.id.tv_2).isEnabled = false
        }else{
            findViewById<TextView>(R.id.tv_1).isEnabled = true
            findViewById<TextView>(R.id.tv_2).isEnabled = true
        }
        findViewById<TextView>(R.id.tv_1).isSelected = lev == 1
        findViewById<TextView>(R.id.tv_2).isSelected = lev == 2
        if (lev == 0){
            findViewById<TextView>(R.id.tv_1).isSelected = false
            findViewById<TextView>(R.id.tv_2).isSelected = false
        }
    }

    /**
     * Always returns false, so the view's own touch handling still runs; that handling detects the
     * long press and calls onLongClick.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (lev == -1){
            return false
        }
        when (event?.action) {
            // A new press clears any leftover isSend, so a quick tap (down then up before the
            // long-press delay) sends nothing.
            MotionEvent.ACTION_DOWN -> {
                Log.e("aaaaa", "发送ACTION_DOWN")
                when (v?.id) {
                    R.id.tv_1 -> {
                        isSend = false
                    }
                    R.id.tv_2 -> {
                        isSend = false
                    }
                }
            }
            MotionEvent.ACTION_UP ->{
                Log.e("aaaaa", "ACTION_UP")
                if (isSend) {
                    Log.e("aaaaa", "发送00")
                    isSend = false
                    // Stop command, sent as "00" with the third argument "0".
                    activity.publish(func, "00","0")
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                Log.e("aaaaa", "ACTION_CANCEL")
                if (isSend) {
                    Log.e("aaaaa", "发送00")
                    isSend = false
                    activity.publish(func, "00","0")
                }
            }
        }
        return false
    }

    /**
     * Example: holding tv_2 publishes func with "02" and "2", and releasing then publishes "00"
     * and "0"; returning true consumes the long press.
     */
    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.tv_1 -> {
                isSend = true
                Log.e("aaaaa", " 发送"+"onLongClick 01")
                activity.publish(func, "01","1")
                return true
            }
            R.id.tv_2 -> {
                isSend = true
                Log.e("aaaaa", " 发送"+"onLongClick 02")
                activity.publish(func, "02","2")
                return true
            }
        }
        return false
    }
}
