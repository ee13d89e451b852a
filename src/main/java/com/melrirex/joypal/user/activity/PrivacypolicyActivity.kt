/*
 * Shows the privacy policy layout under a localized title, using BaseActivity's getLayoutId and
 * initView hooks for its setup.
 */
package com.melrirex.joypal.user.activity

import com.melrirex.base.base.BaseActivity
import com.melrirex.joypal.user.R

class PrivacypolicyActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_privacypolicy
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.privacy_policy))
    }
}
