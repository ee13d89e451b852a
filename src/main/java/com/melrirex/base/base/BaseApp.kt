/*
 * Application base that stores itself in a static appContext when created; subclasses call
 * initARouter to log and initialize ARouter.
 */
package com.melrirex.base.base

import android.app.Application
import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils

open class BaseApp : MultiDexApplication() {

    companion object{
        lateinit var appContext: Application
    }
    override fun onCreate() {
        super.onCreate()
        appContext = this
    }

    protected fun initARouter() {
        LogUtils.e("initARouter")
        ARouter.init(this)
    }


}
