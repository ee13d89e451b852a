/*
 * Shows a rename dialog prefilled with the current name and passes the edited text to a listener
 * when the user saves. Each call to show builds a new AlertDialog and view, so no state carries
 * over between calls. Cancel only dismisses the dialog and never calls back.
 */
package com.melrirex.joypal.user.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.melrirex.joypal.user.R

class ChangeNameDialog {

    fun show(context: Context, oldName: String?, callback: ChangeNameDialogListener) {
        val mAlertDialog = AlertDialog.Builder(context, R.style.BaseDialog).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_userinfo_edit_rename, null)
        val inoutET = view.findViewById<EditText>(R.id.inputEt)
        val cancelTxt = view.findViewById<TextView>(R.id.cancelButton)
        cancelTxt.setOnClickListener { mAlertDialog?.dismiss() }
        val saveBt = view.findViewById<TextView>(R.id.saveBt)
        saveBt.setOnClickListener {
            mAlertDialog?.dismiss()
            // The dialog is dismissed before the text is read. The callback gets the field's text
            // as it stands, including an empty string, with no trimming or checks here.
            val newName = inoutET?.text.toString()
            callback.successOnclick(newName)
        }
        // A null oldName leaves the field empty.
        inoutET.setText(oldName)
        mAlertDialog.setView(view)
        mAlertDialog.show()
    }

    interface ChangeNameDialogListener {
        fun successOnclick(newName: String)
    }

}
