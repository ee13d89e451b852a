/*
 * Fetches the check result for the device whose serial number is saved under "sn" in preferences.
 * It converts the reply and publishes it once through checkDeviceResponse after findDevice runs.
 */
package com.melrirex.bleconnect.viewmodel

import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.utils.SpUtil
import com.melrirex.bleconnect.BleConnectApiService
import com.melrirex.bleconnect.bean.CheckDeviceResponse
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch

class BleScanViewModel : BaseViewModel() {
    var checkDeviceResponse: SingleLiveEvent<CheckDeviceResponse> = SingleLiveEvent()
    private val commonApiService = RetrofitManager.INSTANCE.createService(
        BleConnectApiService::class.java
    )

    fun findDevice() {
        launch({
            val sn = SpUtil.get("sn", "") as String
            // The value is set inside the launched block, so observers receive it only after the
            // request returns.
            checkDeviceResponse.value = dataConvert(commonApiService.checkDevice(sn))
        })
    }

}
