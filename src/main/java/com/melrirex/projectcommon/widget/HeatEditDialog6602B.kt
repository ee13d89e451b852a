/*
 * Bottom-sheet dialog for editing a start and end time on a TimeRangeView2, with that view's
 * checks and values passed through to the caller. show can preload the times from a HeatRollBean.
 * Only tv_no dismisses the dialog. On confirm, checking, reading values and dismissing are left to
 * the listener given to setConfirmClickListener, which can call isTimeLegal, isTimeConflict,
 * isLongEnough, getStartTime and getEndTime.
 */
package com.melrirex.projectcommon.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melrirex.projectcommon.R
import com.melrirex.projectcommon.bean.HeatRollBean

class  HeatEditDialog6602B(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {

    init {
        setContentView(R.layout.dialog_heat_edit_6602)
        // Clears the default background of the sheet container so the layout's own background
        // shows; the safe call skips this if the container id is not found.
        delegate.findViewById<View>(com.melrirex.base.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        findViewById<TextView>(R.id.tv_no)!!.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 显示
     * @param heatRollBean HeatRollBean?
     */
    fun show(heatRollBean: HeatRollBean? = null) {
        heatRollBean?.apply {
            findViewById<TimeRangeView2>(R.id.tr_view)!!.setTime(startTime, endTime)
        }
        // Resolves to the dialog's no-argument show, not back to this method, because Kotlin
        // prefers the overload that needs no default arguments.
        show()
    }

    /**
     * 时间是否合法
     * @return Boolean
     */
    fun isTimeLegal() = findViewById<TimeRangeView2>(R.id.tr_view)!!.isTimeLegal(true)

    /**
     * 时间是否冲突
     * @return Boolean
     */
    fun isTimeConflict() = findViewById<TimeRangeView2>(R.id.tr_view)!!.isTimeConflict()

    /**
     * 时间是否达到最小时长
     * @return Boolean
     */
    fun isLongEnough() = findViewById<TimeRangeView2>(R.id.tr_view)!!.isLongEnough()

    /**
     * 点击确定
     * @param listener OnClickListener
     */
    fun setConfirmClickListener(listener: View.OnClickListener) {
        // Replaces any earlier confirm listener; nothing here dismisses on tv_yes, so the listener
        // decides whether to dismiss.
        findViewById<TextView>(R.id.tv_yes)!!.setOnClickListener(listener)
    }

    /**
     * 获取时间选择布局
     * @return TimeRangeView2
     */
    fun getTimeRangeView() = findViewById<TimeRangeView2>(R.id.tr_view)!!

    fun getStartTime() = findViewById<TimeRangeView2>(R.id.tr_view)!!.startTime
    fun getEndTime() = findViewById<TimeRangeView2>(R.id.tr_view)!!.endTime
}
