/*
 * Binds a device to the current user, storing it either locally or on the server depending on the
 * account type. Callers fill mBindUserDevicesRequest and then call bindUserDevices. For a visitor,
 * the device is saved in the local database unless a record with the same serial already exists;
 * for any other user, the request is posted to the API. Both paths set loadState to Loading, then
 * to Success, or to Fail with the error message. mBindUserDeviceResponse gets a value only when a
 * local record is stored or the server replies.
 */
package com.melrirex.joypal.distributionnetwork.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.melrirex.base.base.BaseApp
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.base.utils.isEmptyStr
import com.melrirex.joypal.distributionnetwork.MainApiService
import com.melrirex.joypal.distributionnetwork.R
import com.melrirex.joypal.distributionnetwork.bean.BindUserDeviceResponse
import com.melrirex.joypal.distributionnetwork.bean.BindUserDevicesRequest
import com.melrirex.projectcommon.bean.EntityUserDevice
import com.melrirex.projectcommon.bean.ProjectConfigWifiDeviceBean
import com.melrirex.projectcommon.bean.ProjectUserInfoBean
import com.melrirex.projectcommon.dboperation.OperationDB
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch

class SelectRoomViewModel : BaseViewModel() {
    /**
     * This is read when bindUserDevices runs, so its fields must be filled before the call; both
     * the visitor path and the server path read from it.
     */
    var mBindUserDevicesRequest: BindUserDevicesRequest = BindUserDevicesRequest()
    val mBindUserDeviceResponse: MutableLiveData<BindUserDeviceResponse> =
        MutableLiveData<BindUserDeviceResponse>()

    fun bindUserDevices() {
        launch({
            loadState.value = LoadState.Loading("")
            val userInfo: ProjectUserInfoBean = ProjectSpUtils.getUserInfo()
            // The stored user info decides the path: a visitor goes to the local database and
            // never reaches the network.
            if (userInfo.isVisitor) {
                val entityUserDevice =
                    OperationDB().queryEntityUserDeviceBySn(mBindUserDevicesRequest.sn)
                // A chair already stored with its serial is not added again. Taking this branch
                // writes nothing and leaves mBindUserDeviceResponse unchanged, yet loadState still
                // becomes Success.
                if (entityUserDevice != null && !isEmptyStr(entityUserDevice.deviceSN)) {
                    ToastUtils.showShort(BaseApp.appContext.getString(R.string.device_relay_add))
                } else {
                    // The type fields copied below (typeCode, typeName, imageSrc, id) come from
                    // the saved config bean, not from the request.
                    val bean: ProjectConfigWifiDeviceBean =
                        ProjectSpUtils.getProjectConfigWifiDeviceBean()
                    //游客
                    val device = EntityUserDevice()
                    // A visitor record uses the serial as its deviceId, so in this branch deviceId
                    // and deviceSN are always equal.
                    device.deviceId = mBindUserDevicesRequest.sn
                    device.userId = userInfo.user.id
                    device.deviceName = mBindUserDevicesRequest.name
                    device.deviceSN = mBindUserDevicesRequest.sn
                    device.readUuid = mBindUserDevicesRequest.readUuid
                    device.writerUuid = mBindUserDevicesRequest.writerUuid
                    device.peripheralUuid = mBindUserDevicesRequest.peripheralUuid
                    device.iosUuid = mBindUserDevicesRequest.iosUuid
                    device.androidUuid = mBindUserDevicesRequest.androidUuid
                    device.bluetoothName = mBindUserDevicesRequest.bluetoothName
                    device.label = mBindUserDevicesRequest.label
                    device.typeCode = bean.typeCode
                    device.typeName = bean.typeName
                    device.imageSrc = bean.imageSrc
                    // The record's id is the config bean's id turned into text, not the serial.
                    device.id = bean.id.toString()
                    OperationDB().addEntityUserDevice(device)
                    // An empty response is posted so observers get the same signal as after a
                    // server bind, even though it carries no server data.
                    mBindUserDeviceResponse.value = BindUserDeviceResponse()
                }
            } else {
                val service =
                    RetrofitManager.INSTANCE.createService(MainApiService::class.java)
                val result =
                    service.bindUserDevices(mBindUserDevicesRequest)
                // A null body is posted as null.
                val bean = result.dataConvert()

                mBindUserDeviceResponse.value = bean

            }

            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }
}
