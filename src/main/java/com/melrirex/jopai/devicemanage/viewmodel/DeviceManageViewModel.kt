/*
 * Holds the device management screen's state and loads it from the server or, for visitor users,
 * from a local database. Each public method runs its work through the project's `launch` helper
 * with a main block, an error block that receives the thrown exception, and an empty third block.
 * Results are stored in LiveData fields that the UI observes. Most calls also move `loadState`
 * from Loading to Success or Fail, while the share and chair status queries only log their errors.
 * `userLoginByPwd` saves the login result as the current user profile, and `onDestroy` cancels
 * `viewModelScope`.
 */
package com.melrirex.jopai.devicemanage.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.melrirex.base.base.BaseApp
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.base.UserLoginRequest
import com.melrirex.base.base.UserloginBean
import com.melrirex.base.bean.LoadState
import com.melrirex.base.utils.SpUtil
import com.melrirex.jopai.devicemanage.bean.ChangeUserDeviceInfoRequest
import com.melrirex.jopai.devicemanage.bean.ChangeUserDeviceInfoResponse
import com.melrirex.jopai.devicemanage.bean.DeleteUserDeviceResponse
import com.melrirex.jopai.devicemanage.bean.DeviceShareRequest
import com.melrirex.jopai.devicemanage.bean.DeviceShareResponse
import com.melrirex.jopai.devicemanage.bean.GetChairStatusColResponse
import com.melrirex.jopai.devicemanage.bean.GetChairStatusResponse
import com.melrirex.jopai.devicemanage.bean.GetDeviceShareResponse
import com.melrirex.jopai.devicemanage.bean.UserDeviceBean
import com.melrirex.jopai.devicemanage.service.MassageApiService
import com.melrirex.joypal.devicemanage.R
import com.melrirex.projectcommon.bean.ProjectUserInfoBean
import com.melrirex.projectcommon.datacollect.DataCollectUtils
import com.melrirex.projectcommon.dboperation.OperationDB
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch
import kotlinx.coroutines.cancel

class DeviceManageViewModel : BaseViewModel() {
    /**
     * Device list for the current user, replaced as a whole by each successful `getUserDevice`
     * call.
     */
    internal val beanList = MutableLiveData<List<UserDeviceBean>>()
    internal val mDeleteUserDeviceResponse = MutableLiveData<DeleteUserDeviceResponse>()
    internal val mDeviceShareResponse = MutableLiveData<DeviceShareResponse>()
    internal val mChangeUserDeviceInfoResponse = MutableLiveData<ChangeUserDeviceInfoResponse>()
    internal val mGetChairStatusResponse = MutableLiveData<GetChairStatusResponse>()
    internal val mGetDeviceShareResponseList = MutableLiveData<List<GetDeviceShareResponse>>()
    internal val mGetChairStatusColResponse = MutableLiveData<List<GetChairStatusColResponse>>()
    /**
     * Unlike the internal fields, this one is public; `userLoginByPwd` writes it and then reads it
     * back to build the saved profile.
     */
    val mLoginBean = MutableLiveData<UserloginBean>()

