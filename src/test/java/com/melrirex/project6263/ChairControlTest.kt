/*
 * Drives the chair's control screens against a BleChair that records every frame the app writes
 * and can push a status back, after connecting it the way the device list does. send taps a view
 * and polls the frames received after that tap for one whose code field matches; the test then
 * polls the screen for the state it shows after the chair answers. openChair signs in, connects
 * and follows the same jump the device list makes, so each test starts on the main control screen.
 * Server-side effects such as events and collections are checked on ApiServerRule's server, and
 * tearDown disconnects every BLE device after each test.
 */
package com.melrirex.project6263

import com.melrirex.joypal.testsupport.signIn
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.melrirex.bleconnect.connectAsTheListDoes
import com.melrirex.joypal.testsupport.ApiServerRule
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.project6263.activity.AutoProgram6263Activity
import com.melrirex.project6263.activity.Device6263DeviceMainActivity
import com.melrirex.project6263.activity.Device6263MassageDIYActivity
import com.melrirex.project6263.activity.Device6263SeatAdjustActivity
import com.melrirex.project6263.activity.DeviceGasMassageActivity
import com.melrirex.project6263.activity.MusicSleepActivity
import com.melrirex.projectcommon.utils.ProjectUtils
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.projectcommon.bean.CollectBean
import com.melrirex.projectcommon.bean.ProjectUserInfoBean
import com.melrirex.project6263.viewmodel.CollectViewModel
import com.google.gson.Gson
import com.melrirex.projectcommon.widget.LevelView
import com.melrirex.projectcommon.widget.TimeView
import com.melrirex.stubs.blechair.BleChair
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The control screens against the chair stand-in: the frame each control sends, the screen after the chair's answer. */
@RunWith(RobolectricTestRunner::class)
class ChairControlTest {
    @get:Rule
    val reset = AppReset()

    @get:Rule
    val api = ApiServerRule()

    /**
     * The name "GJ8336" is also the device type passed to jumpToDeviceActivity below.
     */
    private val chair = BleChair("GJ8336", "A4:C1:38:00:00:06", "GJ8336000002")
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = BleManager.getInstance().disconnectAllDevice()

    /** A signed-in user opens the chair: the list's jump to /6602/massage. */
    private fun openChair(): Device6263DeviceMainActivity {
        api.server.signIn("13800000001")
        chair.connectAsTheListDoes()
        ProjectUtils.jumpToDeviceActivity(app, "GJ8336", "Living room")
        // The intent that jumpToDeviceActivity started from the application context, carrying the
        // title "Living room".
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(Device6263DeviceMainActivity::class.java, intent).setup().get()
    }

    /** Taps a view and waits for the chair to get the frame carrying this command and value. */
    private fun send(view: View, codeValue: String) {
        // Frames that arrived before the tap are skipped, so an earlier frame with the same code
        // cannot satisfy the wait.
        val before = chair.received.size
        view.performClick()
        // Characters 14 to 17 of each frame string hold the code and value being compared; any
        // frame shorter than 18 characters would make substring throw.
        waitUntil("frame $codeValue") { chair.received.drop(before).any { it.substring(14, 18) == codeValue } }
    }

    /**
     * Returns the newest matching frame whole, so a test can compare every byte, not just the code
     * field.
     */
    private fun frameOf(codeValue: String) = chair.received.last { it.substring(14, 18) == codeValue }

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    @Test
    fun controlSendsFramesAndShowsTheChairState() {
        val main = openChair()
        assertEquals("Living room", main.v<TextView>(R.id.tv_title).text.toString())

        send(main.v(R.id.tv_power), "0101")
        // The whole frame is compared, not just its code field.
        assertEquals("F7F900072801000101000032FD", frameOf("0101"))
        waitUntil("power on shown") { main.v<View>(R.id.tv_power).isSelected }

        // Level views hold numbered children, and tapping tv_3 of the strength view sends 0803.
        send(main.v<LevelView>(R.id.lev_view_strength).findViewById(R.id.tv_3), "0803")
        waitUntil("strength 3 shown") { main.v<LevelView>(R.id.lev_view_strength).findViewById<View>(R.id.tv_3).isSelected }
        send(main.v<LevelView>(R.id.lev_view_speed).findViewById(R.id.tv_2), "0702")
        send(main.v<LevelView>(R.id.lev_view_gas).findViewById(R.id.tv_4), "0904")
        waitUntil("air 4 shown") { main.v<LevelView>(R.id.lev_view_gas).findViewById<View>(R.id.tv_4).isSelected }
        send(main.v<TimeView>(R.id.time_view).findViewById(R.id.tv_4), "0E04")
        waitUntil("20 minutes shown") { main.v<TimeView>(R.id.time_view).findViewById<View>(R.id.tv_4).isSelected }
        send(main.v(R.id.tv_foot_roll), "0C02")
        // Besides 0C02, a 0C01 frame must have reached the chair at some point in this test.
        assertTrue(chair.received.any { it.substring(14, 18) == "0C01" })
        waitUntil("foot roll shown") { main.v<View>(R.id.tv_foot_roll).isSelected }
        send(main.v(R.id.tv_heat), "0D02")
        waitUntil("foot heat shown") { main.v<View>(R.id.iv_heat).visibility == View.VISIBLE }

        send(main.v(R.id.tv_pause), "0102")
        // Once paused, the pause control offers "Start".
        waitUntil("paused shown") { main.v<TextView>(R.id.tv_pause).text.toString() == "Start" }
    }

