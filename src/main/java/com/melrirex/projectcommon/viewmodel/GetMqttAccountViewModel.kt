/*
 * Reads the stored device serial, asks the common API service for the MQTT account tied to it and
 * publishes the converted result in mqttAccountBean. Progress is reported through loadState as
 * Loading, then Success or Fail.
 */
package com.melrirex.projectcommon.viewmodel

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LogUtils
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.base.bean.MqttAccountBean
import com.melrirex.base.utils.SpUtil
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.service.ProjectCommonApiService
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch

class GetMqttAccountViewModel : BaseViewModel() {

    val mqttAccountBean: MutableLiveData<MqttAccountBean> = MutableLiveData()

    fun getMqttAccount() {
        launch({
            var sn = SpUtil.get(SpUtil.SN, "") as String
            // An empty serial is logged and the block returns before Loading is posted, so no
            // request is sent and both loadState and mqttAccountBean keep their previous values.
            if (sn.isEmpty()) {
                LogUtils.e("sn为空:${sn}")
                return@launch
            }

            loadState.value = LoadState.Loading("")
            mqttAccountBean.value =
                RetrofitManager.INSTANCE.createService(ProjectCommonApiService::class.java)
                    .getMqttAccount(sn).dataConvert()
            loadState.value = LoadState.Success("")

        },{
            // Any failure inside the block becomes Fail carrying the throwable's message, or an
            // empty string when it has none.
            loadState.value= LoadState.Fail(it.message?:"")
        }, {})

    }
}
