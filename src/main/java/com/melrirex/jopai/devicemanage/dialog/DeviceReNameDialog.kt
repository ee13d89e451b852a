/*
 * Shows a rename dialog built from dialog_device_rename, with the current name filled in, and
 * passes the text typed there to a listener when save is tapped.
 */
package com.melrirex.jopai.devicemanage.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melrirex.joypal.devicemanage.R

/**
 * 描述：重新命名弹窗
 */
class DeviceReNameDialog {

    fun show(context: Context,oldName:String?,callback: DeviceReNameDialogListener){

        val dialog= AlertDialog.Builder(context,R.style.BaseDialog).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_device_rename,null)
        val cancelBtn=view.findViewById<TextView>(R.id.cancelButton)
        val saveBtn=view.findViewById<TextView>(R.id.saveBt)
        val inputEt=view.findViewById<EditText>(R.id.inputEt)
        cancelBtn.setOnClickListener {dialog.dismiss()  }
        // The text is passed exactly as typed, so an empty or unchanged name also reaches the
        // callback, which must check it.
        saveBtn.setOnClickListener {
            val newName= inputEt.text.toString()
            callback.successOnclick(newName)
        }
        // A null oldName leaves the field empty.
        inputEt.setText(oldName)
        dialog.setView(view)
        dialog.show()
    }

    /**
     * 确定事件回调
     */
    interface DeviceReNameDialogListener{
        /**
         * Receives the text from the input field when save is tapped.
         */
        fun successOnclick(newName:String)
    }
}
