/*
 * Bottom sheet for editing one gas entry: a time range plus arm, leg, shoulder and seat-side
 * levels. show fills the widgets from a GasBean when one is given. The caller then reads the
 * edited values back through the getters, usually from the confirm listener, and can check
 * isTimeLegal first. Every accessor looks its view up again in the inflated layout, so it returns
 * what the user has currently set, and the cancel button only dismisses.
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
class GasEditDialog(context: Context) :
    BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {


    init {
        setContentView(R.layout.dialog_gas_edit)
        // Clears the sheet container's background so the layout's own background shows through;
        // nothing happens if the container is not found.
        delegate.findViewById<View>(com.melrirex.base.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)

        ///dialog 点击事件
        findViewById<TextView>(R.id.tv_no)!!.setOnClickListener {
            dismiss()
        }
    }


    ///弹出框
    fun show(gasBean: GasBean? = null) {
        // With a null bean the widgets keep whatever values they last held, so reopening the same
        // dialog shows the previous edit.
        if (gasBean != null) {
            findViewById<TimeRangeView>(R.id.tr_view)!!.setTime(gasBean.startTime, gasBean.endTime)
            findViewById<LevelView>(R.id.lev_arm)!!.setLev(gasBean.handRank)
            findViewById<LevelView>(R.id.lev_leg)!!.setLev(gasBean.legRank)
            findViewById<LevelView>(R.id.lev_shoulder)!!.setLev(gasBean.shoulderRank)
            findViewById<LevelView>(R.id.lev_seat_side)!!.setLev(gasBean.seatRank)
        }
        // This resolves to the inherited Dialog.show(), because Kotlin prefers a candidate that
        // needs no default arguments, so the method does not call itself again.
        show()
    }

    ///判断选择的时间是否在合法范围内
    fun isTimeLegal(): Boolean {
        return findViewById<TimeRangeView>(R.id.tr_view)!!.isTimeLegal()
    }

    ///显示或隐藏座位调节
    fun isShowSeatSide(isShow: Boolean) {
        // GONE also removes the row's space from the layout, and getSeatLev still returns the
        // hidden view's level.
        if (isShow) {
            findViewById<LevelView>(R.id.lev_seat_side)!!.visibility = View.VISIBLE
        } else {
            findViewById<LevelView>(R.id.lev_seat_side)!!.visibility = View.GONE
        }

    }


    /////设置确定点击事件
    fun setConfirmClickListener(listener: View.OnClickListener) {
        // Replaces any earlier confirm listener; the dialog does not dismiss on confirm, so the
        // listener has to call dismiss itself.
        findViewById<TextView>(R.id.tv_yes)!!.setOnClickListener(listener)
    }



    /**
     * Each getter throws a NullPointerException through !! if the layout lacks the id.
     */
    fun getTimeRangeView(): TimeRangeView {
        return findViewById<TimeRangeView>(R.id.tr_view)!!
    }

    fun getStartTime(): Int {
        return findViewById<TimeRangeView>(R.id.tr_view)!!.getStartTime()
    }

    fun getEndTime(): Int {
        return findViewById<TimeRangeView>(R.id.tr_view)!!.getEndTime()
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

    fun getSeatLev(): Int {
        return findViewById<LevelView>(R.id.lev_seat_side)!!.lev
    }

}
