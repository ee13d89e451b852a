/*
 * Lists collected massage programs, showing at most three. Each row gets its label and drawable
 * from the MassageModeToName lookups. The row that matches the program set through
 * setCurrentProgram is marked selected. setCurrentProgram keeps its own copy of program, type and
 * time-over state and redraws only when one of them changes.
 */
package com.melrirex.project6263.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.base.utils.MassageModeToName
import com.melrirex.project6263.R
import com.melrirex.projectcommon.bean.CollectBean
import com.melrirex.projectcommon.utils.ProjectSpUtils

class CollectAdapter : BaseQuickAdapter<CollectBean, BaseViewHolder>(R.layout.layout_collect) {
    private var currentProgram = CollectBean()
    override fun getItemCount(): Int {
        // The row count is capped at three, so five collected items show only the first three.
        return if (data.size <= 3) data.size else 3
    }

    override fun convert(helper: BaseViewHolder, item: CollectBean?) {
        var program: Int? = null
        // An item with a null program returns before any text is set, so that row keeps whatever
        // the view held before.
        if (item!!.program == null) {
            return
        }
        ProjectSpUtils.getCurDeviceTypeCode()
        // If program is not a number, toInt throws and the catch falls back to the stored
        // programName as the label.
        try {
            program = item.program.toInt()
            helper.setText(
                R.id.tv_collect,
                MassageModeToName.getMassageColleName6263E(mContext, program)
            )
            MassageModeToName.getDrableByMassageID6263E(mContext, item.program, helper.getView<TextView>(R.id.tv_collect))
        } catch (e: Exception) {
            helper.setText(R.id.tv_collect,item.programName)
        }
        helper.getView<TextView>(R.id.tv_collect).apply {
            // A row is selected only when both program and type match the current program and its
            // time is not over.
            isSelected =
                currentProgram.program == item.program && currentProgram.type == item.type && !currentProgram.isTimeOver
        }
    }

    /**
     * The passed bean's isTimeOver is overwritten as well. Its fields are copied into
     * currentProgram rather than keeping the bean itself.
     */
    fun setCurrentProgram(bean: CollectBean, isTimeOver: Boolean) {
        bean.isTimeOver=isTimeOver
        // Comparing first avoids a full redraw when the same program and state are reported again.
        if (bean.program != currentProgram.program
            || bean.type != currentProgram.type
            || bean.isTimeOver != currentProgram.isTimeOver
        ) {
            currentProgram.program = bean.program
            currentProgram.type = bean.type
            currentProgram.isTimeOver=isTimeOver
            notifyDataSetChanged()
        }
    }
}
