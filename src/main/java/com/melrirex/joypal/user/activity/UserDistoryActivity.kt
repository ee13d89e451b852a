/*
 * Shows the account-deletion page. Tapping tv_distory opens a confirmation dialog whose confirm
 * callback asks UserDistoryViewModel to delete the account. observeVM follows the view model's
 * loadState: it shows a blocking loading dialog while the request runs. On success it clears local
 * login and device-type data, then restarts the app.
 */
package com.melrirex.joypal.user.activity

import android.content.Intent
import android.os.Process
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.melrirex.base.base.BaseVMActivity
import com.melrirex.base.bean.LoadState
import com.melrirex.joypal.user.R
import com.melrirex.joypal.user.dialog.UserDistoryDialog
import com.melrirex.joypal.user.viewmodel.UserDistoryViewModel
import com.melrirex.projectcommon.datacollect.DataCollectUtils
import com.melrirex.projectcommon.utils.ProjectSpUtils

/**
 * @Desc 注销详情页
 */
class UserDistoryActivity : BaseVMActivity<UserDistoryViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_user_distory
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.distory_nown))

        findViewById<TextView>(R.id.tv_distory).setOnClickListener {

            // A new dialog is built on every tap; the lazy delegate is local, so nothing is reused
            // across taps.
            val userDistoryDialog by lazy { UserDistoryDialog() }
            userDistoryDialog.show(mActivity, object : UserDistoryDialog.DistoryDialogListener {
                override fun successOnclick() {

                    distoryAcount()
                }

            })


        }

    }

    fun distoryAcount() {
        mViewModel.deleteAcount()
    }

    override fun providerVMClass(): Class<UserDistoryViewModel> {
        return UserDistoryViewModel::class.java
    }

    override fun observeVM() {


        mViewModel.loadState.observe(this) {

            if (it is LoadState.Loading) {
                showLoadingDialog(canceledOnTouchOutside = false)
            } else if (it is LoadState.Success) {
                dismissLoadingDialog()

                // Local session data must be cleared before restartApp, because the process is
                // killed right after the relaunch starts.
                DataCollectUtils.logoutEvent()
                ProjectSpUtils.userInfoLoginOut()
                ProjectSpUtils.setCurDeviceTypeName("")
                ProjectSpUtils.setCurDeviceTypeCode("")
                restartApp()

            } else if (it is LoadState.Fail) {
                // Only host-resolution failures produce a toast; other failures show nothing here.
                if (it.msg.startsWith("Unable to resolve host")) {

                    ToastUtils.showShort("网络异常，请检查网络")

                }
            }


        }


    }

    fun restartApp() {
        try {
            // CLEAR_TASK with NEW_TASK starts the launcher activity in a fresh task with the old
            // activities removed. Killing the process makes the relaunch begin in a new process.
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(launchIntent)
            Process.killProcess(Process.myPid())
        } catch (e: Exception) {
        }
    }
}
