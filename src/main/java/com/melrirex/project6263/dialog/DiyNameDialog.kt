/*
 * Dialog for entering a name of up to 10 characters, with cancel and save buttons. Cancel
 * dismisses it. Save runs only the listener the caller registers, and that listener reads the text
 * through getInputContent and must dismiss the dialog itself.
 */
package com.melrirex.project6263.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.melrirex.project6263.R

/**
 * 编辑专辑名称
 */
class DiyNameDialog(context: Context) : Dialog(context) {


    private val tvSave: TextView
    private val etInput: EditText

    init {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_device_rename)

        tvSave = findViewById(R.id.saveBt)
        etInput = findViewById(R.id.inputEt)

        // Replaces any filters set in the layout, and longer input is cut to 10 characters.
        etInput.filters = arrayOf(InputFilter.LengthFilter(10))

        findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }
    }

    fun setOnSaveClickListener(listener: View.OnClickListener) {
        tvSave.setOnClickListener(listener)
    }

    fun getInputContent() = etInput.text.toString()

    fun show(diyName: String? = null) {
        // Null keeps whatever text the field already holds, including text left from an earlier
        // showing.
        if (null != diyName){
            etInput.setText(diyName)
        }
        show()
    }

}
