/*
 * Declares the Retrofit endpoints for login, registration, profile read and update, feedback,
 * captcha and account deletion. Each method is a suspend function that returns the server reply
 * wrapped in BaseResponseBean. Callers such as the view models below call them from coroutines and
 * unwrap the reply with dataConvert.
 */
package com.melrirex.joypal.user.service

import com.melrirex.base.base.BaseResponseBean
import com.melrirex.base.base.UserLoginRequest
import com.melrirex.base.base.UserloginBean
import com.melrirex.joypal.user.bean.PutUserInfoRequest
import com.melrirex.joypal.user.bean.PutUserInfosResponse
import com.melrirex.joypal.user.bean.UserFeedBacksRequest
import com.melrirex.joypal.user.bean.UserInfosBean
import com.melrirex.joypal.user.bean.UsercaptchaBean
import com.melrirex.joypal.user.bean.VerifyCaptchaBean

import java.util.Objects

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApiService {
    @POST("/api/uac/v1/user/login")
    suspend fun userLogin(@Body request: UserLoginRequest): BaseResponseBean<UserloginBean>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     * Paths with a leading slash resolve from the host root.
     */
    @POST("api/uac/v1/user/register")
    suspend fun userRegister(@Body request: UserLoginRequest): BaseResponseBean<UserloginBean>

    /**
     * The id argument is put into the URL path segment rather than the query string.
     */
    @GET("/api/uac/v1/userInfos/{id}")
    suspend fun userInfo(@Path("id") id: String): BaseResponseBean<UserInfosBean>

    @PUT("/api/uac/v1/userInfos")
    suspend fun putUserInfo(@Body request: PutUserInfoRequest): BaseResponseBean<PutUserInfosResponse>

    @POST("/api/app/v1/feedbacks")
    suspend fun userFeedBacks(@Body request:UserFeedBacksRequest): BaseResponseBean<UserFeedBacksRequest>

    /**
     * All three values are sent as query parameters on a GET request.
     */
    @GET("/api/uac/v1/user/verifyCaptcha")
    suspend fun verifyCaptcha(
        @Query("mobile") mobile: String,
        @Query("captcha") captcha: String,
        @Query("type") type: String
    ): BaseResponseBean<VerifyCaptchaBean>

    /**
     * Takes no arguments and sends no body. UserDistoryViewModel calls this and discards the
     * payload.
     */
    @DELETE("/api/uac/v1/user/delete")
    suspend fun deleteAcount(): BaseResponseBean<Objects>

    /**
     * Requests a captcha with a GET, sending country code, mobile, email, platform and type as
     * query parameters.
     */
    @GET("/api/uac/v1/user/captcha")
    suspend fun smsLogin(
        @Query("countryCode") countryCode: String,
        @Query("mobile") mobile: String,
        @Query("email") email: String,
        @Query("platform") platform: String,
        @Query("type") type: String
    ): BaseResponseBean<UsercaptchaBean>
}
