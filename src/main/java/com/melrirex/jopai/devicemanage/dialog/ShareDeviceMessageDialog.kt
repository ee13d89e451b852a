/*
 * Shows the share-device notice from dialog_share_device_message with refuse and accept buttons.
 */
package com.melrirex.jopai.devicemanage.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melrirex.joypal.devicemanage.R

/**
 * 描述：分享设备通知，弹窗
 */
class ShareDeviceMessageDialog {

    fun show(context: Context){

        val dialog= AlertDialog.Builder(context,R.style.BaseDialog).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share_device_message,null)
        val refuseBtn=view.findViewById<TextView>(R.id.refuseButton)
        val acceptBt=view.findViewById<TextView>(R.id.acceptBt)
        // Each button only closes the dialog; the caller gets no result back.
        refuseBtn.setOnClickListener {dialog.dismiss()  }
        acceptBt.setOnClickListener {dialog.dismiss()  }
        dialog.setView(view)
        dialog.show()
    }
}
