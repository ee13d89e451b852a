/*
 * Lets a user sign in through LoginViewModel with a phone number and SMS code or, outside the
 * mainland region, an email address and code. initView reads the stored region once and reshapes
 * one shared input field (et_phone) to match. It then wires the buttons, and both the code request
 * and the login pass that region to the view model. observeVM follows the view model's LiveData: a
 * countdown that locks the code button, a toast once a code is sent, and the login result, which
 * is saved through ProjectSpUtils before routing on. A second back press within two seconds exits
 * the app.
 */
package com.melrirex.joypal.user.activity

import android.text.InputFilter
import android.text.InputType
import android.view.KeyEvent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrirex.base.base.BaseVMActivity
import com.melrirex.base.utils.SpUtil
import com.melrirex.base.utils.statusbar.SystemStatusBarUtil
import com.melrirex.joypal.user.R
import com.melrirex.joypal.user.util.TimeUtil
import com.melrirex.joypal.user.viewmodel.LoginViewModel
import com.melrirex.projectcommon.bean.ProjectUserInfoBean
import com.melrirex.projectcommon.constants.Constant
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

/**
 * 登录页
 */
class LoginActivity : BaseVMActivity<LoginViewModel>() {

    /**
     * Time in milliseconds of the last back press. It starts at 0, so the first press always
     * measures a gap far above two seconds.
     */
    var backTime = 0L;

    /**
     * Region code read in initView. Only REGION_CHINESE_MAINLAND and REGION_OTHER change the input
     * field or trigger any view model call; any other value leaves the layout defaults and makes
     * both buttons do nothing.
     */
    private var region = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        super.initView()

