/*
 * Retrofit declaration of one suspend GET that lists music filtered by category code and name,
 * wrapped in BaseResponseBean.
 */
package com.melrirex.project6263.service

import com.melrirex.base.base.BaseResponseBean
import com.melrirex.project6263.bean.MusicResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MusicApiService {
    /**
     *  查询音乐
     */
    @GET("/api/app/v1/music")
    suspend fun getMusicList(@Query("categoryCode")categoryCode:String, @Query("musicName")musicName:String): BaseResponseBean<MutableList<MusicResponse>>
}