    @Test
    fun autoProgramAndGasAreaReachTheChair() {
        val main = openChair()
        send(main.v(R.id.tv_power), "0101")
        main.v<View>(R.id.tv_auto).performClick()
        // The pick screen is opened for a result; receiveResult later delivers the pick screen's
        // result code and data to the main screen, as if it had finished.
        val pick = shadowOf(main).nextStartedActivityForResult
        val auto = Robolectric.buildActivity(AutoProgram6263Activity::class.java, pick.intent).setup().get()
        auto.v<View>(R.id.tv_auto_2).performClick()
        auto.v<View>(R.id.tv_confirm).performClick()
        shadowOf(main).receiveResult(pick.intent, shadowOf(auto).resultCode, shadowOf(auto).resultIntent)
        waitUntil("program shown") { main.v<TextView>(R.id.tv_current_program).text.toString() == "Program: Stretch" }
        // The chosen program reaches the chair as the full frame carrying 020C.
        assertEquals("F7F90007280100020C00003EFD", frameOf("020C"))
        assertTrue(main.v<View>(R.id.tv_auto).isSelected)
        main.v<View>(R.id.tv_auto).performClick()
        // Reopening the pick screen shows the running program as selected.
        val again = Robolectric.buildActivity(AutoProgram6263Activity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        assertTrue(again.v<View>(R.id.tv_auto_2).isSelected)

        main.v<View>(R.id.tv_gas_massage).performClick()
        val gasPick = shadowOf(main).nextStartedActivityForResult
        assertEquals(DeviceGasMassageActivity::class.java.name, gasPick.intent.component!!.className)
        val gas = Robolectric.buildActivity(DeviceGasMassageActivity::class.java, gasPick.intent).setup().get()
        // The air-massage screen sends its frame itself, before its result goes back to the main
        // screen.
        send(gas.v(R.id.tv_gas_2), "0402")
        shadowOf(main).receiveResult(gasPick.intent, shadowOf(gas).resultCode, shadowOf(gas).resultIntent)
        waitUntil("air massage shown") { main.v<View>(R.id.tv_gas_massage).isSelected }
        assertEquals("Program: Air massage", main.v<TextView>(R.id.tv_current_program).text.toString())
        // Choosing air massage sends no frame with 0202 to the chair.
        assertTrue(chair.received.none { it.substring(14, 18) == "0202" })
        // A new air-massage screen built without an intent still shows the area last chosen.
        val gasAgain = Robolectric.buildActivity(DeviceGasMassageActivity::class.java).setup().get()
        assertTrue(gasAgain.v<View>(R.id.tv_gas_2).isSelected)
    }

    @Test
    fun recommendAndManualMassage() {
        val main = openChair()
        send(main.v(R.id.tv_power), "0101")
        main.v<View>(R.id.tv_recommend).performClick()
        val diy = Robolectric.buildActivity(Device6263MassageDIYActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        send(diy.v(R.id.tv_diy_tn), "0303")
        waitUntil("neck program shown") { diy.v<View>(R.id.tv_diy_tn).isSelected }
        send(diy.v(R.id.qujianIv), "0502")
        waitUntil("section mode shown") { diy.v<View>(R.id.qujianIv).isSelected }
        val width = diy.v<View>(R.id.lev_view_movement_width)
        // Before any tap, the width view shows 2, the value the chair reported.
        waitUntil("the chair's width shown") { width.findViewById<View>(R.id.tv_2).isSelected }
        send(width.findViewById(R.id.tv_1), "0601")
        waitUntil("new width shown") { width.findViewById<View>(R.id.tv_1).isSelected }
        send(diy.v(R.id.tv_foot_roll), "0C01")
        waitUntil("foot roll shown") { diy.v<View>(R.id.tv_foot_roll).isSelected }
    }

    @Test
    fun seatAdjustSendsZeroGravityAndItsEvent() {
        val main = openChair()
        main.v<View>(R.id.tv_power).performClick()
        waitUntil("power on") { main.v<View>(R.id.tv_power).isSelected }
        main.v<View>(R.id.tv_seat_adjust).performClick()
        // The seat screen is started from the application context, so its intent is on the
        // application's shadow and not the activity's.
        val seat = Robolectric.buildActivity(Device6263SeatAdjustActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        send(seat.v(R.id.tv_zero_2), "0B02")
        waitUntil("zero gravity 2 shown") { seat.v<View>(R.id.tv_zero_2).isSelected }
        waitUntil("the seat event") { api.server.events().any { it.get("type").asString == "EC0006" } }
        val event = api.server.events().first { it.get("type").asString == "EC0006" }
        // The seat event carries the chosen zero-gravity level as eventValues.model.
        assertEquals(2, event.getAsJsonObject("eventValues").get("model").asInt)
    }

    @Test
    fun collectedProgramStartsFromTheList() {
        val main = openChair()
        send(main.v(R.id.tv_power), "0101")
        main.v<View>(R.id.tv_auto).performClick()
        // The program pick is answered directly with program "05", without building the pick
        // screen.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("program", "05"))
        waitUntil("collect shown") { main.v<View>(R.id.iv_collect).visibility == View.VISIBLE }
        main.v<View>(R.id.iv_collect).performClick()
        val list = main.v<RecyclerView>(R.id.rlv_collect)
        waitUntil("listed") { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        // The server stores the program as "5", without the leading zero.
        assertEquals("5", api.server.collectionsOf("13800000001")[0].get("program").asString)
        // Sets the chair's autoeMode to 0 and pushes its status before the list tap.
        chair.autoeMode = 0
        chair.sendStatus()
        // Tapping the collected item sends program 05 to the chair as 0205.
        send(list.getChildAt(0), "0205")
        waitUntil("program shown") { main.v<TextView>(R.id.tv_current_program).text.toString() == "Program: Neck and shoulders" }
        assertTrue(main.v<View>(R.id.iv_collect).isSelected)
        main.v<View>(R.id.iv_collect).performClick()
        // Collecting again removes the item both on the server and in the list.
        waitUntil("uncollected") { api.server.collectionsOf("13800000001").isEmpty() && list.adapter!!.itemCount == 0 }
        assertTrue(!main.v<View>(R.id.iv_collect).isSelected)
    }

    /** A visitor's collections stay in the phone's database: three at most, the oldest dropped, newest first. */
    @Test
    fun visitorCollectionsStayOnThePhone() {
        // A visitor login with no token; collections then go to the phone's database and not to
        // the server.
        ProjectSpUtils.setUserInfo(Gson().fromJson("{\"isVisitor\":true}", ProjectUserInfoBean::class.java))
        val model = CollectViewModel()
        for (program in listOf("01", "02", "03", "04")) {
            model.collect(CollectBean().apply { type = 1; this.program = program })
            // Waits after each collect until it heads the list, so the four inserts happen in
            // order.
            waitUntil("collected $program") { model.collectBeans.value?.firstOrNull()?.program == program }
        }
        // After four collects, only three remain, newest first, and "01" has been dropped.
        assertEquals(listOf("04", "03", "02"), model.collectBeans.value!!.map { it.program })
    }

    @Test
    fun chairMusicPlaysOnTheChair() {
        chair.connectAsTheListDoes()
        // The music screen is opened by its router path with the chair already connected.
        ARouter.getInstance().build("/6263/music_sleep").navigation()
        val music = Robolectric.buildActivity(MusicSleepActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tracks = music.v<RecyclerView>(R.id.naoboMusicRv)
        waitUntil("tracks") { tracks.childCount > 0 }
        // Tapping the first track sends a frame whose code field is 6443.
        send(tracks.getChildAt(0), "6443")
    }
}