        region = ProjectSpUtils.getRegion()
        // Mainland setup: phone keyboard, an 11-character cap and a phone icon. The other region
        // gets an email keyboard, a 50-character cap and a mail icon on the same field.
        if (region == REGION_CHINESE_MAINLAND) {
            findViewById<TextView>(R.id.tv_tip).text = getString(R.string.login_tip)
            findViewById<EditText>(R.id.et_phone).hint = getString(R.string.input_phone_num)
            findViewById<EditText>(R.id.et_phone).inputType = InputType.TYPE_CLASS_PHONE
            findViewById<EditText>(R.id.et_phone).filters = arrayOf(InputFilter.LengthFilter(11))
            findViewById<EditText>(R.id.et_phone).setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(
                    R.drawable.img_phone
                ), null, null, null
            )
        } else if (region == REGION_OTHER) {
            findViewById<TextView>(R.id.tv_tip).text = getString(R.string.login_tip_mail)
            findViewById<EditText>(R.id.et_phone).hint = getString(R.string.input_mail)
            findViewById<EditText>(R.id.et_phone).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            findViewById<EditText>(R.id.et_phone).filters = arrayOf(InputFilter.LengthFilter(50))
            findViewById<EditText>(R.id.et_phone).setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(
                    R.drawable.img_mail
                ), null, null, null
            )
        }
        // Asks for the storage permission group when the page opens; neither callback acts on the
        // outcome here.
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE)
            .onGranted {
            }
            .onDenied {

            }.start()
        SystemStatusBarUtil.setStatusBar(this, R.color.colorWhite, false)

        // Requests a code. Mainland numbers are checked in order: blank, then shorter than 11,
        // then TimeUtil.phoneFormat. With the 11-character filter, only exactly 11 characters can
        // pass; for example, "1381234567" has 10 and gets the length toast.
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            val phoneStr = findViewById<EditText>(R.id.et_phone).text.toString()
            when (region) {
                REGION_CHINESE_MAINLAND -> {
                    when {
                        phoneStr.isNullOrBlank() -> {
                            ToastUtils.showShort(getString(R.string.input_phone_num))
                            return@setOnClickListener
                        }
                        phoneStr.length < 11 -> {
                            ToastUtils.showShort(getString(R.string.input_phone_num_len_less_err))
                            return@setOnClickListener
                        }
                        !TimeUtil.phoneFormat(phoneStr) -> {
                            ToastUtils.showShort(getString(R.string.input_phone_err))
                            return@setOnClickListener
                        }
                    }
                    mViewModel.getLoginBean(phoneStr, REGION_CHINESE_MAINLAND)
                }
                // The email address is sent as typed, with no client-side check.
                REGION_OTHER -> {
                    mViewModel.getLoginBean(phoneStr, REGION_OTHER)
                }
            }
        }

        // The agreement checkbox is checked first, for both regions. For the mainland, a blank
        // code is then reported before a blank phone number.
        findViewById<TextView>(R.id.tv_login).setOnClickListener {

            if (!findViewById<CheckBox>(R.id.cb_agree).isChecked) {
                ToastUtils.showShort(getString(R.string.please_read_user_agreement))
                return@setOnClickListener
            }
            val phoneStr = findViewById<EditText>(R.id.et_phone).text.toString()
            when (region) {
                REGION_CHINESE_MAINLAND -> {
                    when {
                        findViewById<EditText>(R.id.et_code).text.isNullOrBlank() -> {
                            ToastUtils.showShort(getString(R.string.input_code))
                            return@setOnClickListener
                        }
                        phoneStr.isNullOrBlank() -> {
                            ToastUtils.showShort(getString(R.string.input_phone_num))
                            return@setOnClickListener
                        }
                        else -> {
                            mViewModel.userLogin(
                                phoneStr, findViewById<EditText>(R.id.et_code).text.toString(), REGION_CHINESE_MAINLAND
                            )
                        }
                    }
                }
                REGION_OTHER -> {
                    mViewModel.userLogin(
                        phoneStr, findViewById<EditText>(R.id.et_code).text.toString(), REGION_OTHER
                    )
                }
            }
        }
        findViewById<ImageView>(R.id.iv_logo).setOnClickListener {
        }
        // Both links open the shared "/base/webview" route, passing the page title as titleStr and
        // the address from Constant as url.
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            ARouter.getInstance().build("/base/webview")
                .withString("titleStr", resources.getString(R.string.agreement))
                .withString("url", Constant.AGREE_MENT_URL).navigation()
        }
        findViewById<TextView>(R.id.privacyPolicyTv).setOnClickListener {
            ARouter.getInstance().build("/base/webview")
                .withString("titleStr", getString(com.melrirex.projectcommon.R.string.privacy_policy))
                .withString("url", Constant.PRIVACY_URL).navigation()
        }

        findViewById<TextView>(R.id.tv_select_region).setOnClickListener {

        }

    }

    /**
     * Consumes every back key-up. Example: a press at t = 10 000 ms with backTime 0 only toasts; a
     * press at 11 500 ms gives a gap of 1 500 < 2 000, so the app exits. backTime is refreshed
     * before the comparison, so each press starts a new window.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val time = System.currentTimeMillis() - backTime
            backTime = System.currentTimeMillis();
            if (time < 2 * 1000L) {
                AppUtils.exitApp()
                finish()
            }else{
                ToastUtils.showShort(getString(R.string.ret_back_app))
            }
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun observeVM() {
        // The countdown value drives the code button. For example, 60 disables it and shows "60s",
        // while 0 or below re-enables it with the get-code label.
        mViewModel.getSmsCountNumber.observe(this, {
            if (it > 0) {
                findViewById<TextView>(R.id.tv_get_code).isEnabled = false
                findViewById<TextView>(R.id.tv_get_code).text = "${it}s"
            } else {
                findViewById<TextView>(R.id.tv_get_code).isEnabled = true
                findViewById<TextView>(R.id.tv_get_code).text = getString(R.string.get_code)
            }
        })
        mViewModel.mUsercaptchBean.observe(this, {
            ToastUtils.showShort(getString(R.string.sms_send_success))
        })
        // A null result is ignored, so nothing is saved and no navigation happens. If the result
        // has no user, a blank UserBean is still stored alongside the token.
        mViewModel.mLoginBean.observe(this, {

            val userInfoBeanNew = ProjectUserInfoBean()
            val userBeanNew = ProjectUserInfoBean.UserBean()
            it?.apply {
                user?.let {
                    userBeanNew.id = user.id.toString()
                    userBeanNew.userName = user.userName
                    userBeanNew.mobile = user.mobile
                    userBeanNew.email = user.email.toString()
                    userBeanNew.platform = user.platform
                    // Read back by the device list's re-login after a token timeout.
                    SpUtil.set("ONLYKEY", user.userName)
                }

                userInfoBeanNew.user = userBeanNew
                userInfoBeanNew.token = token
                userInfoBeanNew.loginType = loginType
                userInfoBeanNew.firstLogin = isFirstLogin
                userInfoBeanNew.userInfo = userInfo
                userInfoBeanNew.region = region
                userInfoBeanNew.loginType = loginType
                ProjectSpUtils.setUserInfo(userInfoBeanNew)


                // The user info is saved before navigating, and finish() drops the login page from
                // the back stack. A new account first completes its profile, then the device list.
                ARouter.getInstance().build(if (isFirstLogin) "/user/register" else "/devicemanage/main").navigation()
                finish()
            }

        })
    }

    /**
     * Region codes, compared with ProjectSpUtils.getRegion() and passed to the view model's code
     * and login calls.
     */
    companion object {
        /**
         * 大陆
         */
        const val REGION_CHINESE_MAINLAND = 1

        /**
         * 其他
         */
        const val REGION_OTHER = 2
    }

    /**
     * Returns the LoginViewModel class to the base activity, matching the type parameter behind
     * mViewModel.
     */
    override fun providerVMClass() = LoginViewModel::class.java

}
