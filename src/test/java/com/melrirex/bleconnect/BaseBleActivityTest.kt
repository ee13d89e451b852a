/*
 * Checks that a screen built on BaseBleActivity finishes itself when the chair's BLE link drops.
 * ChairScreen supplies only a layout and an empty state callback, so the test exercises the base
 * class's own reaction to a disconnect. tearDown drops every link on the BleManager singleton.
 */
package com.melrirex.bleconnect

import com.clj.fastble.BleManager
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.projectcommon.activity.BaseBleActivity
import com.melrirex.stubs.blechair.BleChair
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A chair screen as the control screens are built on BaseBleActivity. */
class ChairScreen : BaseBleActivity() {
    override fun getLayoutId() = R.layout.activity_reason_ble
    override fun onDeviceStateChange(any: String) {}
}

@RunWith(RobolectricTestRunner::class)
class BaseBleActivityTest {
    @get:Rule val reset = AppReset()

    private val chair = BleChair("GJ8336", "A4:C1:38:00:00:05", "GJ8336000001")

    @After
    fun tearDown() {
        BleManager.getInstance().disconnectAllDevice()
    }

    @Test
    fun theScreenClosesWhenTheChairGoesAway() {
        // The connection is made before the screen is built, so the screen starts with a live link
        // and DataManager's device already set.
        chair.connectAsTheListDoes()
        val screen = Robolectric.buildActivity(ChairScreen::class.java).setup().get()
        chair.drop()
        waitUntil("the screen closes") { screen.isFinishing }
    }
}
