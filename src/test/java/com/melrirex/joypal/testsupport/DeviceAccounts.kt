package com.melrirex.joypal.testsupport

import com.melrirex.base.base.UserLoginRequest
import com.melrirex.jopai.devicemanage.service.MassageApiService
import com.melrirex.projectcommon.bean.ProjectUserInfoBean
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.stubs.apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Signs [name] in through the server's login (a password login, as the app's silent re-login
 * does), binds the chairs [sns] to it and stores the user as the app does after a login.
 * Returns the token the server issued.
 */
fun ApiServer.signIn(name: String, vararg sns: String): String {
    val reply = runBlocking {
        RetrofitManager.INSTANCE.createService(MassageApiService::class.java).userLogin(UserLoginRequest().apply {
            userName = name
            password = "123456"
            loginType = "userName"
        })
    }.data
    for (sn in sns) bind(reply.token, sn)
    ProjectSpUtils.setUserInfo(ProjectUserInfoBean().apply {
        token = reply.token
        user = ProjectUserInfoBean.UserBean().apply { id = reply.user.id; userName = name }
    })
    return reply.token
}

/** Binds a chair to the account of [token], as the add-a-chair flow's last step does. */
fun ApiServer.bind(token: String, sn: String) {
    OkHttpClient().newCall(
        Request.Builder().url(baseUrl() + "api/deviceService/v1/userDevices").header("token", token)
            .put(RequestBody.create(MediaType.parse("application/json"), "{\"sn\":\"$sn\"}")).build()
    ).execute().close()
}
