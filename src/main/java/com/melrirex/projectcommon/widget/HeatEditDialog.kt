/*
 * Bottom sheet for editing a heating period that contains only a time range. show preloads the
 * start and end from a HeatRollBean when one is given, and the caller supplies the confirm
 * listener. The range is read back through getStartTime and getEndTime, and the cancel button just
 * dismisses.
 */
package com.melrirex.projectcommon.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melrirex.projectcommon.R
import com.melrirex.projectcommon.bean.HeatRollBean

/**
 * 编辑加热时间的弹出框
 */
class HeatEditDialog(context: Context) :
    BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {


    init {
        setContentView(R.layout.dialog_heat_edit)
        // Makes the sheet container transparent, and does nothing if the container is missing.
        delegate.findViewById<View>(com.melrirex.base.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        findViewById<TextView>(R.id.tv_no)!!.setOnClickListener {
            dismiss()
        }
    }


    ///弹出框
    fun show(heatRollBean: HeatRollBean? = null) {
        // A null bean leaves the range as it was last set.
        if (heatRollBean != null) {
            findViewById<TimeRangeView>(R.id.tr_view)!!.setTime(heatRollBean.startTime, heatRollBean.endTime)
        }
        show()
    }

    ///判断选择的时间是否在合法范围内
    fun isTimeLegal(): Boolean {
        // Passes true to TimeRangeView's legality check, while the gas dialog calls the overload
        // that takes no argument.
        return findViewById<TimeRangeView>(R.id.tr_view)!!.isTimeLegal(true)
    }



    /////设置确定点击事件
    fun setConfirmClickListener(listener: View.OnClickListener) {
        // The confirm listener replaces any earlier one and must dismiss the dialog itself.
        findViewById<TextView>(R.id.tv_yes)!!.setOnClickListener(listener)
    }



    fun getTimeRangeView(): TimeRangeView {
        return findViewById<TimeRangeView>(R.id.tr_view)!!
    }

    fun getStartTime(): Int {
        return findViewById<TimeRangeView>(R.id.tr_view)!!.getStartTime()
    }

    fun getEndTime(): Int {
        return findViewById<TimeRangeView>(R.id.tr_view)!!.getEndTime()
    }

}
