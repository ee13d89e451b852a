package com.melrirex.joypal.testsupport

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.melrirex.projectcommon.utils.SpUtil
import org.junit.rules.ExternalResource

/**
 * Robolectric reuses one class loader (sandbox) for many tests, so statics outlive a test: ARouter
 * keeps the first test's Application, and SpUtil the first test's preferences. This rule starts
 * each test as a fresh install: ARouter initialised with this test's Application, no preferences,
 * no LiveEventBus observers. After the test it destroys the screens the test left open: they would
 * go on working in the next test (an old device list's request without a token signs the next
 * test's user out; its re-login replaces that user). It also clears the picture picker's tap guard:
 * an earlier test's last tap, timed on that test's clock, would make it drop this test's first tap.
 */
class AppReset : ExternalResource() {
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
        (LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
            .get(LiveEventBusCore.get()) as MutableMap<*, *>).clear()
        Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0)
    }

    override fun after() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        for (stage in Stage.values().filter { it != Stage.DESTROYED }) {
            for (activity in monitor.getActivitiesInStage(stage)) {
                runCatching { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity) }
            }
        }
    }

    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
}
