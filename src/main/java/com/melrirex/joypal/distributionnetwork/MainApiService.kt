/*
 * Declares the Retrofit endpoints for device networking: a GET that reads a device's status by
 * query parameters, and a PUT that binds devices to the user. Both are suspend calls and return
 * results wrapped in BaseResponseBean.
 */
package com.melrirex.joypal.distributionnetwork

import com.melrirex.base.base.BaseResponseBean
import com.melrirex.joypal.distributionnetwork.bean.BindUserDeviceResponse
import com.melrirex.joypal.distributionnetwork.bean.BindUserDevicesRequest
import com.melrirex.joypal.distributionnetwork.bean.DeviceStatusBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface MainApiService {

    /**
     * Both arguments go into the URL query as param and isMac, with isMac passed as an Int.
     */
    @GET("/api/device-gw/v1/chair/status")
    suspend fun getDeviceStatus(
        @Query("param") params: String,
        @Query("isMac") isMac: Int
    ): BaseResponseBean<DeviceStatusBean>


    /**
     * The whole request object is sent as the request body.
     */
    @PUT("/api/deviceService/v1/userDevices")
    suspend fun bindUserDevices(
        @Body request: BindUserDevicesRequest
    ): BaseResponseBean<BindUserDeviceResponse>
}
