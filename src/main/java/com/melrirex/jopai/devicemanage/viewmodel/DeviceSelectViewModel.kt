/*
 * Fetches the device types for a fixed platform code and publishes them through LiveData,
 * reporting progress on the inherited loadState.
 */
package com.melrirex.jopai.devicemanage.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.jopai.devicemanage.bean.DeviceTypeBean
import com.melrirex.jopai.devicemanage.service.MassageApiService
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch

import kotlinx.coroutines.cancel

class DeviceSelectViewModel:BaseViewModel() {


    /**
     * Set only on a successful fetch, so observers keep the previous list when a request fails.
     */
    internal val deviceTypeBeans = MutableLiveData<List<DeviceTypeBean>>()

    fun getDeviceTypes(){
        // The first block sets Loading, awaits the call, and sets Success only after the list is
        // assigned. The second block turns a thrown error into Fail, using its message or an empty
        // string.
        launch(
            {
                loadState.value = LoadState.Loading("")
                deviceTypeBeans.value = RetrofitManager.INSTANCE.createService(MassageApiService::class.java).getDeviceTypes("gujiaanmoyi").dataConvert()
                loadState.value = LoadState.Success("")
            },{
                loadState.value = LoadState.Fail(it.message ?: "")
            },{

            }
        )
    }

    /**
     * Runs only if this object is registered as an observer of a lifecycle. It cancels
     * viewModelScope and every coroutine running in it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun ondestory(){
        LogUtils.e("ON_DESTROY")
        viewModelScope.cancel()
    }
}
