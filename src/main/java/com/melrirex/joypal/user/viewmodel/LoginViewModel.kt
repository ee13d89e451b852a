/*
 * Drives the login screen's network calls and exposes their results through LiveData. Each action
 * builds a request, calls UserApiService through RetrofitManager, unwraps the reply with
 * dataConvert, and reports progress through the inherited loadState as Loading, then Success or
 * Fail. Logins and registrations that succeed are stored in mLoginBean and logged through
 * DataCollectUtils. Requesting a code also starts a countdown in getSmsCountNumber, and onDestroy
 * cancels viewModelScope.
 */
package com.melrirex.joypal.user.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.melrirex.base.base.BaseApp
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.base.UserLoginRequest
import com.melrirex.base.base.UserloginBean
import com.melrirex.base.bean.LoadState
import com.melrirex.joypal.user.R
import com.melrirex.joypal.user.bean.UsercaptchaBean
import com.melrirex.joypal.user.service.UserApiService
import com.melrirex.projectcommon.datacollect.DataCollectUtils
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : BaseViewModel() {
    // 发送短信倒计时
    var getSmsCountNumber = MutableLiveData<Int>()

    val mUsercaptchBean = MutableLiveData<UsercaptchaBean>()
    val mLoginBean = MutableLiveData<UserloginBean>()
    companion object {
        // 登录类型1：手机号登录
        const val LOGIN_TYPE_PHONE = 1

        // 登录类型2：邮箱号登录
        const val LOGIN_TYPE_EMAIL = 2
    }

    init {
        // Starts at 0 so observers see an idle countdown before any code is requested.
        getSmsCountNumber.value = 0
    }

    /**
     * 用户登录
     *
     * @param mobile 用户名
     * @param sms 验证码
     */
    fun userLogin(mobile: String, sms: String, type: Int) {
        var loginTypeTemp = ""
        // Maps the type constant to the request's loginType text; any other value leaves the empty
        // default in the request.
        when (type) {
            LOGIN_TYPE_PHONE -> {
                loginTypeTemp = "quickLogin"
            }

            LOGIN_TYPE_EMAIL -> {
                loginTypeTemp = "emailQuick"
            }
        }

        launch({
            loadState.value = LoadState.Loading("")
            val request = UserLoginRequest().apply {
                this.userName = mobile
                this.captcha = sms
                this.loginType = loginTypeTemp
            }
            mLoginBean.value =
                RetrofitManager.INSTANCE.createService(UserApiService::class.java)
                    .userLogin(request).dataConvert()
            // Logs the event with the user name the server returned, which may be null, next to
            // the entered mobile value.
            DataCollectUtils.loginEvent("mobile", mLoginBean.value?.user?.userName, mobile)
            loadState.value = LoadState.Success("")
        }, {
            // On failure the Success update is skipped, and the throwable's message is reported,
            // or an empty string when it has none.
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})

    }

    fun getLoginBean(mobile: String, loginType: Int) {
        launch({
            loadState.value = LoadState.Loading("")
            if (loginType == LOGIN_TYPE_PHONE) {
                mUsercaptchBean.value =
                    RetrofitManager.INSTANCE.createService(UserApiService::class.java)
                        .smsLogin("86", mobile, "", "gujiaanmoyi", "login").dataConvert()
            } else if (loginType == LOGIN_TYPE_EMAIL) {
                // The email branch discards the reply, so mUsercaptchBean only updates for phone
                // requests.
                RetrofitManager.INSTANCE.createService(UserApiService::class.java)
                    .smsLogin("", "", mobile, "gujiaanmoyi", "login").dataConvert()
            }
            loadState.value = LoadState.Success("")
            // The countdown starts only after the request succeeds; a failure jumps to the Fail
            // handler and leaves the counter unchanged.
            getSmsCountNumber.value = 60
            // Each pass posts one decrement to the main thread and then sleeps a second on IO, so
            // 60 reaches 0 after about 60 passes. The sleep frees the main thread, which lets the
            // posted decrement run before the next check.
            while (getSmsCountNumber.value!! > 0) {
                viewModelScope.launch(Dispatchers.Main) {
                    getSmsCountNumber.value = getSmsCountNumber.value!! - 1
                }
                withContext(Dispatchers.IO) {
                    Thread.sleep(1000) // 每秒递减一次
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }

    // 生命周期结束时关闭协程
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtils.e("onDestroy")
        // Cancelling viewModelScope stops coroutines launched in it, such as queued decrements;
        // this runs only if the ViewModel is registered as a lifecycle observer.
        viewModelScope.cancel()
    }

    /**
     * 用户注册
     *
     * @param mobile 用户名
     */
    fun userRegister(mobile: String) {
        launch({
            loadState.value = LoadState.Loading("")
            val request = UserLoginRequest().apply {
                this.userName = mobile
                // Registration and password login both send the same fixed password read from
                // string resources; only the entered mobile varies.
                this.password = BaseApp.appContext.getString(R.string.user_name_login_password)
                this.userType = "userName"
            }
            mLoginBean.value =
                RetrofitManager.INSTANCE.createService(UserApiService::class.java)
                    .userRegister(request).dataConvert()
            DataCollectUtils.loginEvent("mobile", mLoginBean.value?.user?.userName, mobile)
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }

    fun userLoginByPwd(mobile: String) {
        launch({
            loadState.value = LoadState.Loading("")
            val request = UserLoginRequest().apply {
                this.userName = mobile
                this.password = BaseApp.appContext.getString(R.string.user_name_login_password)
                // Unlike userRegister, this sets loginType instead of userType and calls userLogin
                // instead of userRegister.
                this.loginType = "userName"
            }
            mLoginBean.value =
                RetrofitManager.INSTANCE.createService(UserApiService::class.java)
                    .userLogin(request).dataConvert()
            DataCollectUtils.loginEvent("mobile", mLoginBean.value?.user?.userName, mobile)
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }
}
