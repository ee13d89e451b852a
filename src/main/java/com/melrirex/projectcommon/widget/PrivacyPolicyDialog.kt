/*
 * Shows the privacy consent dialog, which back press and outside touch cannot dismiss, so it
 * closes only through the agree and exit listeners the caller sets. Taps on links in the content
 * text open the shared web view route with the agreement or privacy URL and a matching title.
 */
package com.melrirex.projectcommon.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable

import com.alibaba.android.arouter.launcher.ARouter
import com.melrirex.projectcommon.R
import com.melrirex.projectcommon.constants.Constant

import android.view.View
import android.view.Window
import android.widget.TextView

/**隐私政策对话框*/
class PrivacyPolicyDialog(context: Context) :
        Dialog(context) {

    init {
        // The window feature must be requested before setContentView, or Android throws; the zero
        // color makes the window background transparent, so only the layout's own background
        // shows.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(0))
        setCancelable(false)
        setContentView(R.layout.dialog_privacy)

        findViewById<AutoLinkStyleTextView>(R.id.tv_content).setOnClickCallBack {
            // Index 0 opens the agreement page and 1 the privacy policy page; other indices do
            // nothing.
            when (it){
                0->{
                    ARouter.getInstance().build("/base/webview")
                            .withString("titleStr", context.resources.getString(R.string.agreement))
                            .withString("url", Constant.AGREE_MENT_URL)
                            .navigation()

                }
                1->{
                    ARouter.getInstance().build("/base/webview")
                            .withString("titleStr", context.resources.getString(R.string.privacy_policy))
                            .withString("url", Constant.PRIVACY_URL)
                            .navigation()
                }
            }

        }
    }

    fun setOnAgreeClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.tv_agree).setOnClickListener(listener)
    }

    fun setOnExitClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.tv_disagree).setOnClickListener(listener)
    }
}
