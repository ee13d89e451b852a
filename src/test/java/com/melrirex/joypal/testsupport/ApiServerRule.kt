package com.melrirex.joypal.testsupport

import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.stubs.apiserver.ApiServer
import org.junit.rules.ExternalResource

/**
 * Runs the API stand-in on a free loopback port for one test and points the app at it.
 */
class ApiServerRule : ExternalResource() {
    lateinit var server: ApiServer

    override fun before() {
        server = ApiServer.start(0)
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, server.baseUrl())
    }

    override fun after() {
        System.clearProperty(RetrofitManager.BASE_URL_PROPERTY)
        server.stop()
    }
}
