/*
 * Renders the profile and settings screen: version label, account name, and rows that route
 * through ARouter. The routes lead to edit-info, feedback, about, account deletion, agreement and
 * privacy web pages, region selection and language. A CheckUpdateModel obtained in initView drives
 * the manual update check, its loading dialog and the new-version dot. UserInfoViewModel supplies
 * the avatar and nickname. Logging out clears stored session and device-type data and restarts the
 * app in a new process.
 */
package com.melrirex.joypal.user.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.melrirex.base.base.BaseVMActivity
import com.melrirex.base.bean.LoadState
import com.melrirex.base.utils.AppUtil
import com.melrirex.base.utils.imageloader.ImageConfigImpl
import com.melrirex.base.utils.imageloader.ImageLoader
import com.melrirex.base.utils.isEmptyStr
import com.melrirex.base.utils.printNoNull
import com.melrirex.base.utils.statusbar.SystemStatusBarUtil
import com.melrirex.joypal.user.R
import com.melrirex.joypal.user.viewmodel.UserInfoViewModel
import com.melrirex.projectcommon.constants.Constant
import com.melrirex.projectcommon.datacollect.DataCollectUtils
import com.melrirex.projectcommon.dialog.ShowUpdateDialog
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.projectcommon.utils.SingletonUtils
import com.melrirex.projectcommon.viewmodel.CheckUpdateModel

