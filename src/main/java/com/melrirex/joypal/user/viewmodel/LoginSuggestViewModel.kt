/*
 * Sends user feedback to the server and reports progress through the inherited loadState. It also
 * sets a state LiveData to Constant.SUCCESS on success. Callers fill mUserFeedBacksRequest before
 * calling userFeedBacks, because that object is sent as it stands.
 */
package com.melrirex.joypal.user.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.joypal.user.bean.UserFeedBacksRequest
import com.melrirex.joypal.user.service.UserApiService
import com.melrirex.projectcommon.constants.Constant
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch

import kotlinx.coroutines.cancel

class LoginSuggestViewModel:BaseViewModel() {
    /**
     * Mutable request shared between the screen and userFeedBacks. It starts empty.
     */
    var mUserFeedBacksRequest : UserFeedBacksRequest = UserFeedBacksRequest()
    var state : MutableLiveData<String> = MutableLiveData()

    fun userFeedBacks(){
        launch({
            loadState.value = LoadState.Loading("")
            val apiService = RetrofitManager.INSTANCE.createService(UserApiService::class.java)
            val response = apiService.userFeedBacks(mUserFeedBacksRequest)
            // If the call or dataConvert throws, the lines below are skipped. The second block
            // then reports Fail with the exception message, or an empty string when the message is
            // null.
            response.dataConvert()
            state.value = Constant.SUCCESS
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {
            // 请求完成回调（可选）
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtils.e("onDestroy")
        // Runs only when this object is observing a lifecycle. Cancelling viewModelScope stops a
        // feedback request that is still running. Coroutines launched in this scope afterwards are
        // cancelled at once.
        viewModelScope.cancel()
    }
}
