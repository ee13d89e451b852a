/*
 * Fetches a device's status by MAC address through the API service and publishes it to deviceBean,
 * reporting progress through the inherited loadState. loadState goes to Loading first, then to
 * Success only after deviceBean has been set, or to Fail with the error message.
 */
package com.melrirex.joypal.distributionnetwork.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.joypal.distributionnetwork.MainApiService
import com.melrirex.joypal.distributionnetwork.bean.DeviceStatusBean
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch

class GetSnViewModel : BaseViewModel() {
    /**
     * Holds the latest status; it is set only when a request completes and is left unchanged when
     * the request fails.
     */
    val deviceBean = MutableLiveData<DeviceStatusBean>()

    fun getSn(mac: String) {
        launch({
            loadState.value = LoadState.Loading("")
            val service =
                RetrofitManager.INSTANCE.createService(MainApiService::class.java)
            val result = service.getDeviceStatus(mac, 1)
            // A reply with null data still reaches observers of deviceBean as null, while
            // loadState becomes Success.
            val bean = result.dataConvert()
            deviceBean.value = bean
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }
}
