/*
 * A title-less dialog with a transparent window background that shows the dialog_loading layout;
 * setMsg changes its tv_msg text once either constructor has set the layout.
 */
package com.melrirex.base.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView
import com.melrirex.base.R

class LoadingDialog : Dialog {
    constructor(context: Context) : super(context) {
        // The feature request has to come before setContentView, since Android rejects window
        // features requested after the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_loading)
    }

    constructor(context: Context, style: Int) : super(context, style) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_loading)
    }


    fun setMsg(msg: String) {
        findViewById<TextView>(R.id.tv_msg).text = msg
    }
}
