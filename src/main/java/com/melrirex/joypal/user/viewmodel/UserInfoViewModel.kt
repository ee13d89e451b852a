/*
 * Fetches a user's profile over Retrofit and publishes it, with the inherited loadState, as
 * LiveData for observers. Work runs through the project launch helper, which takes a main block
 * and an error handler. loadState moves from Loading to Success, or to Fail when an exception
 * reaches the error handler. A destroy lifecycle event cancels viewModelScope.
 */
package com.melrirex.joypal.user.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.joypal.user.bean.UserInfosBean
import com.melrirex.joypal.user.service.UserApiService
import com.melrirex.projectcommon.bean.UpdateRequestBean
import com.melrirex.projectcommon.bean.UpdateResponseBean
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch
import kotlinx.coroutines.cancel

class UserInfoViewModel : BaseViewModel() {
    var mUserInfosBean = MutableLiveData<UserInfosBean>()
    var mUpdateResponseBean = MutableLiveData<UpdateResponseBean?>()


    fun checkUpdate(request: UpdateRequestBean) {
        launch(
            block = {
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "")
            },
            finally = {


            }
        )
    }


    /**
     * Success is set only after the converted result is assigned, so an exception from the call or
     * from dataConvert skips it and leaves Fail, using an empty string when the exception has no
     * message.
     */
    fun userInfo(id: String) {
        launch(block = {
            loadState.value = LoadState.Loading("")
            mUserInfosBean.value = RetrofitManager.INSTANCE.createService(UserApiService::class.java)
                .userInfo(id)
                .dataConvert()

            loadState.value = LoadState.Success("")

        },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "")
            },
            finally = {
            }
        )
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtils.e("onDestroy")
        // Cancelling viewModelScope stops any coroutines still running in that scope.
        viewModelScope.cancel()
    }
}
