package com.melrirex.project6263

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParser
import com.melrirex.projectcommon.bean.ProjectUserInfoBean
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.stubs.apiserver.ApiServer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/** Signs a phone number in on the API stand-in (code, then login) and stores the user as the app does. */
fun signIn(server: ApiServer, phone: String = "13800000001") {
    val http = OkHttpClient()
    http.newCall(Request.Builder().url(server.baseUrl() + "api/uac/v1/user/captcha?mobile=$phone").build()).execute().close()
    val body = RequestBody.create(MediaType.parse("application/json"),
        """{"userName":"$phone","loginType":"quickLogin","captcha":"${server.lastCode(phone)}"}""")
    val reply = http.newCall(Request.Builder().url(server.baseUrl() + "api/uac/v1/user/login").post(body).build()).execute()
    val data = JsonParser.parseString(reply.body()!!.string()).asJsonObject.get("data").toString()
    ProjectSpUtils.setUserInfo(GsonUtils.fromJson(data, ProjectUserInfoBean::class.java))
}
