/*
 * Dialog shown when a connection fails, with no title and a transparent window background. Its OK
 * button only dismisses it. By default, tapping the content text starts ReasonActivity without
 * asking for a result. setOnTextClickListener replaces that listener on the same view, so the tap
 * then calls the given callback with 0. Whichever listener is set last wins, and the init block
 * always runs first.
 */
package com.melrirex.bleconnect.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView
import com.melrirex.bleconnect.R
import com.melrirex.bleconnect.activity.ReasonActivity
import com.melrirex.projectcommon.widget.AutoLinkStyleTextView

/**
 * Describe: 连接失败弹框
 *
 */
class ConnectFailedDialog(context: Context) : Dialog(context) {

    init {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_connect_failed)

        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
        }
        findViewById<AutoLinkStyleTextView>(R.id.tv_content).setOnClickListener {
            // Replaced by setOnTextClickListener, whose caller opens the page for a result.
            context.startActivity(
                Intent(context, ReasonActivity::class.java)
            )
        }
    }

    fun setOnTextClickListener(clickCallBack: AutoLinkStyleTextView.ClickCallBack) {
        findViewById<AutoLinkStyleTextView>(R.id.tv_content).setOnClickListener { clickCallBack.onClick(0) }
    }
}
