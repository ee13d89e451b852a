/*
 * Drives the app end to end under Robolectric against a stub API server and stub BLE chairs. The
 * three flows are adding a chair from the device list, opening a listed chair by the address
 * stored on the server, and recovering when that address no longer answers. The app's own starts
 * are never run; next takes the intent the app started and rebuilds that activity with open, which
 * records its controller in screens. Each test signs in the same user first. tearDown destroys
 * every recorded screen and drops scans and links on the BleManager singleton, so nothing carries
 * into the next test.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.BleManager
import com.melrirex.bleconnect.activity.BleScanActivity
import com.melrirex.jopai.devicemanage.activity.DeviceManageActivity
import com.melrirex.jopai.devicemanage.activity.SelectDeviceActivity
import com.melrirex.jopai.devicemanage.bean.DeviceTypeBean
import com.melrirex.jopai.devicemanage.bean.UserDeviceBean
import com.melrirex.joypal.distributionnetwork.activity.SelectRoomActivity
import com.melrirex.joypal.testsupport.ApiServerRule
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.bind
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.project6263.activity.Device6263DeviceMainActivity
import com.melrirex.projectcommon.dialog.ReconnectionBleDialog
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.softbllib.data.DataManager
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

/** From the device list: add a chair over BLE, open a listed chair by its stored address. */
@RunWith(RobolectricTestRunner::class)
class AddAndOpenChairTest {
    @get:Rule val reset = AppReset()
    @get:Rule val api = ApiServerRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val user = "13800000001"
    /**
     * Every activity built through open, including those reached through next, is recorded here so
     * tearDown can pause, stop and destroy it in that order.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // Runs before every test, so the scan and connect paths always see Bluetooth and location
        // on and the permissions granted.
        phoneReady()
        api.server.signIn(user)
    }

    @After
    fun tearDown() {
        // Screens are destroyed first, then any scan is cancelled and every BLE link is dropped,
        // because BleManager is a process-wide singleton whose state would otherwise outlive the
        // test.
        screens.forEach { it.pause().stop().destroy() }
        BleManager.getInstance().cancelScan()
        BleManager.getInstance().disconnectAllDevice()
    }

    /**
     * setup() takes the activity through create, start and resume. The default intent carries only
     * the component, so screens that read extras need the intent passed in.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { screens.add(it) }.setup().get()

    /** The screen the app started of type [cls], opened as the system would. */
    private fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        waitUntil("${cls.simpleName} started") {
            // The sequence drains the application's started-activity queue until it finds an
            // intent for cls. Intents for other classes taken off the queue on the way are
            // discarded, so a later next for one of them cannot find it. waitUntil retries while
            // the app has not yet started the screen.
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        // The app's own intent is replayed, so any extras it set (such as isReconnect, checked
        // later) reach the rebuilt screen.
        return open(cls, intent!!)
    }

    /**
     * The cast is unchecked, so T is not verified; a wrong bean type only fails when an element is
     * actually read as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> data(list: RecyclerView) = (list.adapter as BaseQuickAdapter<T, *>).data

    private fun rowsOf(screen: DeviceManageActivity) = screen.findViewById<RecyclerView>(R.id.deviceManageRv)

    /** The list of a user whose chair is bound with [mac] as its stored address; its row tapped. */
    private fun tapChairStoredAt(mac: String): DeviceManageActivity {
        // Binds serial GJ8336000002 to the signed-in user's token. The next line overwrites the
        // address stored on the server, so the list connects to whatever mac the caller gives
        // rather than to an address learned by scanning.
        api.server.bind(ProjectSpUtils.getUserInfo().token, "GJ8336000002")
        // single() throws unless the user has exactly one bound device, so this helper must run
        // before any other bind in a test.
        api.server.devicesOf(user).single().androidUuid = mac
        val list = open(DeviceManageActivity::class.java)
        // The wait for one row is needed because tapRow dereferences the view holder at position
        // 0, and the holder does not exist until the server's list has loaded.
        waitUntil("the chair listed") { data<UserDeviceBean>(rowsOf(list)).size == 1 }
        tapRow(rowsOf(list), 0)
        return list
    }

