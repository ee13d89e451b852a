/*
 * Lets callers fill in the title, message and reconnect label and attach one listener to each of
 * three buttons after construction; each setter finds its view in dialog_reconnection_ble, and
 * nothing here dismisses the dialog, so the listeners decide when it closes.
 */
package com.melrirex.projectcommon.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.melrirex.projectcommon.R

/**
 * Shown when a chair's BLE link could not be made: reconnect automatically, scan by hand, or cancel.
 */
class ReconnectionBleDialog(context: Context) : Dialog(context, R.style.BaseDialog) {

    init {
        setContentView(R.layout.dialog_reconnection_ble)
        // Back presses and taps outside do nothing, so one of the three buttons must close it.
        setCancelable(false)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.reconnectTitleTv).text = title
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.reconnectContentTv).text = content
    }

    fun setReconnectText(text: String) {
        findViewById<TextView>(R.id.reconnectBt).text = text
    }

    fun setOnReconnectClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.reconnectBt).setOnClickListener(listener)
    }

    fun setOnHandReconnectClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.handReconnectBt).setOnClickListener(listener)
    }

    fun setOnCancelClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.reconnectCancelBt).setOnClickListener(listener)
    }
}
