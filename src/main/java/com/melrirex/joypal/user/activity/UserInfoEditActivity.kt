/*
 * Shows the signed-in user's profile and lets each field be edited, with every change saved to the
 * server. On start it takes the cached user from ProjectSpUtils and asks the view model to load
 * that user's profile. The profile observer fills the rows and copies the values into the view
 * model's shared PutUserInfoRequest. Each row opens a dialog whose save handler writes one field
 * into that request, updates the row text and calls saveInfoBean, which sends the whole request
 * through putUserInfo. Only single fields change on each edit, so every other field keeps what the
 * profile observer copied in.
 */
package com.melrirex.joypal.user.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.melrirex.base.base.BaseVMActivity
import com.melrirex.base.utils.TimeUtils
import com.melrirex.base.utils.imageloader.ImageConfigImpl
import com.melrirex.base.utils.imageloader.ImageLoader
import com.melrirex.base.utils.isEmptyStr
import com.melrirex.base.utils.printNoNull
import com.melrirex.joypal.user.R
import com.melrirex.joypal.user.bean.PutUserInfoRequest
import com.melrirex.joypal.user.dialog.ChangeNameDialog
import com.melrirex.joypal.user.viewmodel.UserInfoEditViewModel
import com.melrirex.joypal.user.widget.DatePickDialog
import com.melrirex.joypal.user.widget.ValuePickDialog
import com.melrirex.projectcommon.constants.Constant
import com.melrirex.projectcommon.utils.ConstantStringUtils
import com.melrirex.projectcommon.utils.ProjectSpUtils