    @Test
    fun aChairAddedFromTheListIsBoundToItsSerialAndOpens() {
        // A different chair is bound first so the list has one row before iv_add is tapped;
        // DeviceManageTest shows that an empty list hides iv_add.
        api.server.bind(ProjectSpUtils.getUserInfo().token, "EC6262E00001")
        // The chair starts advertising before the scan screen exists, so the scan can find it by
        // name.
        val chair = BleChair("GJ8336", "A4:C1:38:00:00:11", "GJ8336000001").advertise()
        val list = open(DeviceManageActivity::class.java)
        waitUntil("the list") { data<UserDeviceBean>(rowsOf(list)).size == 1 }
        list.findViewById<View>(R.id.iv_add).performClick()

        val types = next(SelectDeviceActivity::class.java).findViewById<RecyclerView>(R.id.selectDeviceRv)
        waitUntil("the chair types") { data<DeviceTypeBean>(types).isNotEmpty() }
        // If no type has code 8336-GJ, indexOfFirst gives -1, and tapRow then fails on a null view
        // holder.
        tapRow(types, data<DeviceTypeBean>(types).indexOfFirst { it.typeCode == "8336-GJ" })
        next(BleScanActivity::class.java).pick(chair)

        val room = next(SelectRoomActivity::class.java)
        val rooms = room.findViewById<RecyclerView>(R.id.id_recycler)
        // The room list loads asynchronously, so the test waits until the row at position 1 has a
        // view holder before clicking it.
        waitUntil("the rooms") { rooms.findViewHolderForAdapterPosition(1) != null }
        rooms.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        room.findViewById<View>(R.id.tv_start_experiencing).performClick()

        val control = next(Device6263DeviceMainActivity::class.java)
        // The user now has two devices, the EC6262E chair bound at the start and the new one, so
        // single with a type filter picks the new binding.
        val bound = api.server.devicesOf(user).single { it.typeCode == "8336-GJ" }
        // The server record must carry the chair's serial and MAC, its advertised Bluetooth name,
        // and a name and label derived from the room picked at position 1.
        assertEquals(listOf("GJ8336000001", chair.mac, "GJ8336", "Bedroom chair", "Bedroom"),
            listOf(bound.sn, bound.androidUuid, bound.bluetoothName, bound.name, bound.label))
        waitUntil("the list shows it") { data<UserDeviceBean>(rowsOf(list)).any { it.sn == "GJ8336000001" } }
        assertEquals("Bedroom chair", control.findViewById<TextView>(R.id.tv_title).text.toString())
        // Power state is set on the chair and sent as a status frame. tv_power turning selected
        // proves the frame travelled over the live link to the control screen.
        chair.powerOn = 1
        chair.sendStatus()
        waitUntil("the chair's state") { control.findViewById<View>(R.id.tv_power).isSelected }
    }

    @Test
    fun aListedChairOpensByItsStoredAddress() {
        val chair = BleChair("GJ8336", "A4:C1:38:00:00:12", "GJ8336000002").advertise()
        tapChairStoredAt(chair.mac)

        val control = next(Device6263DeviceMainActivity::class.java)
        // The chair reports a connection made to the address stored on the server, and the next
        // line checks that DataManager holds that same device.
        assertTrue(chair.isConnected)
        assertEquals(chair.mac, DataManager.getInstance().bleDevice.mac)
        // The chair was never renamed, so the title is the default name the server gives a bound
        // GJ8336 chair, the same name DeviceManageTest expects in the list.
        assertEquals("8336 Massage Chair", control.findViewById<TextView>(R.id.tv_title).text.toString())
        chair.powerOn = 1
        chair.sendStatus()
        waitUntil("the chair's state") { control.findViewById<View>(R.id.tv_power).isSelected }
    }

    @Test
    fun aChairNotAnsweringOffersReconnectAndAManualScanThatStoresItsNewAddress() {
        // The stored address belongs to a chair that advertises but refuses every connection, so
        // opening it from the list fails.
        val old = BleChair("GJ8336 (old)", "A4:C1:38:00:00:13", "GJ8336000002").apply { refuseConnections = true }.advertise()
        val list = tapChairStoredAt(old.mac)
        fun failed(): ReconnectionBleDialog {
            // Three five-second steps of the main looper, 15 seconds in all, let every connection
            // attempt time out before the dialog is read.
            repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) } // FastBle's retries
            // The cast throws if the latest dialog is anything other than the reconnect dialog.
            return ShadowDialog.getLatestDialog() as ReconnectionBleDialog
        }
        val dialog = failed()
        assertTrue(dialog.isShowing)
        // Title, content and button texts are compared as the resolved strings, in that order.
        assertEquals(listOf(R.string.ble_connect_failed, R.string.ble_connect_failed_tip, R.string.auto_reconnection).map(app::getString),
            listOf(R.id.reconnectTitleTv, R.id.reconnectContentTv, R.id.reconnectBt).map { dialog.findViewById<TextView>(it).text.toString() })

        // The automatic reconnect closes this dialog and retries the same refusing address. That
        // attempt fails too, so failed() then finds a dialog showing again.
        dialog.findViewById<View>(R.id.reconnectBt).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(failed().isShowing)
        assertFalse(old.isConnected)

        // Same serial as the old chair but a new MAC, which models a chair whose address has
        // changed.
        val chair = BleChair("GJ8336", "A4:C1:38:00:00:14", "GJ8336000002").advertise()
        dialog.findViewById<View>(R.id.handReconnectBt).performClick()
        val scan = next(BleScanActivity::class.java)
        // The scan screen must be told it is reconnecting rather than adding a new chair.
        assertTrue(scan.intent.getBooleanExtra("isReconnect", false))
        scan.pick(chair)
        waitUntil("the scan closes") { scan.isFinishing }
        next(Device6263DeviceMainActivity::class.java)
        // After the pick, the server's stored address must become the new MAC, and the list row
        // must then follow it.
        waitUntil("the new address stored") { api.server.devicesOf(user).single().androidUuid == chair.mac }
        waitUntil("the row updated") { data<UserDeviceBean>(rowsOf(list)).single().androidUuid == chair.mac }
    }
}
