package com.melrirex.jopai.devicemanage.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.melrirex.base.base.BaseViewModel
import com.melrirex.jopai.devicemanage.bean.GetDeviceShareResponse
import com.melrirex.jopai.devicemanage.bean.PutDeviceShareRequest
import com.melrirex.jopai.devicemanage.bean.PutDeviceShareResponse

import kotlinx.coroutines.cancel

class MessageViewModel() : BaseViewModel() {

    internal val mGetDeviceShareResponseList = MutableLiveData<List<GetDeviceShareResponse>>()
    internal val mPutDeviceShareResponse = MutableLiveData<PutDeviceShareResponse>()

    fun  putDeviceShare(request: PutDeviceShareRequest){

    }


    fun getDeviceShare(){

    }



    /**
     * Cancels every coroutine started in viewModelScope. Once cancelled, the scope starts no new
     * coroutines for the rest of this instance's life.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun ondestory(){
        LogUtils.e("ON_DESTROY")
        viewModelScope.cancel()

    }

}
