/*
 * Holds the state for the user-info step of registration, with the same request flow as the edit
 * screen. The caller fills mPutUserInfoRequest and calls putUserInfo to submit it, or calls
 * userInfo with an id to load a user. Results go into LiveData fields, and the inherited loadState
 * shows Loading, then Success or Fail.
 */
package com.melrirex.joypal.user.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.joypal.user.bean.PutUserInfoRequest
import com.melrirex.joypal.user.bean.PutUserInfosResponse
import com.melrirex.joypal.user.bean.UserInfosBean
import com.melrirex.joypal.user.service.UserApiService
import com.melrirex.projectcommon.constants.Constant
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch
import kotlinx.coroutines.cancel

class UserInfoRegisterViewModel : BaseViewModel() {
    /**
     * Callers write into this object before putUserInfo, because the request is sent exactly as it
     * stands when the coroutine runs.
     */
    var mPutUserInfoRequest = PutUserInfoRequest()
    var requestUserBean = MutableLiveData<PutUserInfosResponse>()
    /**
     * Receives Constant.SUCCESS only after requestUserBean has been assigned, so observers can
     * rely on the response already being there.
     */
    var putUserInfoState = MutableLiveData<String>()
    var mUserInfosBean = MutableLiveData<UserInfosBean>()

    /**
     * Replaces the request with a new empty one when the view model is created.
     */
    init {
        mPutUserInfoRequest = PutUserInfoRequest()
    }

    fun putUserInfo() {
        launch(
            block = {
                loadState.value = LoadState.Loading("")
                requestUserBean.value = dataConvert(RetrofitManager.INSTANCE.createService(UserApiService::class.java).putUserInfo(mPutUserInfoRequest))
                loadState.value = LoadState.Success("")
                putUserInfoState.value = Constant.SUCCESS
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "")
            }
        ) {}
    }


    fun userInfo(id:String) {
        launch(
            block = {
                loadState.value = LoadState.Loading("")
                mUserInfosBean.value = dataConvert(RetrofitManager.INSTANCE.createService(UserApiService::class.java).userInfo(id))
                loadState.value = LoadState.Success("")
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "")
            }
        ) {}
    }

    /**
     * On the destroy event, cancelling viewModelScope stops any of its coroutines still running,
     * so later LiveData writes from those requests are skipped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtils.e("onDestroy")
        viewModelScope.cancel()
    }
}
