/*
 * Robolectric tests of the 6263 chair screens. Each test writes chair state into the shared
 * MassageArmchair6263E singleton through chair(), which then posts on the device-state
 * LiveEventBus key. Open screens react to that post, so the tests poll their views with waitUntil
 * instead of asserting right away. Around that flow the tests check program name and code lookups,
 * when the auto button may open the program picker, the picker's result, collect visibility, the
 * instructions pager and the error screen.
 */
package com.melrirex.project6263

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.base.utils.MassageModeToName
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.project6263.activity.AutoProgram6263Activity
import com.melrirex.project6263.activity.Device6263DeviceMainActivity
import com.melrirex.project6263.activity.Device6263MassageDIYActivity
import com.melrirex.project6263.activity.InstructionsActivity
import com.melrirex.project6263.activity.MainActivity2
import com.melrirex.softbllib.data.MassageArmchair6263E
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ControlRulesTest {
    @get:Rule
    val reset = AppReset()

    /**
     * A getter rather than a stored value, so each use asks ApplicationProvider for the current
     * application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Fields are written before the post, so anything listening on the key already sees the new
     * values. The defaults are the state in which the auto button opens the picker, as
     * controlsWaitForPowerAndResume shows. The posted payload is the same whatever the arguments,
     * so all variation reaches the screens through the singleton.
     */
    private fun chair(powerOn: Int = 1, pause: Int = 1, autoeMode: Int = 0, minute: Int = 0, second: Int = 0) {
        MassageArmchair6263E.getInstance().also {
            it.powerOn = powerOn; it.pause = pause; it.autoeMode = autoeMode; it.setOrderMinute(minute); it.setOrderSecond(second)
        }
        LiveEventBus.get("LIVE_EVENT_BUS_KEY_BLE_DEVICE_STATE_CHANGE", String::class.java).post("F7F9000E2800")
    }

    @Test
    fun programNamesAndCodes() {
        val ctx: Context = app
        // Worked lookups: mode 0xC2 is named "Stretch" and has collection code "12", and that ID
        // maps back to key "0C". An unknown ID such as "x" falls back to "00". Auto modes 0x11,
        // 0x12 and 0x13 give 1, 2 and 0.
        assertEquals("Master choice", MassageModeToName.getMassageName6263E(ctx, 0x12))
        assertEquals("Stretch", MassageModeToName.getMassageName6263E(ctx, 0xC2))
        assertEquals("AI recommend", MassageModeToName.getMassageName6263E(ctx, 0x31))
        assertEquals("12", MassageModeToName.getMassageColle6263E(0xC2))
        assertEquals("0C", MassageModeToName.getKeyByMassageID("12"))
        assertEquals("00", MassageModeToName.getKeyByMassageID("x"))
        assertEquals(listOf(1, 2, 0), listOf(0x11, 0x12, 0x13).map { MassageModeToName.getMassageAutoMode(it) })
    }

    /**
     * The gates are checked in order: power off gives one toast, a paused chair another, and only
     * the default running state starts AutoProgram6263Activity for a result.
     */
    @Test
    fun controlsWaitForPowerAndResume() {
        val main = Robolectric.buildActivity(Device6263DeviceMainActivity::class.java).setup().get()
        val auto = main.findViewById<View>(R.id.tv_auto)
        chair(powerOn = 0)
        auto.performClick()
        assertEquals("Turn the chair on first", ShadowToast.getTextOfLatestToast())
        chair(pause = 0)
        // The pause button's label changes only after the posted state reaches the screen, so the
        // click waits for it.
        waitUntil { main.findViewById<TextView>(R.id.tv_pause).text == "Start" }
        auto.performClick()
        assertEquals("Resume the massage first", ShadowToast.getTextOfLatestToast())
        // Neither refused click may have queued an activity start.
        assertNull(shadowOf(main).nextStartedActivity)
        chair()
        auto.performClick()
        assertEquals(AutoProgram6263Activity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun remainingTimeAndProgramFromTheChairState() {
        val main = Robolectric.buildActivity(Device6263DeviceMainActivity::class.java).setup().get()
        val remain = main.findViewById<TextView>(R.id.tv_remain_time)
        chair(autoeMode = 0x12, minute = 5, second = 7)
        waitUntil { remain.text.toString() == "Time left: 05 min 07 s" }
        assertEquals("Program: Master choice", main.findViewById<TextView>(R.id.tv_current_program).text.toString())
        chair(autoeMode = 0x12)
        waitUntil { remain.text.toString() == "--" }
        chair()
        waitUntil { remain.text.toString() == "Time left: --" }
        assertEquals("Program: --", main.findViewById<TextView>(R.id.tv_current_program).text.toString())
    }

    @Test
    fun autoProgramTileWaitsForConfirmOrCancel() {
        val pick = Robolectric.buildActivity(AutoProgram6263Activity::class.java).setup().get()
        pick.findViewById<View>(R.id.tv_auto_2).performClick()
        pick.findViewById<View>(R.id.tv_auto_5).performClick()
        assertFalse(pick.isFinishing)
        pick.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(pick.isFinishing)
        assertEquals("0A", shadowOf(pick).resultIntent.getStringExtra("program"))
        val cancelled = Robolectric.buildActivity(AutoProgram6263Activity::class.java).setup().get()
        cancelled.findViewById<View>(R.id.tv_auto_2).performClick()
        cancelled.findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
    }

    @Test
    fun collectHidesWhenFootRollFollowsAProgram() {
        val main = Robolectric.buildActivity(Device6263DeviceMainActivity::class.java).setup().get()
        val diy = Robolectric.buildActivity(Device6263MassageDIYActivity::class.java).setup().get()
        chair(autoeMode = 0x12)
        waitUntil { listOf(main, diy).all { it.findViewById<View>(R.id.iv_collect).visibility == View.VISIBLE } }
        // chair() does not touch rollFoot, so it is set here before the post that carries it.
        MassageArmchair6263E.getInstance().rollFoot = 1
        chair()
        waitUntil { diy.findViewById<TextView>(R.id.tv_current_program).text.toString() == "Program: Foot roll" }
        // No event is posted after this reset, so the asserts below run against what both screens
        // showed for the foot-roll state.
        MassageArmchair6263E.getInstance().rollFoot = 0
        for (screen in listOf(main, diy)) {
            assertEquals(View.GONE, screen.findViewById<View>(R.id.iv_collect).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_click_collect).visibility)
        }
    }

    @Test
    fun instructionsPageThroughPictures() {
        val main = Robolectric.buildActivity(Device6263DeviceMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_add).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(InstructionsActivity::class.java.name, intent.component!!.className)
        // The captured intent is handed to the new activity, so it starts with the same extras the
        // main screen sent.
        val pages = Robolectric.buildActivity(InstructionsActivity::class.java, intent).setup().get()
        assertEquals(3, pages.findViewById<ViewPager>(R.id.vp_instructions).adapter!!.count)
    }

    @Test
    fun errorScreenShowsTheStackTrace() {
        val main = Robolectric.buildActivity(Device6263DeviceMainActivity::class.java).setup().get()
        // A non-numeric time value is expected to end on MainActivity2. That start is read from
        // the application's shadow, not the activity's.
        main.publish("timeSet", "five", null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity2::class.java.name, intent.component!!.className)
        val error = Robolectric.buildActivity(MainActivity2::class.java, intent).setup().get()
        assertTrue(error.findViewById<TextView>(R.id.tv_error).text.contains("NumberFormatException"))
    }
}
