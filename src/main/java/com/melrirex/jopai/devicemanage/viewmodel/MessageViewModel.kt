/*
 * Sends device-share updates and fetches the share list, storing each reply in its own LiveData.
 * Both requests report through the single inherited loadState, so a Success or Fail from one call
 * can replace the state set by the other.
 */
package com.melrirex.jopai.devicemanage.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.jopai.devicemanage.bean.GetDeviceShareResponse
import com.melrirex.jopai.devicemanage.bean.PutDeviceShareRequest
import com.melrirex.jopai.devicemanage.bean.PutDeviceShareResponse
import com.melrirex.jopai.devicemanage.service.MassageApiService
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.dataConvert

import kotlinx.coroutines.cancel

class MessageViewModel() : BaseViewModel() {

    internal val mGetDeviceShareResponseList = MutableLiveData<List<GetDeviceShareResponse>>()
    /**
     * Holds the converted reply of the last successful putDeviceShare; a failed call leaves the
     * earlier value in place.
     */
    internal val mPutDeviceShareResponse = MutableLiveData<PutDeviceShareResponse>()

    fun  putDeviceShare(request: PutDeviceShareRequest){
        // Loading is set before the network call and Success only after the value is stored. An
        // exception therefore skips both the assignment and Success, and lands in the error block
        // as Fail.
        launch({
            loadState.value = LoadState.Loading("")
            mPutDeviceShareResponse.value = RetrofitManager.INSTANCE
                .createService(MassageApiService::class.java).putDeviceShare(request).dataConvert()
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }


    fun getDeviceShare(){
        launch({
            loadState.value = LoadState.Loading("")
            mGetDeviceShareResponseList.value = RetrofitManager.INSTANCE
                .createService(MassageApiService::class.java).getDeviceShare().dataConvert()
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }



    /**
     * Cancels viewModelScope when an observed owner reaches ON_DESTROY, which stops any share
     * request still in flight.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun ondestory(){
        LogUtils.e("ON_DESTROY")
        viewModelScope.cancel()

    }

}