class UserInfoEditActivity :
    BaseVMActivity<UserInfoEditViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_user_info_edit

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.user_edit_info))
        onclickInit()
        // With no cached user, no profile load is requested and the rows keep their layout
        // defaults.
        ProjectSpUtils.getUserInfo()?.let {
            mViewModel.userInfo(it.user.id.toString())
        }
    }

    override fun observeVM() {
        mViewModel.apply {
            // A toast appears only when the put state equals Constant.SUCCESS, and any other value
            // passes silently.
            putUserInfoState.observe(this@UserInfoEditActivity) {
                if (it == Constant.SUCCESS) {
                    ToastUtils.showShort(getString(R.string.save_success))
                }
            }
            // Each non-null profile replaces the request with a fresh one, so edits made before a
            // later emission are dropped from it.
            mUserInfosBean.observe(this@UserInfoEditActivity) {
                if (it != null) {
                    ImageLoader.getInstance().loadImage(
                        mActivity,
                        ImageConfigImpl.builder()
                            .isCircle(true)
                            .url(it.avatar)
                            .imageView(findViewById<ImageView>(R.id.headIv))
                            .build()
                    )
                    findViewById<TextView>(R.id.nameEt).text = printNoNull(it.nickName)
                    findViewById<TextView>(R.id.sexTv).text = ConstantStringUtils.getSex(it.sex)
                    findViewById<TextView>(R.id.birthdayTv).text = TimeUtils.getDateToString(it.birthDate)
                    // The unit is appended after printNoNull, so the row shows the number followed
                    // by cm.
                    findViewById<TextView>(R.id.heightTv).text = "${printNoNull(it.height)}cm"
                    findViewById<TextView>(R.id.widgetTv).text = "${printNoNull(it.weight)}kg"
                    findViewById<TextView>(R.id.toleranceTv).text = ConstantStringUtils.getTolerance(it.tolerance)

                    //赋值到请求bean
                    mPutUserInfoRequest = PutUserInfoRequest()
                    mPutUserInfoRequest.apply {
                        userId = it.id
                        // A null nickname goes into the request as an empty string.
                        nickName = if (it.nickName != null) it.nickName.toString() else ""
                        sex = it.sex.toString()
                        height = it.height.toString()
                        weight = it.weight.toString()
                        birthDate = it.birthDate
                        massageExperience = it.massageExperience.toString()
                        tolerance = it.tolerance.toString()
                        image = it.image.toString()
                    }
                }
            }
            // This observer has an empty body, so its emissions change nothing on this screen.
            requestUserBean.observe(this@UserInfoEditActivity) {}

        }
    }

    private fun onclickInit() {

        // The name dialog opens prefilled with the text currently shown in the name row.
        findViewById<LinearLayout>(R.id.nameLL).setOnClickListener {
            ChangeNameDialog().show(mActivity, findViewById<TextView>(R.id.nameEt).text.toString(),
                object : ChangeNameDialog.ChangeNameDialogListener {
                    override fun successOnclick(newName: String) {
                        // An empty name is refused with a toast, and the request, the row and the
                        // server are all left unchanged.
                        if (newName.isEmptyStr()) {
                            ToastUtils.showShort(getString(R.string.please_input_name))
                            return
                        }

                        //赋值到请求bean
                        mViewModel.mPutUserInfoRequest.nickName = newName

                        findViewById<TextView>(R.id.nameEt).text = newName
                        saveInfoBean()
                    }
                })
        }


        findViewById<LinearLayout>(R.id.selectSexLL).setOnClickListener {
            val pickDialog = ValuePickDialog(this, ValuePickDialog.GENDER)
            pickDialog.setTvSaveOnClickListener {
                // The sex code is derived from the picker index, so index 0 gives 1 and index 1
                // gives 0, while the row shows the picked label.
                var sex = (pickDialog.valueIndex + 1) % 2
                var sexStr = pickDialog.value
                findViewById<TextView>(R.id.sexTv).text = sexStr
                pickDialog.dismiss()
                //赋值到请求bean
                mViewModel.mPutUserInfoRequest.sex = sex.toString()
                saveInfoBean()
            }
            pickDialog.show()
        }

        findViewById<LinearLayout>(R.id.selectBirthdayLL).setOnClickListener {
            val pickDialog = DatePickDialog(this)
            pickDialog.setTvSaveOnClickListener {
                val year = pickDialog.year
                val month = pickDialog.month
                val day = pickDialog.day
                findViewById<TextView>(R.id.birthdayTv).text =
                    TimeUtils.printDateStr(year.toString(), month.toString(), day.toString())
                //赋值到请求bean
                val ydmTo13Long = TimeUtils.ydmTo13Long(year.toString(), month.toString(), day.toString())
                mViewModel.mPutUserInfoRequest.birthDate = ydmTo13Long

                // The save is sent before the dialog closes, and the request already holds the new
                // date.
                saveInfoBean()
                pickDialog.dismiss()
            }
            pickDialog.show()
        }

        findViewById<LinearLayout>(R.id.heightLL).setOnClickListener {
            val pickDialog = ValuePickDialog(this, ValuePickDialog.HEIGHT)
            pickDialog.setTvSaveOnClickListener {
                val height = pickDialog.value
                findViewById<TextView>(R.id.heightTv).text = "${height}cm"
                //赋值到请求bean
                mViewModel.mPutUserInfoRequest.height = height
                pickDialog.dismiss()
                saveInfoBean()
            }
            pickDialog.show()
        }

        findViewById<LinearLayout>(R.id.widgetLL).setOnClickListener {
            val pickDialog = ValuePickDialog(this, ValuePickDialog.WEIGHT)
            pickDialog.setTvSaveOnClickListener {
                val weight = pickDialog.value
                findViewById<TextView>(R.id.widgetTv).text = "${weight}kg"
                //赋值到请求bean
                mViewModel.mPutUserInfoRequest.weight = weight
                saveInfoBean()
                pickDialog.dismiss()
            }
            pickDialog.show()
        }

        findViewById<LinearLayout>(R.id.toleranceLL).setOnClickListener {
            val pickDialog = ValuePickDialog(this, ValuePickDialog.SUFFER)
            pickDialog.setTvSaveOnClickListener {
                val tolerance = pickDialog.value
                findViewById<TextView>(R.id.toleranceTv).text = tolerance
                //赋值到请求bean
                mViewModel.mPutUserInfoRequest.tolerance = (pickDialog.valueIndex + 1).toString()
                saveInfoBean()
                pickDialog.dismiss()
            }
            pickDialog.show()
        }

        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            // The Save button reads the name back from the row text instead of the request, so the
            // shown name is the one sent.
            val nickName = findViewById<TextView>(R.id.nameEt).text.toString()
            if (nickName.isEmptyStr()) {
                ToastUtils.showShort(getString(R.string.please_input_name))
                return@setOnClickListener
            }
            mViewModel.mPutUserInfoRequest.image = ProjectSpUtils.getUserInfo().img
            mViewModel.mPutUserInfoRequest.nickName = nickName
            saveInfoBean()
        }
    }

    /**
     * 把信息保存到服务器
     */
    fun saveInfoBean() {
        // Each save first copies the cached user's img into the request, so the image sent always
        // follows the cache, not the loaded profile.
        mViewModel.mPutUserInfoRequest.apply {
            image = ProjectSpUtils.getUserInfo().img
        }
        // The whole request is sent, not only the changed field, and the result comes back through
        // putUserInfoState.
        mViewModel.putUserInfo()
    }

    /**
     * 关联ViewModel
     */
    override fun providerVMClass(): Class<UserInfoEditViewModel>? = UserInfoEditViewModel::class.java
}
