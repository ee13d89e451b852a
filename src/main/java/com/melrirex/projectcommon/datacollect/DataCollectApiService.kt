/*
 * Retrofit endpoint that posts one wrapped event as the JSON body and suspends until the server
 * answers.
 */
package com.melrirex.projectcommon.datacollect

import com.melrirex.base.base.BaseResponseBean
import com.melrirex.projectcommon.datacollect.bean.BaseEventBean
import retrofit2.http.Body
import retrofit2.http.POST

interface DataCollectApiService {
    @POST ("/dc/v1/events")
    suspend fun eventUpdate(@Body bean: BaseEventBean):BaseResponseBean<String>
}
