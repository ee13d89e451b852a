/*
 * Retrofit declaration of two suspend health endpoints. A GET fetches statistic records filtered
 * by user, platform, time frame and type code, and a POST sends a HealthAddRequest as the request
 * body.
 */
package com.melrirex.project6263.service

import com.melrirex.base.base.BaseResponseBean
import com.melrirex.project6263.bean.HealthAddRequest
import com.melrirex.project6263.bean.HealthServiceReportStatisticResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HealthApiService {
    @GET("/api/healthService/v1/health/statistic")
    suspend fun getHealthServiceReportStatistic(
        @Query("userId") userId: String,
        @Query("platform") platform: String,
        @Query("timeFrame") timeFrame: String,
        @Query("typeCode") typeCode: String,
    ): BaseResponseBean<MutableList<HealthServiceReportStatisticResponse>>

    /**
     * The result data is a plain String inside the shared BaseResponseBean wrapper.
     */
    @POST("/api/healthService/v1/health/add")
    suspend fun postHealthAdd(@Body mHealthAddRequest: HealthAddRequest): BaseResponseBean<String>
}
