package com.melrirex.joypal.testsupport

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.melrirex.projectcommon.utils.SpUtil
import org.junit.rules.ExternalResource

/**
 * Robolectric reuses one class loader (sandbox) for many tests, so statics outlive a test: ARouter
 * keeps the first test's Application, and SpUtil the first test's preferences. This rule starts
 * each test as a fresh install: ARouter initialised with this test's Application, no preferences.
 * It also ends the test's activities when the test ends, as leaving the app would: an activity
 * left resumed would go on answering the static event buses (LiveEventBus) in the next tests.
 */
class AppReset : ExternalResource() {
    private val activities = mutableListOf<Activity>()

    override fun before() {
        for (name in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            Class.forName(name).getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        LogisticsCenter.suspend() // Warehouse.clear()
        val app = ApplicationProvider.getApplicationContext<Application>()
        ARouter.init(app)
        // both SpUtil classes keep the Application they first saw: point them at this test's
        for (name in listOf("com.melrirex.projectcommon.utils.SpUtil", "com.melrirex.base.utils.SpUtil")) {
            val field = Class.forName(name).getDeclaredField("mContext")
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), app)
        }
        SpUtil.clear()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities.add(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { activities.remove(activity) }
        })
    }

    override fun after() {
        for (activity in activities.toList()) {
            ((activity as? ComponentActivity)?.lifecycle as? LifecycleRegistry)?.currentState = Lifecycle.State.DESTROYED
        }
        activities.clear()
    }

    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
}
