/*
 * Drives the add-a-chair Wi-Fi setup across its screens against a chair run on loopback and the
 * API server. Each test builds one screen at a time from the intent the previous screen started,
 * which next() collects, so control moves between screens only through those intents. joined()
 * sends the system's Wi-Fi connected broadcast, and advance() and ticking() move the main looper's
 * clock, so the connect screen's timed steps run without real waits. The chair records the
 * commands, Wi-Fi settings and server address it receives, and the tests read these back to check
 * what the app sent.
 */
package com.melrirex.joypal.distributionnetwork

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melrirex.joypal.distributionnetwork.activity.HandConnectActivity
import com.melrirex.joypal.distributionnetwork.activity.MainActivity
import com.melrirex.joypal.distributionnetwork.activity.NetConnectActivity2
import com.melrirex.joypal.distributionnetwork.activity.NetInputActivity
import com.melrirex.joypal.distributionnetwork.activity.ReasonActivity
import com.melrirex.joypal.distributionnetwork.activity.SelectRoomActivity
import com.melrirex.joypal.distributionnetwork.activity.StartNetActivity
import com.melrirex.joypal.distributionnetwork.widget.ArcSeekBar
import com.melrirex.joypal.testsupport.ApiServerRule
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.signIn
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.jopai.devicemanage.activity.DeviceManageActivity
import com.melrirex.projectcommon.bean.ProjectConfigWifiDeviceBean
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.stubs.softapchair.SoftApChair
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
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WifiSetupTest {
    /**
     * Each test gets reset statics and preferences and its own server, so accounts and bound
     * chairs do not carry over between tests.
     */
    @get:Rule val reset = AppReset()
    @get:Rule val api = ApiServerRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Stays null in tests that start no chair, so tearDown stops only a chair that was started.
     */
    private var chair: SoftApChair? = null

    @Before
    fun setUp() {
        // Set to the same loopback address the tests start the chair on, and cleared in tearDown
        // so it does not stay set for later tests in the JVM.
        System.setProperty("joypal.chair.ap", "127.0.0.1")
        // Permissions, GPS and Wi-Fi are all granted and switched on up front, since no test here
        // answers a prompt.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE
        )
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        wifi.isWifiEnabled = true
    }

    @After
    fun tearDown() {
        chair?.stop()
        System.clearProperty("joypal.chair.ap")
    }

    @Test
    fun newChairIsSetUpWithTheChosenWifi() {
        // A NEW-kind chair on port 5000; the two scan results give the network list two rows, with
        // HomeNet second, at index 1.
        chair = SoftApChair.start("127.0.0.1", 5000, SoftApChair.Kind.NEW, SN, MAC)
        shadowOf(wifi).setScanResults(listOf(network("OtherNet"), network("HomeNet")))

        api.server.signIn(USER)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tv_add_device).performClick()
        // next(null) reads the application's record of started activities, where the home screen's
        // add-device click left its intent.
        val start = Robolectric.buildActivity(StartNetActivity::class.java, next(null)).setup().get()
        // Next stays disabled until the confirm box is ticked, so the click on cb_confirm must
        // come first.
        assertFalse(start.findViewById<View>(R.id.tv_next).isEnabled)
        start.findViewById<View>(R.id.cb_confirm).performClick()
        start.findViewById<View>(R.id.tv_next).performClick()

        val input = Robolectric.buildActivity(NetInputActivity::class.java, next(start)).setup().get()
        input.findViewById<View>(R.id.et_wifi_name).performClick()
        // Clicking the name field opens a popup listing the scan results; the wait covers the list
        // appearing after the click.
        waitUntil("scan results shown") { shadowOf(app).latestPopupWindow != null }
        val rows = shadowOf(app).latestPopupWindow.contentView as RecyclerView
        // A RecyclerView creates its rows only in a measure and layout pass; without it getChildAt
        // returns null.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        rows.getChildAt(1).performClick()
        assertEquals("HomeNet", input.findViewById<TextView>(R.id.et_wifi_name).text.toString())
        // short12, seven characters, is refused with the password error toast; the nine-character
        // entry after it reaches the connect screen.
        input.findViewById<EditText>(R.id.et_wifi_psw).setText("short12")
        input.findViewById<View>(R.id.tv_next).performClick()
        waitUntil("password refused") { ShadowToast.getTextOfLatestToast() == input.getString(R.string.wifi_psw_error) }
        input.findViewById<EditText>(R.id.et_wifi_psw).setText("secret123")
        input.findViewById<View>(R.id.tv_next).performClick()

        val connect = Robolectric.buildActivity(NetConnectActivity2::class.java, next(input)).setup().get()
        joined() // the phone is on the chair's network
        // Two seconds of looper time let the connect screen's delayed steps after joining run
        // before the chair is polled.
        advance(2)
        waitUntil("server address sent") { chair!!.serverAddress() != null }
        // Progress is read from the arc bar: here it reaches 100 once the serial number arrives,
        // while the old-chair tests stop at 66 after the MAC.
        ticking("serial number received") { progress(connect) == 100 }
        assertEquals("HomeNet", chair!!.ssid())
        assertEquals("secret123", chair!!.password())
        // The serial the chair reported is kept in preferences and is the one later bound to the
        // account.
        assertEquals(SN, ProjectSpUtils.getProjectConfigWifiDeviceBean().deviceSN)

        // The app itself moves the phone back to the chosen router; joined() then reports that
        // connection.
        ticking("the phone goes back to the router") { wifi.connectionInfo.ssid.contains("HomeNet") }
        joined()
        // Sixty-one one-second steps let the screen's delayed steps after reconnecting run before
        // the result text is read.
        advance(61)
        assertEquals("100%", connect.findViewById<TextView>(R.id.tv_progress).text.toString())
        assertEquals(connect.getString(R.string.start_use), connect.findViewById<TextView>(R.id.tv_result).text.toString())
        connect.findViewById<View>(R.id.tv_result).performClick()

        val room = Robolectric.buildActivity(SelectRoomActivity::class.java, next(connect)).setup().get()
        val grid = room.findViewById<RecyclerView>(R.id.id_recycler)
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        // Index 1 picks the second room, which is why the bound label is checked against the
        // second entry of room_select.
        grid.getChildAt(1).performClick()
        room.findViewById<View>(R.id.tv_start_experiencing).performClick()
        waitUntil("chair bound") { room.isFinishing }
        // single() fails on zero or several chairs, so the flow must bind exactly once.
        val bound = api.server.devicesOf(USER).single()
        assertEquals(SN, bound.sn)
        assertEquals(room.resources.getStringArray(R.array.room_select)[1], bound.label)
        val list = Robolectric.buildActivity(DeviceManageActivity::class.java, next(null)).setup().get()
        val chairs = list.findViewById<RecyclerView>(R.id.deviceManageRv)
        // The list fills from the server after the screen starts; layout runs only once it holds
        // the one chair.
        waitUntil("device list") { chairs.adapter!!.itemCount == 1 }
        chairs.measure(0, 0)
        chairs.layout(0, 0, 1000, 1000)
        // The row shows the device's name from the server, not the room label.
        assertEquals(bound.name, chairs.getChildAt(0).findViewById<TextView>(R.id.itemDeviceLabelTv).text.toString())
    }

    @Test
    fun oldChairGetsEscapedSettingsAndIsFoundByItsMac() {
        chair = SoftApChair.start("127.0.0.1", 5000, SoftApChair.Kind.OLD, SN, MAC)
        api.server.signIn(USER)
        // An empty config bean means no serial is stored before the run, so the serial checked at
        // the end comes from the MAC lookup.
        ProjectSpUtils.setProjectConfigWifiDeviceBean(ProjectConfigWifiDeviceBean())
        // the phone is already on the chair's network
        val ap = wifi.addNetwork(WifiConfiguration().apply { SSID = "\"OGAWATECH-WIFI\"" })
        // enableNetwork and reconnect put the phone on the chair's network before the connect
        // screen starts, so no joined() is sent first.
        wifi.enableNetwork(ap, true)
        wifi.reconnect()
        // The SSID and password each hold a comma, a dollar sign and a backslash, characters the
        // old chair's settings command must escape.
        val intent = Intent(app, NetConnectActivity2::class.java)
            .putExtra("scanResult", network("Home,Net$\\1")).putExtra("psw", "pass,$\\word")

        val connect = Robolectric.buildActivity(NetConnectActivity2::class.java, intent).setup().get()
        advance(2)
        waitUntil("socket open") { chair!!.received().contains("AT+GETVER") }
        // The OLD chair leaves AT+GETVER unanswered; after about 15 s of looper time the app goes
        // on without a version, and 66 is the progress once the MAC is received.
        ticking("MAC received, after 15 s without a version: an old chair") { progress(connect) == 66 }
        // The order is version query, settings, then MAC. In the settings each comma, dollar sign
        // and backslash gets a backslash before it, and the command ends in $. For example,
        // Home,Net$\1 is sent as Home\,Net\$\\1.
        assertEquals(listOf("AT+GETVER", "AT+SETWLAN=Home\\,Net\\$\\\\1,pass\\,\\$\\\\word$", "AT+GETMAC"), chair!!.received())
        // The chair undoes the escapes, so it holds exactly the SSID and password from the intent.
        assertEquals("Home,Net$\\1", chair!!.ssid())
        assertEquals("pass,$\\word", chair!!.password())

        ticking("the phone goes back to the router") { wifi.connectionInfo.ssid.contains("Home,Net") }
        joined() // the phone is back on the router; the serial number is looked up by MAC
        waitUntil("serial number looked up") { progress(connect) == 100 }
        assertEquals(SN, ProjectSpUtils.getProjectConfigWifiDeviceBean().deviceSN)
    }

    @Test
    fun routerThatRefusesThePasswordFailsStepThree() {
        chair = SoftApChair.start("127.0.0.1", 5000, SoftApChair.Kind.OLD, SN, MAC)
        val ap = wifi.addNetwork(WifiConfiguration().apply { SSID = "\"OGAWATECH-WIFI\"" })
        wifi.enableNetwork(ap, true)
        wifi.reconnect()
        val connect = Robolectric.buildActivity(NetConnectActivity2::class.java, Intent(app, NetConnectActivity2::class.java)
            .putExtra("scanResult", network("HomeNet")).putExtra("psw", "wrong123")).setup().get()
        advance(2)
        ticking("MAC received") { progress(connect) == 66 }
        ticking("the phone goes to the router") { wifi.connectionInfo.ssid.contains("HomeNet") }
        // A supplicant broadcast carrying an authentication error is how the router's refusal
        // reaches the screen, which then marks step three failed and offers retry.
        app.sendBroadcast(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING))
        idle()
        assertEquals(connect.getString(R.string.progress_3_fail), connect.findViewById<TextView>(R.id.tv_progress_3).text.toString())
        assertEquals(connect.getString(R.string.retry), connect.findViewById<TextView>(R.id.tv_result).text.toString())
    }

    @Test
    fun chairThatNeverAnswersFailsStepTwo() {
        // No chair is started here, so nothing answers on the chair's address; the empty password
        // is not checked on this screen.
        val connect = Robolectric.buildActivity(NetConnectActivity2::class.java, Intent(app, NetConnectActivity2::class.java)
            .putExtra("scanResult", network("HomeNet")).putExtra("psw", "")).setup().get()
        joined()
        advance(2)
        // The step-two reason link turning visible marks the failure; the retry click then starts
        // StartNetActivity again.
        waitUntil("step 2 failed") { connect.findViewById<View>(R.id.tv_watch_reason_2).visibility == View.VISIBLE }
        assertEquals(connect.getString(R.string.progress_2_fail), connect.findViewById<TextView>(R.id.tv_progress_2).text.toString())
        assertEquals(connect.getString(R.string.retry), connect.findViewById<TextView>(R.id.tv_result).text.toString())
        connect.findViewById<View>(R.id.tv_result).performClick()
        assertEquals(StartNetActivity::class.java.name, next(connect).component!!.className)
    }

    @Test
    fun reasonAndHandConnectScreensLeadBackIntoTheFlow() {
        val reason = Robolectric.buildActivity(ReasonActivity::class.java).setup().get()
        reason.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(StartNetActivity::class.java.name, next(reason).component!!.className)
        val hand = Robolectric.buildActivity(HandConnectActivity::class.java).setup().get()
        hand.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(NetInputActivity::class.java.name, next(hand).component!!.className)
    }

    /**
     * Every scan result shares one BSSID, WPA2 security, a level of -50 and a frequency of 2412;
     * only the SSID differs.
     */
    private fun network(ssid: String): ScanResult =
        ShadowScanResult.newInstance(ssid, "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2412)

    /** What the system sends once the phone has joined the network it was asked to join. */
    private fun joined() {
        // A connected Wi-Fi NetworkInfo goes with the broadcast, and idle() delivers it to
        // receivers before returning.
        val info = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        )
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info))
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the phone's clock run, a second at a time, so that steps the app delays from delayed steps run too. */
    /** Lets time pass, as it does while the chair's replies come in on their own thread. */
    private fun ticking(what: String, condition: () -> Boolean) =
        waitUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /**
     * Unlike ticking, checks no condition; each one-second step also runs tasks posted during
     * earlier steps.
     */
    private fun advance(seconds: Int) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /** The screen the activity (or, for null, the app) opened last. */
    private fun next(activity: Activity?): Intent {
        // peekNextStartedActivity waits without consuming; nextStartedActivity then removes the
        // intent, so each call returns a started screen once.
        val started = if (activity == null) shadowOf(app) else shadowOf(activity)
        waitUntil("next screen") { started.peekNextStartedActivity() != null }
        return started.nextStartedActivity
    }

    /**
     * The arc bar's progress is the value the tests compare against 66 and 100.
     */
    private fun progress(connect: Activity) = connect.findViewById<ArcSeekBar>(R.id.asb_progress).progress


    companion object {
        /**
         * SN and MAC are what the chair reports; USER is the account the chair ends up bound to.
         */
        const val SN = "EC6263C0000000002"
        const val MAC = "A0B1C2D3E4F5"
        const val USER = "wifi@example.com"
    }
}