class UserInfoActivity : BaseVMActivity<UserInfoViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info
    }

    override fun initView() {
        super.initView()
        SystemStatusBarUtil.setStatusBar(this, R.color.colorTransparent, true)

        findViewById<ImageView>(R.id.backIv).setOnClickListener { finish() }

        // The label is the localized prefix and AppUtil.getVersionName() joined by one space.
        findViewById<TextView>(R.id.softVersion).text =
            "${getString(R.string.user_version_name)} ${AppUtil.getVersionName()}"

        findViewById<TextView>(R.id.userNameTv).setOnClickListener {
            ARouter.getInstance().build("/user/editInfo").navigation()
        }
        findViewById<LinearLayout>(R.id.suggestLL).setOnClickListener {
            ARouter.getInstance().build("/user/suggest").navigation()
        }
        findViewById<TextView>(R.id.loginOutBt).setOnClickListener {

            // Logout happens only after confirmation; cancel does nothing. The steps mirror the
            // account-deletion success path: log the event, clear stored login data, blank the
            // device type name and code, then restart.
            AlertDialog.Builder(mActivity)
                .setMessage(getString(R.string.re_login_out))
                .setNegativeButton(R.string.cancel) { dialog: DialogInterface?, which: Int -> }
                .setPositiveButton(R.string.confirm) { dialog: DialogInterface?, which: Int ->
                    DataCollectUtils.logoutEvent()
                    ProjectSpUtils.userInfoLoginOut()
                    ProjectSpUtils.setCurDeviceTypeName("")
                    ProjectSpUtils.setCurDeviceTypeCode("")
                    restartApp()
                }.show()
        }
        findViewById<LinearLayout>(R.id.aboutUsLL).setOnClickListener {
            ARouter.getInstance().build("/user/aboutgj")
                .navigation()
        }
        findViewById<LinearLayout>(R.id.ll_zx).setOnClickListener {
            ARouter.getInstance().build("/user/distory")
                .navigation()
        }

        findViewById<LinearLayout>(R.id.agreementLL).setOnClickListener {
            ARouter.getInstance().build("/base/webview")
                .withString("titleStr", resources.getString(R.string.agreement))
                .withString("url", Constant.AGREE_MENT_URL)
                .navigation()
        }
        findViewById<LinearLayout>(R.id.privacyPolicyLL).setOnClickListener {
            ARouter.getInstance().build("/base/webview")
                .withString("titleStr", getString(com.melrirex.projectcommon.R.string.privacy_policy))
                .withString("url", Constant.PRIVACY_URL)
                .navigation()
        }

        // Passes FROM_USER_INFO so SelectRegionActivity shows its save mode and returns here
        // instead of opening login.
        findViewById<LinearLayout>(R.id.regionLL).setOnClickListener {
            ARouter.getInstance().build("/select/region")
                .withInt("from", SelectRegionActivity.FROM_USER_INFO)
                .navigation()
        }

        findViewById<LinearLayout>(R.id.languageLL).setOnClickListener {
            ARouter.getInstance().build("/user/language")
                .navigation()
        }

        // Scoped to this activity, so one CheckUpdateModel instance backs both observers and the
        // checkUpBt click.
        val checkUpdateModel =
            ViewModelProviders.of(this).get(CheckUpdateModel::class.java)//检查更新
        // Loading blocks touches outside the dialog; Fail shows the message as a toast.
        checkUpdateModel.loadState.observe(this) {
            if (it is LoadState.Loading) {
                showLoadingDialog(canceledOnTouchOutside = false)
            } else if (it is LoadState.Fail) {
                dismissLoadingDialog()
                ToastUtils.showShort(it.msg)
            } else if (it is LoadState.Success) {
                dismissLoadingDialog()
            }
        }

        // The dot is reset to hidden on each response and shown again only when isupgrade is 1,
        // which also opens the update dialog. Any other value is treated as already up to date.
        checkUpdateModel.mUpdateResponseBean.observe(this) {
            dismissLoadingDialog()
            findViewById<View>(R.id.newVersionDot).visibility = View.GONE
            if (it.isupgrade == 1) {
                findViewById<View>(R.id.newVersionDot).visibility = View.VISIBLE
                // The callback receives the dialog itself, and its only action is to close it.
                val showUpdateDialog = ShowUpdateDialog(mActivity, it) {
                    it.dismiss()
                }
                showUpdateDialog.show()
            } else {
                ToastUtils.showShort(getString(R.string.check_update_is_new))
            }
        }

        // Each tap starts a new check; results arrive through the two observers above.
        findViewById<LinearLayout>(R.id.checkUpBt).setOnClickListener {
            checkUpdateModel.checkUpdate(mActivity)
        }

        //显示需更新的红点
        if (SingletonUtils.get().isNeedUpdateApp) {
            findViewById<View>(R.id.newVersionDot).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.newVersionDot).visibility = View.GONE
        }

        // The initial name is the stored mobile number, masked. Only numbers longer than 10
        // characters qualify, keeping the first and last three: 13812345678 becomes 138***678.
        // Shorter or empty numbers leave the layout's text.
        val userInfo = ProjectSpUtils.getUserInfo()
        if (userInfo != null) {
            if (userInfo.user != null) {
                if (!TextUtils.isEmpty(userInfo.user!!.mobile) && userInfo.user!!.mobile.length > 10) {
                    findViewById<TextView>(R.id.userNameTv).text = printNoNull(
                        (userInfo.user!!.mobile.substring(
                            0,
                            3
                        ) + "***" + userInfo.user!!.mobile.substring(
                            userInfo.user!!.mobile.length - 3,
                            userInfo.user!!.mobile.length
                        )))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }


    override fun providerVMClass(): Class<UserInfoViewModel> {
        return UserInfoViewModel::class.java
    }

    override fun observeVM() {
        mViewModel.mUpdateResponseBean.observe(this) {
        }

        // Each emission replaces the name set from the mobile number: the nickname if non-empty,
        // otherwise the edit-info prompt. An empty avatar leaves the head image untouched.
        mViewModel.mUserInfosBean.observe(this) {
            if (!isEmptyStr(it.avatar)) {
                ImageLoader.getInstance()
                    .loadImage(
                        mActivity, ImageConfigImpl.builder()
                            .isCircle(true)
                            .url(it.avatar)
                            .placeholder(R.drawable.user_img_empty_head)
                            .imageView(findViewById<ImageView>(R.id.userHeadIv))
                            .build()
                    )
            }
            if (!isEmptyStr(it.nickName)) {
                findViewById<TextView>(R.id.userNameTv).text = printNoNull(it.nickName)
            } else {
                findViewById<TextView>(R.id.userNameTv).text = getString(R.string.user_edit_info)
            }
        }
    }

    /**
     * 重启应用
     */
    fun restartApp() {
        // Relaunches the launcher activity in a new cleared task, then kills the current process
        // so the cleared stored state is read by a fresh process. Exceptions are swallowed.
        try {
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(launchIntent)
            Process.killProcess(Process.myPid())
        } catch (ignored: Exception) {
        }
    }

}
