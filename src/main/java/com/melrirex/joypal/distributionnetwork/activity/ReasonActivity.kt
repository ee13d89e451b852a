/*
 * Shows the reasons a network setup failed. Its next button opens StartNetActivity and closes this
 * screen.
 */
package com.melrirex.joypal.distributionnetwork.activity

import android.content.Intent
import android.widget.TextView
import com.melrirex.base.base.BaseActivity
import com.melrirex.joypal.distributionnetwork.R

/**
 * @describe 配网失败原因
 */
class ReasonActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_reason
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.watch_reason_t))
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            startActivity(Intent(this, StartNetActivity::class.java))
            // Finishing here means back from StartNetActivity does not return to this screen.
            finish()
        }
    }
}
