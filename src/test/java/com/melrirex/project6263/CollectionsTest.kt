package com.melrirex.project6263

import com.melrirex.joypal.testsupport.signIn
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.joypal.testsupport.ApiServerRule
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.project6263.activity.Device6263DeviceMainActivity
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.softbllib.data.MassageArmchair6263E
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    @get:Rule
    val reset = AppReset()

    @get:Rule
    val api = ApiServerRule()

    @Test
    fun runningAutoProgramIsCollectedListedAndUncollected() {
        api.server.signIn("13800000001")
        ProjectSpUtils.setCurDeviceTypeCode("6263E")
        val screen = Robolectric.buildActivity(Device6263DeviceMainActivity::class.java).setup()
        val activity = screen.get()
        val list = activity.findViewById<RecyclerView>(R.id.rlv_collect)
        val collect = activity.findViewById<View>(R.id.iv_collect)
        waitUntil("the list loaded") { Device6263DeviceMainActivity.collectViewModel.collectBeans.value != null }

        MassageArmchair6263E.getInstance().apply { powerOn = 1; pause = 1; autoeMode = 0x32 }
        LiveEventBus.get("LIVE_EVENT_BUS_KEY_BLE_DEVICE_STATE_CHANGE", String::class.java).post("F7F9000E2800")
        waitUntil("the collect icon") { collect.visibility == View.VISIBLE }

        collect.performClick()
        waitUntil("the collection stored") { api.server.collectionsOf("13800000001").size == 1 && list.adapter!!.itemCount == 1 }
        val stored = api.server.collectionsOf("13800000001")[0]
        assertEquals("3", stored.get("program").asString)
        assertEquals("6263E", stored.get("typeCode").asString)
        assertTrue(collect.isSelected)

        collect.performClick()
        waitUntil("the collection removed") { api.server.collectionsOf("13800000001").isEmpty() && list.adapter!!.itemCount == 0 }
        assertTrue(!collect.isSelected)
        screen.destroy()
    }
}
