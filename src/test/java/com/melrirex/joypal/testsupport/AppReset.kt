package com.melrirex.joypal.testsupport

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.melrirex.projectcommon.utils.SpUtil
import org.junit.rules.ExternalResource

/**
 * Robolectric reuses one class loader (sandbox) for many tests, so statics outlive a test: ARouter
 * keeps the first test's Application, and SpUtil the first test's preferences. This rule starts
 * each test as a fresh install: ARouter initialised with this test's Application, no preferences.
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
    }

    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
}
