/*
 * Builds a request describing this device and app build, sends it through the common API service
 * and publishes the converted reply in mUpdateResponseBean. Meanwhile loadState goes to Loading
 * and then Success, or to Fail if the launched block throws. Callers observe both LiveData
 * objects, and the reply is set only when the call finishes without an error.
 */
package com.melrirex.projectcommon.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.base.utils.AppUtil
import com.melrirex.base.utils.MacAdressUtils
import com.melrirex.projectcommon.bean.UpdateRequestBean
import com.melrirex.projectcommon.bean.UpdateResponseBean
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.service.ProjectCommonApiService
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch

class CheckUpdateModel : BaseViewModel() {
    /**
     * Holds the latest converted update reply and has no value until a checkUpdate call succeeds.
     */
    val mUpdateResponseBean: MutableLiveData<UpdateResponseBean> =
        MutableLiveData<UpdateResponseBean>()

    fun checkUpdate(context: Context) {
        launch({
            val bean =
                UpdateRequestBean()
            bean.phoneid = MacAdressUtils.getMacFromHardware(context)
            bean.appversion = AppUtil.getVersionCode(context).toString()
            bean.mac = MacAdressUtils.getMacFromHardware(context)
            bean.systype = 2
            bean.appversion = AppUtil.getVersionCode(context).toString()
            bean.sysversion = AppUtil.getSystemVersion()
            bean.languagecode = "zh-cn"
            // Loading is posted only after every request field has been filled in from the device
            // and app.
            loadState.value = LoadState.Loading("")
            // The reply is assigned before Success is posted, so an observer reacting to Success
            // already sees the new value.
            mUpdateResponseBean.value =
                RetrofitManager.INSTANCE.createService(ProjectCommonApiService::class.java)
                    .checkUpdate(bean).dataConvert()
            loadState.value = LoadState.Success("")
        }, {
            // A throwable with no message produces Fail with an empty string rather than null.
            loadState.value= LoadState.Fail(it.message?:"")
        }, {})

    }

}