    fun getUserDevice() {
        launch({
            // Setting `.value` instead of calling `postValue` requires this block to run on the
            // main thread. Success is reached only if `dataConvert` returns without throwing;
            // otherwise the error block reports Fail with the message, or an empty string when the
            // message is null.
            loadState.value = LoadState.Loading("")
            ProjectSpUtils.getUserInfo()
            beanList.value = RetrofitManager.INSTANCE.createService(MassageApiService::class.java)
                .getUserDevice("gujiaanmoyi").dataConvert()
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }

    //用户设备解绑
    fun userDevicesDelete(deviceId: String) {
        launch({
            loadState.value = LoadState.Loading("")
            var userInfo = ProjectSpUtils.getUserInfo()
            // Visitors are served from the local database, and signed-in users from the server.
            if (userInfo.isVisitor) {
                OperationDB().deleteEntityUserDeviceBySn(deviceId)
                // An empty response object gives observers the same completion signal that the
                // server branch would give.
                mDeleteUserDeviceResponse.value = DeleteUserDeviceResponse()
            } else {
                mDeleteUserDeviceResponse.value = RetrofitManager.INSTANCE
                    .createService(MassageApiService::class.java).userDevicesDelete(deviceId).dataConvert()
            }
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }

    //用户设备信息修改
    fun changeUserDevices(deviceId: String, request: ChangeUserDeviceInfoRequest) {
        launch({
            loadState.value = LoadState.Loading("")
            var userInfo = ProjectSpUtils.getUserInfo()
            if (userInfo.isVisitor) {
                var operationDB = OperationDB()
                var entityUserDeviceInfo = operationDB.queryEntityUserDeviceByDeviceID(deviceId)
                // When no row matches `deviceId`, the safe call skips the rename and
                // `updateEntityUserDevice` receives null.
                entityUserDeviceInfo?.deviceName = request.name
                operationDB.updateEntityUserDevice(entityUserDeviceInfo)
                // As in the delete path, a blank response tells observers that the local update
                // has finished.
                mChangeUserDeviceInfoResponse.value = ChangeUserDeviceInfoResponse()
            } else {
                mChangeUserDeviceInfoResponse.value = RetrofitManager.INSTANCE
                    .createService(MassageApiService::class.java).changeUserDevices(deviceId, request).dataConvert()
            }
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }

    /**
     * Reports progress through `loadState` the same way as the other user-facing actions; the
     * server result lands in `mDeviceShareResponse`.
     */
    fun deviceShare(shareRequest: DeviceShareRequest) {
        launch({
            loadState.value = LoadState.Loading("")
            mDeviceShareResponse.value = RetrofitManager.INSTANCE
                .createService(MassageApiService::class.java).deviceShare(shareRequest).dataConvert()
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }
    /**
     * Does not touch `loadState`, and on failure only logs, so `mGetDeviceShareResponseList` keeps
     * its previous value.
     */
    fun getDeviceShare() {
        launch({
            mGetDeviceShareResponseList.value = RetrofitManager.INSTANCE
                .createService(MassageApiService::class.java).getDeviceShare().dataConvert()
        }, {
            LogUtils.e("getDeviceShare err : ${it.message}")
        }, {})
    }
    //获取椅子状态
    fun getChairStatus(param: String, isMac: String) {
        launch({
            mGetChairStatusResponse.value = RetrofitManager.INSTANCE
                .createService(MassageApiService::class.java).getChairStatus(param, isMac).dataConvert()
        }, {
            LogUtils.e("getChairStatus err : $param :  ${it.message}")
        }, {})
    }
    /**
     * The list counterpart of `getChairStatus`, and it fails silently in the same way apart from
     * the log line.
     */
    fun getChairStatusCol(param: String) {
        launch({
            mGetChairStatusColResponse.value = RetrofitManager.INSTANCE
                .createService(MassageApiService::class.java).getChairStatusCol(param).dataConvert()
        }, {
            LogUtils.e("getChairStatus err : $param :  ${it.message}")
        }, {})
    }
    fun userLoginByPwd(mobile: String) {
        launch({
            loadState.value = LoadState.Loading("")
            // The request uses the user-name login type, and the password comes from a string
            // resource rather than from user input.
            val loginRequest = UserLoginRequest().apply {
                this.userName = mobile
                password = BaseApp.appContext.getString(R.string.user_name_login_password)
                this.loginType = "userName"
            }
            mLoginBean.value = RetrofitManager.INSTANCE.createService(MassageApiService::class.java)
                .userLogin(loginRequest).dataConvert()
            // The collection event is sent only after the response has been stored, so it can read
            // the returned user name.
            DataCollectUtils.loginEvent("mobile", mLoginBean.value?.user?.userName, mobile)
            var infoBean = ProjectUserInfoBean()
            var userBean = ProjectUserInfoBean.UserBean()

            // Copies the returned user into the project's profile bean; `id` and `email` are
            // turned into strings with `toString`.
            userBean.id = mLoginBean.value!!.user.id.toString()
            userBean.userName = mLoginBean.value!!.user.userName
            userBean.mobile = mLoginBean.value!!.user.mobile
            userBean.email = mLoginBean.value!!.user.email.toString()
            userBean.platform = mLoginBean.value!!.user.platform
            // Also stores the returned user name on its own under the "ONLYKEY" preference key.
            SpUtil.set("ONLYKEY",mLoginBean.value!!.user.userName)
            infoBean.user = userBean
            infoBean.token = mLoginBean.value!!.token
            infoBean.loginType = mLoginBean.value!!.loginType
            infoBean.isFirstLogin = mLoginBean.value!!.isFirstLogin
            infoBean.userInfo = mLoginBean.value!!.userInfo
            infoBean.region = mLoginBean.value!!.region
            infoBean.loginType = mLoginBean.value!!.loginType
            // The profile is saved before Success is posted, so observers that react to Success
            // see the new user info.
            ProjectSpUtils.setUserInfo(infoBean)
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }
    /**
     * This runs only if this object is registered as a lifecycle observer. Cancelling
     * `viewModelScope` stops its running coroutines, and a cancelled scope starts no new ones.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtils.e("ON_DESTROY")
        viewModelScope.cancel()
    }
}
