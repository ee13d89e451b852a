/*
 * Shows a confirmation dialog with cancel and confirm buttons. Each show call inflates a new view
 * and dialog. Only the confirm button invokes the listener.
 */
package com.melrirex.joypal.user.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.melrirex.joypal.user.R

class UserDistoryDialog {


    fun show(context: Context, callback: DistoryDialogListener) {
        var mAlertDialog = AlertDialog.Builder(context, R.style.BaseDialog).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_user_distory, null)
        val cancelButton =  view.findViewById<TextView>(R.id.cancelButton)
        cancelButton.setOnClickListener { mAlertDialog?.dismiss() }
        val success = view.findViewById<TextView>(R.id.tv_distory)
        // The dialog is dismissed first and then the listener runs, so whatever the callback
        // starts happens with the dialog already closed.
        success.setOnClickListener { mAlertDialog.dismiss()
            callback.successOnclick()
        }
        mAlertDialog.setView(view)
        mAlertDialog.show()
    }


    interface DistoryDialogListener {
        fun successOnclick()
    }

}
