/*
 * Exercises the chair scan screen and the start page under Robolectric with stub chairs and a stub
 * API server. setUp makes the phone ready, signs in and saves 8336-GJ as the chosen type, as the
 * type screen would. Screens built through open are recorded and destroyed in tearDown. Between
 * the server check on a picked serial and the connect, the tests cover refusal, failure help,
 * rescan, a stale choice after refresh, and events that arrive after the screen is gone.
 */
package com.melrirex.bleconnect

import com.melrirex.joypal.testsupport.signIn
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.clj.fastble.BleManager
import com.melrirex.bleconnect.activity.BleScanActivity
import com.melrirex.bleconnect.activity.BleStartActivity
import com.melrirex.bleconnect.activity.ReasonActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.joypal.testsupport.ApiServerRule
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.stubs.blechair.BleChair
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BleScanActivityTest {
    @get:Rule val reset = AppReset()
    @get:Rule val api = ApiServerRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        phoneReady()
        api.server.signIn("13800000001")
        // The chosen type is saved before any scan screen opens. The scan compares the picked
        // chair against this type, and the refused-type case relies on it.
        chairTypeChosen("8336-GJ")
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        // Clearing the list lets a test call tearDown partway through without the final tearDown
        // destroying the same controllers again.
        screens.clear()
        BleManager.getInstance().cancelScan()
        BleManager.getInstance().disconnectAllDevice()
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { screens.add(it) }.setup().get()

    /** The scan screen as the chair-type screen opens it, the chair picked from the list and Next tapped. */
    private fun pickChair(chair: BleChair): BleScanActivity {
        chair.advertise()
        // Passes the same typeCode and typeName extras the chair-type screen would send.
        val scan = open(BleScanActivity::class.java, Intent(app, BleScanActivity::class.java)
            .putExtra("typeCode", "8336-GJ").putExtra("typeName", "8336 Massage Chair"))
        scan.pick(chair)
        return scan
    }

    @Test
    fun aSerialTheServerDoesNotKnowOrOfAnotherTypeIsRefused() {
        // Serial GJ8336999999 is not known to the server, so the scan shows the not-found toast.
        pickChair(BleChair("GJ8336", "A4:C1:38:00:00:02", "GJ8336999999"))
        waitUntil("the not-found toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.not_found_device) }
        // Resets screens and BLE between the two picks, so the second pick starts with a fresh
        // scan screen and no leftover link.
        tearDown()

        // This serial belongs to an EC6262E chair, not the chosen 8336-GJ type, so the pick is
        // refused with the type error and no next screen starts.
        pickChair(BleChair("EC6262E", "A4:C1:38:00:00:03", "EC6262E00001"))
        waitUntil("the type toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.type_code_error) }
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aFailedConnectShowsTheHelpPageWhoseRescanScansAgain() {
        val chair = BleChair("GJ8336", "A4:C1:38:00:00:04", "GJ8336000001").apply { refuseConnections = true }
        val scan = pickChair(chair)
        // Advances 15 seconds in three steps so every connection attempt to the refusing chair
        // times out before the dialog is read.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) } // the two retries
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(chair.isConnected)

        dialog.findViewById<View>(R.id.tv_content).performClick()
        // The help page is started for a result by the scan screen itself, so it is read from the
        // activity's shadow rather than the application's.
        val help = shadowOf(scan).nextStartedActivityForResult
        assertEquals(ReasonActivity::class.java.name, help.intent.component!!.className)
        val reason = open(ReasonActivity::class.java, help.intent)
        reason.findViewById<View>(R.id.tvRescan).performClick()
        assertTrue(reason.isFinishing)

        // The reason screen's result code and intent are handed back to the scan screen by hand,
        // as the system would do on return. Idling afterwards lets the scan screen react.
        shadowOf(scan).receiveResult(help.intent, shadowOf(reason).resultCode, shadowOf(reason).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // The refresh label switching to the scanning text shows that a new scan started once the
        // failure dialog closed.
        assertEquals(app.getString(R.string.bl_scanning), scan.findViewById<TextView>(R.id.tv_refresh).text)
    }

    @Test
    fun aRefreshDropsTheChosenRowSoNextAsksForAChoiceAgain() {
        val chairs = listOf(BleChair("GJ8336", "A4:C1:38:00:00:05", "GJ8336000001"), BleChair("GJ8336B", "A4:C1:38:00:00:06", "GJ8336000002"))
        chairs.forEach { it.advertise() }
        val scan = open(BleScanActivity::class.java, Intent(app, BleScanActivity::class.java).putExtra("typeCode", "8336-GJ"))
        val list = scan.findViewById<RecyclerView>(R.id.bleRv)
        waitUntil("both chairs listed") { list.adapter!!.itemCount == 2 }
        // Row 1 is chosen while both chairs are listed, to check that the choice does not survive
        // a refresh.
        tapRow(list, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) // the scan ends
        scan.findViewById<View>(R.id.tv_refresh).performClick()
        waitUntil("both chairs listed again") { list.adapter!!.itemCount == 2 }
        // Next is tapped without choosing again. The toast and the absence of any connected chair
        // show that the refresh cleared the earlier choice.
        scan.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(app.getString(R.string.choose_ble_first), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(chairs.any { it.isConnected })
    }

    @Test
    fun aClosedScanScreenTakesNoLaterSerialNumber() {
        // The screen goes through its whole lifecycle to destroyed before the serial-number event
        // is posted.
        Robolectric.buildActivity(BleScanActivity::class.java, Intent(app, BleScanActivity::class.java).putExtra("typeCode", "8336-GJ"))
            .setup().pause().stop().destroy()
        LiveEventBus.get("GET_SERIAL_NUMBER_FROM_BLE", String::class.java).post("GJ8336000009")
        shadowOf(Looper.getMainLooper()).idle()
        // deviceSN stays as chairTypeChosen left it, so no observer from the destroyed screen
        // stored the late serial.
        assertEquals("", ProjectSpUtils.getProjectConfigWifiDeviceBean().deviceSN)
    }

    @Test
    fun theStartPageOpensTheScanOnlyWithBluetoothOn() {
        val start = open(BleStartActivity::class.java)
        start.findViewById<View>(R.id.goIv).performClick()
        var opened: Intent? = null
        // With Bluetooth on, the start page opens the scan screen; the test waits because the
        // start may not happen at once.
        waitUntil("the scan screen") { opened = shadowOf(start).nextStartedActivity; opened != null }
        assertEquals(BleScanActivity::class.java.name, opened!!.component!!.className)

        // Bluetooth is turned off on the default adapter, so the second tap must only show a
        // toast.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        start.findViewById<View>(R.id.goIv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The toast carries a custom view, so its text is read from the android.R.id.message
        // TextView inside that view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.please_open_ble), toast.text.toString())
        assertEquals(null, shadowOf(start).nextStartedActivity)
    }
}
