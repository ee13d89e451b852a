/*
 * Shares a device with another account, entered as a phone number or email. ARouter injection in
 * initView fills the serial number before the click handler is set. The handler checks both values
 * before calling deviceShare, and any share response closes the screen.
 */
package com.melrirex.jopai.devicemanage.activity

import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.melrirex.base.base.BaseVMActivity
import com.melrirex.jopai.devicemanage.bean.DeviceShareRequest
import com.melrirex.jopai.devicemanage.viewmodel.DeviceManageViewModel
import com.melrirex.joypal.devicemanage.R

class AddShareDeviceActivity : BaseVMActivity<DeviceManageViewModel>() {

    @JvmField
    var sn: String = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_add_share_device
    }

    override fun initView() {
        super.initView()
        ARouter.getInstance().inject(this)
        setTitle(getString(R.string.share_title))
        findViewById<TextView>(R.id.nextBt).setOnClickListener {
            val userName = findViewById<EditText>(R.id.inputAccountEt).text.toString()

            //手机号或者邮箱账号
            if (userName.isBlank()) {
                ToastUtils.showShort(getString(R.string.share_no_input_emial_phone))
            } else {

                // A blank serial means the screen has no device to share, so the user is asked to
                // choose one and no request is sent.
                if (sn.isBlank()) {
                    ToastUtils.showShort(getString(R.string.choose_device))
                } else {
                    val request = DeviceShareRequest()
                    request.sn = sn
                    request.userName = userName
                    mViewModel.deviceShare(request)
                }
            }
        }
    }


    override fun observeVM() {
        // Any emitted response counts as success, because the payload is never inspected before
        // the toast and finish.
        mViewModel.mDeviceShareResponse.observe(this) {
            ToastUtils.showShort(getString(R.string.share_success))
            finish()
        }
    }


    override fun providerVMClass(): Class<DeviceManageViewModel> {
        return DeviceManageViewModel::class.java
    }
}
