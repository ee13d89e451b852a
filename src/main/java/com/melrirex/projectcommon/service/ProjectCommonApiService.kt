package com.melrirex.projectcommon.service

import com.melrirex.base.base.BaseResponseBean
import com.melrirex.base.bean.MqttAccountBean
import com.melrirex.projectcommon.bean.UpdateRequestBean
import com.melrirex.projectcommon.bean.UpdateResponseBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 公共模块
 */
interface ProjectCommonApiService  {

    /*
        获取Mqtt用户信息
     */
    @GET("/api/app/v1/mqttuser/{sn}")
    suspend fun getMqttAccount(@Path("sn") sn: String):BaseResponseBean<MqttAccountBean>

    /**
     * 检查升级
     */
    @POST("/api/client-upgrade/v1/app/upgrade")
    suspend fun checkUpdate(@Body bean: UpdateRequestBean): BaseResponseBean<UpdateResponseBean>
}
