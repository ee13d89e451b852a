/*
 * Gates the start of network setup. The next button is enabled only while the confirm box is
 * checked, and tapping it opens NetInputActivity only when GPS is on; otherwise it shows a toast.
 */
package com.melrirex.joypal.distributionnetwork.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.melrirex.base.base.BaseActivity
import com.melrirex.base.utils.AppUtil
import com.melrirex.joypal.distributionnetwork.R
import com.melrirex.projectcommon.utils.ProjectSpUtils

class StartNetActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_start_net_config
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.start_net_title))
        // Syncs the button with the box's current state before the listener exists, so a box that
        // starts checked still enables it.
        findViewById<TextView>(R.id.tv_next).isEnabled = findViewById<CheckBox>(R.id.cb_confirm).isChecked
        findViewById<CheckBox>(R.id.cb_confirm).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<TextView>(R.id.tv_next).isEnabled = isChecked
        }
        findViewById<TextView>(R.id.tv_next).setOnClickListener(View.OnClickListener {
            //检查一下gps
            val checkGPSIsOpen = AppUtil.checkGPSIsOpen(this)
            // Returns early without opening the next screen, because location must be on to scan
            // for Wi-Fi.
            if (!checkGPSIsOpen) {
                ToastUtils.showShort(getString(R.string.start_scanwifi_open_gps_tips))
                return@OnClickListener
            }
            val intent = Intent(this@StartNetActivity, NetInputActivity::class.java)
            startActivity(intent)
        })

        ProjectSpUtils.getProjectConfigWifiDeviceBean()

    }

}
