/*
 * Picks an hour-like start and end value, each moved by its own up and down arrows over indices 0
 * to 15 and shown two digits wide. setStartTime and setEndTime redraw the labels and push the
 * other index, so the end stays above the start. isTimeLegal then checks the chosen pair against a
 * required gap and against the ranges added through setTimeRange. clearTimeRange empties those
 * ranges.
 */
package com.melrirex.projectcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.melrirex.projectcommon.R
import com.melrirex.projectcommon.bean.TimeRange

/**
 * 时间段选择
 */
class TimeRangeView : FrameLayout, View.OnClickListener, View.OnTouchListener {
    /**
     * Each value equals its own index, so getStartTime and getEndTime return the index itself; the
     * arrows move indices, not values.
     */
    private val times = arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
    private var startIndex = 0
    /**
     * The end starts one step after the start, and the stepping code keeps endIndex above
     * startIndex.
     */
    private var endIndex = startIndex + 1
    // 占用的时间段
    private val timeRanges = ArrayList<TimeRange>()

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_time_range, this)

        findViewById<ImageView>(R.id.iv_start_up).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_start_down).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_end_up).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_end_down).setOnClickListener(this)
        // At startup both indices are below 10, so a plain leading zero shows "00" and "01".
        findViewById<TextView>(R.id.tv_start_time).setText("0" + times[startIndex])
        findViewById<TextView>(R.id.tv_end_time).setText("0" + times[endIndex])
        findViewById<TextView>(R.id.tv_start_time).setOnTouchListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_start_up -> {
                // 首占时间
                if (startIndex < times.size - 2) {
                    // The start stops at 14, one below the last index, so the end can still sit
                    // after it.
                    startIndex += 1
                }
                // Runs even when the bound blocked the step, so the label is redrawn either way.
                setStartTime()
            }
            R.id.iv_start_down -> {
                // 首占时间
                if (startIndex > 0) {
                    startIndex -= 1
                }
                setStartTime()
            }
            R.id.iv_end_up -> {
                // 末占时间
                if (endIndex < times.size - 1) {
                    endIndex += 1
                }
                setEndTime()
            }
            R.id.iv_end_down -> {
                // 末占时间
                if (endIndex > 1) {
                    // The end stops at 1, so pulling the start back to endIndex - 1 never goes
                    // below 0.
                    endIndex -= 1
                }
                setEndTime()
            }
        }
    }


    // 设置首占时间
    private fun setStartTime() {
        // Pads to two digits: 5 shows "05" and 12 shows "12".
        if (times[startIndex] < 10) {
            findViewById<TextView>(R.id.tv_start_time).setText("0" + times[startIndex])
        } else {
            findViewById<TextView>(R.id.tv_start_time).setText(times[startIndex].toString() + "")
        }
        // If the start has caught up with the end, the end is pushed one past it. For example,
        // start 6 with end 6 makes the end 7, and setEndTime then finds the start below the end
        // and does not call back.
        if (endIndex <= startIndex) {
            endIndex = startIndex + 1
            setEndTime()
        }
    }

    // 设置末占时间
    private fun setEndTime() {
        findViewById<TextView>(R.id.tv_end_time).setText("0" + times[endIndex])
        if (times[endIndex] < 10) {
            findViewById<TextView>(R.id.tv_end_time).setText("0" + times[endIndex])
        } else {
            findViewById<TextView>(R.id.tv_end_time).setText(times[endIndex].toString() + "")
        }
        // Mirrors setStartTime: an end of 4 with a start of 4 pulls the start back to 3.
        if (startIndex >= endIndex) {
            startIndex = endIndex - 1
            setStartTime()
        }

    }

    // 设置时间
    fun setTime(start: Int, end: Int) {
        // Indices are stored as given, with no range check. The start is drawn first so that its
        // fix-up can move the end before the end is drawn.
        this.startIndex = start
        this.endIndex = end
        setStartTime()
        setEndTime()
    }

    // 获取时间段
    fun getStartTime() = times[startIndex]

    // 获取时间段
    fun getEndTime() = times[endIndex]

    /**
     * 时间是否合法
     */
    fun isTimeLegal(isHeat: Boolean = false): Boolean {
        val startTime = getStartTime()
        val endTime = getEndTime()
        // With isHeat the end must be at least 3 above the start, so 2 to 5 passes and 2 to 4
        // fails; otherwise the start only has to be lower.
        if (isHeat) {
            // 制热模式，结束时间与开始时间至少相差3
            if (endTime - startTime < 3) {
                return false
            }
        } else {
            // 非制热模式，开始时间小于结束时间
            if (startTime >= endTime) {
                return false
            }
        }
        // 时间段重叠
        for (item in timeRanges) {
            // Three cases reject a clash with a stored range: the start falls inside it, the end
            // falls inside it, or the pair encloses it. Ends may touch: with a stored range of 3
            // to 6, the choice 6 to 8 passes while 5 to 8 fails.
            if ((startTime >= item.start && startTime < item.end)
                || (endTime > item.start && endTime <= item.end)
                || (startTime < item.start && endTime > item.end)

            ) {
                return false
            }
        }
        return true
    }

    /**
     * 清除其它设置的时间段
     */
    fun clearTimeRange() {
        timeRanges.clear()
    }

    /**
     * 设置其它时间段
     */
    fun setTimeRange(timeRange: TimeRange) {
        // 判断相等，不添加
        if (timeRanges.contains(timeRange).not()) {
            // contains uses TimeRange's equality, so a range given twice is stored once.
            timeRanges.add(timeRange)
        }

    }

    /**
     * Returning true for the start label consumes its touch events so they go no further; other
     * views fall through to false.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v?.id) {
            R.id.tv_start_time -> {
                return true
            }
            R.id.tv_end_time -> {
                return true
            }
        }
        return false
    }
}
