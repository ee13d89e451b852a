/*
 * Provides the same bottom-sheet time range editor as RollEditDialog, but on its own layout with
 * TimeRangeView2, and adds a conflict check next to the legality check. Cancel dismisses, confirm
 * runs only the caller's listener, and times are read from the view's startTime and endTime
 * properties.
 */
package com.melrirex.projectcommon.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melrirex.projectcommon.R
import com.melrirex.projectcommon.bean.HeatRollBean

class RollEditDialog6602B(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {

    init {
        setContentView(R.layout.dialog_roll_edit_6602)
        delegate.findViewById<View>(com.melrirex.base.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        findViewById<TextView>(R.id.tv_no)!!.setOnClickListener {
            dismiss()
        }
    }

    /**
     * A null bean leaves the previous times in place; a bean presets both ends before the sheet
     * opens.
     */
    fun show(heatRollBean: HeatRollBean? = null) {
        heatRollBean?.run {
            findViewById<TimeRangeView2>(R.id.tr_view)!!.setTime(heatRollBean.startTime, heatRollBean.endTime)
        }
        show()
    }

    /**
     * Passes false to the view's legality check and hands its result straight to the caller.
     */
    fun isTimeLegal() = findViewById<TimeRangeView2>(R.id.tr_view)!!.isTimeLegal(false)

    fun isTimeConflict() = findViewById<TimeRangeView2>(R.id.tr_view)!!.isTimeConflict()

    fun setConfirmClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.tv_yes)!!.setOnClickListener(listener)
    }

    /**
     * Each accessor looks the view up again and throws if the layout lacks tr_view.
     */
    fun getTimeRangeView() = findViewById<TimeRangeView2>(R.id.tr_view)!!

    fun getStartTime() = findViewById<TimeRangeView2>(R.id.tr_view)!!.startTime
    fun getEndTime() = findViewById<TimeRangeView2>(R.id.tr_view)!!.endTime
}
