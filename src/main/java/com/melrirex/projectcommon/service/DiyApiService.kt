package com.melrirex.projectcommon.service

import com.melrirex.base.base.BaseResponseBean
import com.melrirex.projectcommon.bean.DiyBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 自编程相关
 * */
interface DiyApiService {

    /**
     * 自编程保存
     */
    @POST("/api/programService/v1/diyProgram")
    suspend fun saveDiyProgram(@Body diyBean: DiyBean): BaseResponseBean<DiyBean>

    /**
     * 自编程修改
     */
    @PUT("/api/programService/v1/diyProgram")
    suspend fun updateDiyProgram(@Body diyBean: DiyBean): BaseResponseBean<DiyBean>

    /**
     * 获取自编程
     * typeCode 按摩仪设备类型，
     * userId 用户id
     */
    @GET("/api/programService/v1/diyProgram")
    suspend fun getDiyProgram(@Query("typeCode") typeCode: String?,@Query("userId") userId: String?
    ): BaseResponseBean<List<DiyBean>>

    /**
     * 自编程分享
     */
    @PUT("/api/programService/v1/diyProgram/share/{id}")
    suspend fun shareDiy(@Path("id") id: String?): BaseResponseBean<String>
}
