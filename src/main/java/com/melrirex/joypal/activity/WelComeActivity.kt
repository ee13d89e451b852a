package com.melrirex.joypal.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.melrirex.base.base.BaseActivity
import com.melrirex.joypal.R
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.projectcommon.widget.PrivacyPolicyDialog

/**
 * The launcher (/wel/come): asks for privacy consent once, then opens the device list when a user
 * is signed in, else the region choice that leads to login.
 */
class WelComeActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_wel_come
    }

    override fun initView() {
        super.initView()
        if (ProjectSpUtils.getAgreePrivacyPolicy()) {
            goOn()
            return
        }
        val dialog = PrivacyPolicyDialog(this)
        dialog.setOnAgreeClickListener {
            ProjectSpUtils.agreePrivacyPolicy(true)
            dialog.dismiss()
            goOn()
        }
        dialog.setOnExitClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    private fun goOn() {
        if (ProjectSpUtils.getUserInfo().token.isNullOrEmpty()) {
            ARouter.getInstance().build("/select/region").navigation(this)
        } else {
            ARouter.getInstance().build("/devicemanage/main").navigation(this)
        }
        finish()
    }
}
