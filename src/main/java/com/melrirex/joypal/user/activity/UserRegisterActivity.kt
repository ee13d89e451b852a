/*
 * Collects profile details during registration and sends them through the view model's
 * mPutUserInfoRequest. On start it asks the view model for the stored user's info. When
 * mUserInfosBean delivers that info, mPutUserInfoRequest is replaced with a request prefilled from
 * it. After that, the gender and birthday pickers write into whichever request object is current
 * at the moment of picking. Next submits with putUserInfo, and a SUCCESS state closes the screen
 * and routes to /devicemanage/main; Skip routes there without saving.
 */
package com.melrirex.joypal.user.activity

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.melrirex.base.base.BaseVMActivity
import com.melrirex.base.utils.TimeUtils
import com.melrirex.base.utils.statusbar.SystemStatusBarUtil
import com.melrirex.joypal.user.R
import com.melrirex.joypal.user.bean.PutUserInfoRequest
import com.melrirex.joypal.user.viewmodel.UserInfoRegisterViewModel
import com.melrirex.joypal.user.widget.DatePickDialog
import com.melrirex.joypal.user.widget.ValuePickDialog
import com.melrirex.projectcommon.constants.Constant
import com.melrirex.projectcommon.utils.ProjectSpUtils

class UserRegisterActivity : BaseVMActivity<UserInfoRegisterViewModel>() {

    /**
     * Both dialogs are built on first open and then reused, so each save listener is attached only
     * once.
     */
    private var datePickDialog: DatePickDialog? = null
    private var genderDialog: ValuePickDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_user_register
    }

    override fun initView() {
        super.initView()

        SystemStatusBarUtil.setStatusBar(this, R.color.colorWhite, true)

        findViewById<EditText>(R.id.et_sex).setOnClickListener {
            showGenderDialog()
        }
        findViewById<EditText>(R.id.et_select_birthday).setOnClickListener {
            showDateDialog()
        }
        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            ARouter.getInstance().build("/devicemanage/main").navigation()
        }
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            mViewModel.putUserInfo()
        }

        // With no stored user info nothing is fetched, and the request keeps whatever the view
        // model set up.
        ProjectSpUtils.getUserInfo()?.let {
            mViewModel.userInfo(it.user.id.toString())
        }
    }

    private fun showGenderDialog() {
        if (genderDialog == null) {
            genderDialog = ValuePickDialog(this, ValuePickDialog.GENDER)
            genderDialog!!.setTvSaveOnClickListener {
                // The sex code is the picker index shifted by one, modulo 2
                val sex = (genderDialog!!.valueIndex + 1) % 2
                val value = genderDialog!!.value
                findViewById<EditText>(R.id.et_sex).setText(value)
                // Worked example: picker index 0 stores "1" and index 1 stores "0"; the code is
                // kept as a string.
                mViewModel.mPutUserInfoRequest.sex = sex.toString()
                genderDialog!!.dismiss()
            }
        }
        genderDialog!!.show()
    }

    private fun showDateDialog() {
        if (datePickDialog == null) {
            datePickDialog = DatePickDialog(this)
            datePickDialog!!.setTvSaveOnClickListener {
                val year = datePickDialog!!.year
                val month = datePickDialog!!.month
                val day = datePickDialog!!.day
                // The field shows a formatted date, while the request receives the value
                // TimeUtils.ydmTo13Long builds from the same year, month and day.
                findViewById<EditText>(R.id.et_select_birthday).setText(TimeUtils.printDateStr(year.toString(), month.toString(), day.toString()))
                val birthDate = TimeUtils.ydmTo13Long(year.toString(), month.toString(), day.toString())
                mViewModel.mPutUserInfoRequest.birthDate = birthDate
                datePickDialog!!.dismiss()
            }
        }
        datePickDialog!!.show()
    }

    override fun observeVM() {

        mViewModel.putUserInfoState.observe(this,
            Observer<String> {
                // Only SUCCESS is handled; any other state leaves the screen open with no message.
                if (it == Constant.SUCCESS) {
                    ToastUtils.showShort(getString(R.string.save_success))
                    // Finishing before routing takes this screen off the back stack, so going back
                    // from the main screen does not return here.
                    finish()
                    ARouter.getInstance().build("/devicemanage/main").navigation()
                }
            })

        mViewModel.mUserInfosBean.observe(this) {
            if (it != null) {
                // A fresh object replaces the whole request, so a gender or birthday picked before
                // this point is lost, and later picks write into the new object.
                mViewModel.mPutUserInfoRequest = PutUserInfoRequest().apply {
                    this.userId = it.id
                    // A null nickname becomes an empty string, while the other fields go through
                    // toString as they are.
                    this.nickName = it.nickName?.toString() ?: ""
                    this.sex = it.sex.toString()
                    this.height = it.height.toString()
                    this.weight = it.weight.toString()
                    this.birthDate = it.birthDate
                    this.massageExperience = it.massageExperience.toString()
                    this.tolerance = it.tolerance.toString()
                    this.image = it.image.toString()
                }
            }
        }
    }

    override fun providerVMClass(): Class<UserInfoRegisterViewModel> {
        return UserInfoRegisterViewModel::class.java
    }
}
