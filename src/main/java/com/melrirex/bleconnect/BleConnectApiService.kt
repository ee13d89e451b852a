/*
 * Retrofit service with one suspend GET that puts the serial number into the path and returns a
 * wrapped, nullable device response.
 */
package com.melrirex.bleconnect

import com.melrirex.base.base.BaseResponseBean
import com.melrirex.bleconnect.bean.CheckDeviceResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface BleConnectApiService {
    /**
     * 按sn查询设备信息
     */
    @GET("/api/deviceService/v1/devices/{sn}")
    suspend fun checkDevice(@Path("sn") sn: String) : BaseResponseBean<CheckDeviceResponse?>
}
