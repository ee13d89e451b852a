/*
 * Bottom sheet for editing a gas entry, built from dialog_gas_edit_6602 with a TimeRangeView2 and
 * only arm, leg and shoulder levels. show fills these widgets from a GasBean when one is given.
 * Besides the range check, the dialog exposes isTimeConflict from the time view. Edited values are
 * read back through the getters, each of which looks its view up again in the layout.
 */
package com.melrirex.projectcommon.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melrirex.projectcommon.R
import com.melrirex.projectcommon.bean.GasBean

/**
 * 编辑喷涌时间的弹出框
 */
class GasEditDialog6602B(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {


    init {
        setContentView(R.layout.dialog_gas_edit_6602)
        delegate.findViewById<View>(com.melrirex.base.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        findViewById<TextView>(R.id.tv_no)!!.setOnClickListener {
            dismiss()
        }
    }


    ///弹出框
    fun show(gasBean: GasBean? = null) {
        // The bean's seatRank is not applied, because this layout has no seat-side level.
        if (gasBean != null) {
            findViewById<TimeRangeView2>(R.id.tr_view)!!.setTime(gasBean.startTime, gasBean.endTime)
            findViewById<LevelView>(R.id.lev_arm)!!.setLev(gasBean.handRank)
            findViewById<LevelView>(R.id.lev_leg)!!.setLev(gasBean.legRank)
            findViewById<LevelView>(R.id.lev_shoulder)!!.setLev(gasBean.shoulderRank)
        }
        // Calls the inherited no-argument Dialog.show(), not this overload, so there is no
        // recursion.
        show()
    }

    ///判断选择的时间是否在合法范围内
    fun isTimeLegal(): Boolean {
        // Passes false to the time view's legality check; the effect of the flag is decided inside
        // TimeRangeView2.
        return findViewById<TimeRangeView2>(R.id.tr_view)!!.isTimeLegal(false)
    }


    ///判断选择的时间是否和已有的时间冲突
    fun isTimeConflict(): Boolean {
        return findViewById<TimeRangeView2>(R.id.tr_view)!!.isTimeConflict()
    }


    /////设置确定点击事件
    fun setConfirmClickListener(listener: View.OnClickListener) {
        // The dialog does not close on confirm, so the listener must call dismiss once it accepts
        // the input.
        findViewById<TextView>(R.id.tv_yes)!!.setOnClickListener(listener)
    }

    /**
     * Returns the time view itself, so callers can work with it beyond the few calls this dialog
     * wraps.
     */
    fun getTimeRangeView(): TimeRangeView2 {
        return findViewById<TimeRangeView2>(R.id.tr_view)!!
    }

    fun getStartTime(): Int {
        return findViewById<TimeRangeView2>(R.id.tr_view)!!.getStartTime()
    }

    fun getEndTime(): Int {
        return findViewById<TimeRangeView2>(R.id.tr_view)!!.getEndTime()
    }

    fun getShoulderLev(): Int {
        return findViewById<LevelView>(R.id.lev_shoulder)!!.lev
    }

    fun getArmLev(): Int {
        return findViewById<LevelView>(R.id.lev_arm)!!.lev
    }

    fun getLegLev(): Int {
        return findViewById<LevelView>(R.id.lev_leg)!!.lev
    }

}
