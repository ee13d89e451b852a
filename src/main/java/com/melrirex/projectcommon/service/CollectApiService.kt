/*
 * Declares suspend Retrofit calls that list, add and remove collection entries, all on one path,
 * with each reply wrapped in BaseResponseBean.
 */
package com.melrirex.projectcommon.service

import com.melrirex.base.base.BaseResponseBean
import com.melrirex.projectcommon.bean.CollectBean
import com.melrirex.projectcommon.bean.CollectResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CollectApiService {
    /**
     * Retrofit leaves a query parameter out when its value is null, so a null typeCode sends no
     * typeCode filter.
     */
    @GET("/api/collectionService/v1/collections")
    suspend fun getCollects(@Query("typeCode") typeCode: String?): BaseResponseBean<CollectResponse>
    /**
     * The CollectBean is sent as the request body through the Retrofit instance's converter.
     */
    @POST("/api/collectionService/v1/collections")
    suspend fun collect(@Body collectBean: CollectBean): BaseResponseBean<String>
    /**
     * Same path as the list and add calls; the DELETE method selects removal.
     */
    @DELETE("/api/collectionService/v1/collections")
    suspend fun unCollect(@Query("type") type: Int,@Query("program") program: String,@Query("typeCode") typeCode: String?): BaseResponseBean<String>

}
