/*
 * Declares the Retrofit endpoints for login, device listing and editing, chair status queries,
 * device types and device sharing. Every method is a suspend call, so callers must run it inside a
 * coroutine, and every reply comes wrapped in BaseResponseBean. The view models get an
 * implementation from RetrofitManager.INSTANCE.createService and unwrap the payload with
 * dataConvert.
 */
package com.melrirex.jopai.devicemanage.service

import com.melrirex.base.base.BaseResponseBean
import com.melrirex.base.base.UserLoginRequest
import com.melrirex.base.base.UserloginBean
import com.melrirex.jopai.devicemanage.bean.ChangeUserDeviceInfoRequest
import com.melrirex.jopai.devicemanage.bean.ChangeUserDeviceInfoResponse
import com.melrirex.jopai.devicemanage.bean.DeleteUserDeviceResponse
import com.melrirex.jopai.devicemanage.bean.DeviceShareRequest
import com.melrirex.jopai.devicemanage.bean.DeviceShareResponse
import com.melrirex.jopai.devicemanage.bean.DeviceTypeBean
import com.melrirex.jopai.devicemanage.bean.GetChairStatusColResponse
import com.melrirex.jopai.devicemanage.bean.GetChairStatusResponse
import com.melrirex.jopai.devicemanage.bean.GetDeviceShareResponse
import com.melrirex.jopai.devicemanage.bean.PutDeviceShareRequest
import com.melrirex.jopai.devicemanage.bean.PutDeviceShareResponse
import com.melrirex.jopai.devicemanage.bean.UserDeviceBean

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MassageApiService {
    /**
     * These paths begin with a slash, so Retrofit resolves them from the host root of the base URL
     * and drops any path the base URL carries. The login request is sent as the serialized body.
     */
    @POST("/api/uac/v1/user/login")
    suspend fun userLogin(@Body request: UserLoginRequest): BaseResponseBean<UserloginBean>

    @GET("/api/deviceService/v1/userDevices/devices")
    suspend fun getUserDevice(@Query("platCode") platCode:String):BaseResponseBean<List<UserDeviceBean>>


    @GET("/api/device-gw/v1/chair/status") //获取按摩椅的状态信息
    suspend fun getChairStatus(@Query("param") param:String,@Query("isMac") isMac:String
    ):BaseResponseBean<GetChairStatusResponse>

    /**
     * The deviceId argument fills the {deviceId} segment. The DELETE below uses the same URL but
     * removes the device instead of editing it.
     */
    @PUT("/api/deviceService/v1/userDevices/{deviceId}")
    suspend fun changeUserDevices(@Path("deviceId") deviceId: String, @Body request: ChangeUserDeviceInfoRequest): BaseResponseBean<ChangeUserDeviceInfoResponse>


    /**
     * A single sn query value is sent, yet the reply is parsed as a list of status entries.
     */
    @GET("/api/deviceService/v1/userDevices/status")
    suspend fun getChairStatusCol(@Query("sn") sn:String
    ):BaseResponseBean<List<GetChairStatusColResponse>>//获取多个按摩椅的状态信息

    @GET("/api/deviceService/v1/deviceTypes")
    suspend fun getDeviceTypes(@Query("platCode") platCode:String
    ):BaseResponseBean<List<DeviceTypeBean>>


    /**
     * The form Content-Type header is fixed here, although the call sends no body.
     */
    @DELETE("/api/deviceService/v1/userDevices/{deviceId}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun userDevicesDelete(@Path("deviceId") deviceId: String): BaseResponseBean<DeleteUserDeviceResponse>

    /**
     * One share path serves three verbs: POST creates a share from the request body, GET lists
     * shares without parameters, and PUT sends an update body.
     */
    @POST("/api/deviceService/v1/userDevices/share")
    suspend fun deviceShare(@Body request: DeviceShareRequest): BaseResponseBean<DeviceShareResponse>

    @GET("/api/deviceService/v1/userDevices/share")
    suspend fun getDeviceShare(): BaseResponseBean<List<GetDeviceShareResponse>>

    @PUT("/api/deviceService/v1/userDevices/share")
    suspend fun putDeviceShare(@Body request: PutDeviceShareRequest): BaseResponseBean<PutDeviceShareResponse>


}
