/*
 * Shows the same rename layout as a plain Dialog subclass with no title bar and no window
 * background, with the old name filled in. The caller adds the save handler afterwards.
 */
package com.melrirex.jopai.devicemanage.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.melrirex.joypal.devicemanage.R

/**
 * 描述：重新命名弹窗
 */
class DeviceReNameDialog2(context: Context,oldName:String) : Dialog(context) {

    val cancelBtn:TextView
    val saveBtn:TextView
    val inputEt:EditText

    init {
        // The no-title feature must be requested before setContentView, or Android throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(0))
        setContentView(R.layout.dialog_device_rename)
        cancelBtn=findViewById(R.id.cancelButton)
        saveBtn=findViewById(R.id.saveBt)
        inputEt=findViewById(R.id.inputEt)
        inputEt.setText(oldName)
        cancelBtn.setOnClickListener { dismiss() }
    }

    /**
     * Save does nothing until this is called, and calling it again replaces the earlier listener.
     */
    fun setOnSaveClickListener(callback: DeviceReNameDialog.DeviceReNameDialogListener){
        saveBtn.setOnClickListener {
            val newName= inputEt.text.toString()
            callback.successOnclick(newName)
        }
    }

}
