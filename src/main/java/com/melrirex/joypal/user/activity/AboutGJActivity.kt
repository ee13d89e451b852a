/*
 * Shows the about page layout under the localized about title, through BaseActivity's getLayoutId
 * and initView hooks.
 */
package com.melrirex.joypal.user.activity

import com.melrirex.base.base.BaseActivity
import com.melrirex.joypal.user.R

class AboutGJActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about_gj
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.user_about))
    }
}
