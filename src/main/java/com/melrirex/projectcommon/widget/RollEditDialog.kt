/*
 * Wraps a TimeRangeView in a bottom sheet for editing a heat time range. The cancel button
 * dismisses the sheet, and the confirm button runs an action the caller supplies; the dialog does
 * not close itself on confirm. Validation and the chosen times are read straight from the embedded
 * view.
 */
package com.melrirex.projectcommon.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melrirex.projectcommon.R
import com.melrirex.projectcommon.bean.HeatRollBean

/**热疗时间编辑dialog */
class RollEditDialog(context: Context) :
    BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {

    init {
        setContentView(R.layout.dialog_roll_edit)
        // Clears the sheet container's default background so that only the layout's own background
        // shows.
        delegate.findViewById<View>(com.melrirex.base.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        findViewById<TextView>(R.id.tv_no)!!.setOnClickListener {
            dismiss()
        }
    }

    /**
     * With a bean, the range is preset from its start and end time before the sheet shows; with
     * null, the view keeps the times it last held.
     */
    fun show(heatRollBean: HeatRollBean?=null) {
        heatRollBean?.run {
            findViewById<TimeRangeView>(R.id.tr_view)!!.setTime(heatRollBean.startTime,heatRollBean.endTime)
        }
        show()
    }
    fun isTimeLegal() = findViewById<TimeRangeView>(R.id.tr_view)!!.isTimeLegal()

    fun setConfirmClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.tv_yes)!!.setOnClickListener(listener)
    }

    fun getTimeRangeView() = findViewById<TimeRangeView>(R.id.tr_view)!!

    fun getStartTime() = findViewById<TimeRangeView>(R.id.tr_view)!!.getStartTime()
    fun getEndTime() = findViewById<TimeRangeView>(R.id.tr_view)!!.getEndTime()
}
