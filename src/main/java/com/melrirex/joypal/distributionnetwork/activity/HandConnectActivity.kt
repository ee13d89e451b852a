/*
 * Shows the manual-connection screen, titled select_device_wifi; its next button opens
 * NetInputActivity.
 */
package com.melrirex.joypal.distributionnetwork.activity

import android.content.Intent
import android.widget.TextView
import com.melrirex.base.base.BaseActivity
import com.melrirex.joypal.distributionnetwork.R

/**
 * @describe 手动连接
 */
class HandConnectActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_hand_connect
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.select_device_wifi))
        // Each tap starts a new NetInputActivity without finishing this screen, so back returns
        // here.
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            startActivity(Intent(this, NetInputActivity::class.java))
        }
    }

}
