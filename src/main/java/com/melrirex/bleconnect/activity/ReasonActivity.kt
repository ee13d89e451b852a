/*
 * Page that explains why no device was found. Its rescan text closes the page and returns a result
 * intent with the boolean extra "rescan" set to true, which reaches a caller that started this
 * page for a result.
 */
package com.melrirex.bleconnect.activity

import android.content.Intent
import android.widget.TextView
import com.melrirex.base.base.BaseActivity
import com.melrirex.bleconnect.R

class ReasonActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_reason_ble
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.not_found_ble))
        findViewById<TextView>(R.id.tvRescan).setOnClickListener {
            val intent = Intent()
            intent.putExtra("rescan", true)
            setResult(0, intent)
            finish()
        }
    }
}
