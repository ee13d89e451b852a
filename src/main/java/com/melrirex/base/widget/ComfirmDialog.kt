/*
 * Shows a borderless confirm dialog whose OK button closes it and then runs the callback set
 * through setOnOkClickListener; Cancel only closes it. The text setters switch between a
 * two-button and a single-button layout.
 */
package com.melrirex.base.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView

import com.melrirex.base.R

class ComfirmDialog(context: Context) : Dialog(context) {

    private lateinit var clickCallBack: ClickCallBack
    private var clickCancleCallBack:ClickCancleCallBack?=null

    init {
        // The title feature must be requested before setContentView, and the transparent
        // background lets the layout's own shape show.
        this.window?.requestFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawable(ColorDrawable(0))

        setContentView(R.layout.dialog_comfirm)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
            // clickCallBack is lateinit, so setOnOkClickListener must be called before the user
            // can tap OK.
            clickCallBack.setOnClickCallBack()
        }
    }

    fun setOkText(title:String){
        findViewById<TextView>(R.id.tv_ok).text=title
        findViewById<TextView>(R.id.tv_cancel).visibility=View.GONE
        findViewById<View>(R.id.line).visibility=View.GONE
    }

    fun setTitelContent(title: String) {

        findViewById<TextView>(R.id.tv_content).text = title
        // This hides the subtitle again, so setSubTitelContent must come after it for the subtitle
        // to stay visible.
        findViewById<TextView>(R.id.tv_sub_tip).visibility=View.GONE
        findViewById<TextView>(R.id.tv_cancel).visibility=View.VISIBLE
    }
    fun setSubTitelContent(subtitle: String) {
        findViewById<TextView>(R.id.tv_sub_tip).text = subtitle
        findViewById<TextView>(R.id.tv_sub_tip).visibility=View.VISIBLE
    }

    fun setOnOkClickListener(clickCallBack: ClickCallBack) {
        this.clickCallBack = clickCallBack
    }

    fun setOnCancleClickListener(clickCallBack: ClickCancleCallBack) {
        clickCancleCallBack=clickCallBack
    }

    interface ClickCallBack {
        fun setOnClickCallBack()
    }
    interface ClickCancleCallBack {
        fun setOnCancleClickCallBack()
    }
}
