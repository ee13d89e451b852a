package com.melrirex.bleconnect

import android.bluetooth.BluetoothGatt
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.projectcommon.activity.BaseBleActivity
import com.melrirex.softbllib.ble.BleTransferController
import com.melrirex.softbllib.data.DataManager
import com.melrirex.softbllib.data.MassageArmchair6263E
import com.melrirex.stubs.blechair.BleChair
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A chair screen as the control screens are built: BaseBleActivity with the frames it gets. */
class ChairScreen : BaseBleActivity() {
    val frames = mutableListOf<String>()
    override fun getLayoutId() = R.layout.activity_reason_ble
    override fun onDeviceStateChange(any: String) {
        frames.add(any)
    }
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
    fun commandsGoOutAsFramesAndTheChairsStatusComesBack() {
        chair.connectAsTheListDoes()
        val screen = Robolectric.buildActivity(ChairScreen::class.java).setup().get()

        BleTransferController.getInstance().writeNormalCommand("0101")
        waitUntil("the power status") { MassageArmchair6263E.getInstance().powerOn == 1 }
        screen.publish("massageStrength", "5")
        waitUntil("the strength status") { MassageArmchair6263E.getInstance().massageLev == 5 }
        screen.publish("timeSet", "20")
        waitUntil("the time status") { MassageArmchair6263E.getInstance().minute == 20 }

        // Frames: F7F9, length 0007, 2801 00, code, value, 0000, checksum of length..payload, FD.
        assertEquals(
            listOf("F7F900072801000101000032FD", "F7F90007280100080500003DFD", "F7F900072801000E04000042FD"),
            chair.received.distinct(),
        )
        val state = MassageArmchair6263E.getInstance()
        assertEquals(listOf(1, 1, 4), listOf(state.pause, state.powerOn, state.massageTime))
        assertTrue(screen.frames.size >= 3 && screen.frames.all { it.startsWith("F7F9000E2800") })
    }

    @Test
    fun theScreenClosesWhenTheChairGoesAway() {
        chair.connectAsTheListDoes()
        val screen = Robolectric.buildActivity(ChairScreen::class.java).setup().get()
        chair.drop()
        waitUntil("the screen closes") { screen.isFinishing }
    }
}
