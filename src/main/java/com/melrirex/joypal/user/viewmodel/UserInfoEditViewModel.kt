/*
 * Holds the state for editing a user's profile. The screen fills mPutUserInfoRequest, calls
 * putUserInfo to send it and calls userInfo to fetch a user by id, then observes the LiveData
 * fields for the results. Both requests move the inherited loadState to Loading, then to Success
 * or Fail.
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

class UserInfoEditViewModel : BaseViewModel() {
    /**
     * Shared mutable request: putUserInfo sends whatever this object holds at call time, so its
     * fields must be set before the call.
     */
    var mPutUserInfoRequest = PutUserInfoRequest()
    var requestUserBean = MutableLiveData<PutUserInfosResponse>()
    var mUserInfosBean = MutableLiveData<UserInfosBean>()
    /**
     * Set to Constant.SUCCESS only after the response has been converted and stored, so it stays
     * unset when the call or dataConvert throws.
     */
    var putUserInfoState = MutableLiveData<String>()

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
     * Cancelling viewModelScope stops coroutines still running in that scope, so a request in
     * flight does not write to the LiveData after the destroy event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtils.e("onDestroy")
        viewModelScope.cancel()
    }

}
