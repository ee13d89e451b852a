/*
 * Drives the personal-centre screens under Robolectric against the API server that ApiServerRule
 * starts, and checks what each action leaves behind: the stored login, the server's records, the
 * intents started and whether the app killed its own process. Most tests first call signedIn,
 * which creates the account on that server and stores its login, and then build UserInfoActivity
 * with centre(). Taps run at once, but replies from background threads reach the main thread only
 * when the main looper is idled. So every check on a network result goes through waitUntil or an
 * explicit idle. Each test uses its own phone number, so its queries on accounts, tokens and
 * events concern only that test's user.
 */
package com.melrirex.joypal.user

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.filedownloader.services.FileDownloadService
import com.melrirex.joypal.MainApplication
import com.melrirex.joypal.activity.WelComeActivity
import com.melrirex.joypal.testsupport.ApiServerRule
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.joypal.user.activity.AboutGJActivity
import com.melrirex.joypal.user.activity.LoginActivity
import com.melrirex.joypal.user.activity.PrivacypolicyActivity
import com.melrirex.joypal.user.activity.SelectLanguageActivity
import com.melrirex.joypal.user.activity.SelectRegionActivity
import com.melrirex.joypal.user.activity.UserDistoryActivity
import com.melrirex.joypal.user.activity.UserInfoActivity
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.service.KillSelfService
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.projectcommon.utils.SpUtil
import java.io.File
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class PersonalCentreTest {
    @get:Rule val reset = AppReset()
    @get:Rule val api = ApiServerRule()

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * their click listeners are attached; each call builds a new activity.
     */
    private fun centre() = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()

    /**
     * A restart counts as both of these together: the last activity started is the welcome screen,
     * and the process asked to be killed. startedIntents drains the shadow's queue, so this call
     * consumes every intent recorded so far.
     */
    private fun assertRestarted() {
        assertEquals(WelComeActivity::class.java.name, startedIntents().last().component?.className)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun showsVersionAndMaskedNumberAndLogsOut() {
        signedIn(api.server, "13900139001")
        val centre = centre()
        assertEquals("Version 1.0.1", centre.findViewById<TextView>(R.id.softVersion).text)
        // The stored number is masked as its first three digits, "***" and its last three:
        // 13900139001 gives "139" + "***" + "001".
        assertEquals("139***001", centre.findViewById<TextView>(R.id.userNameTv).text)

        // Logout first asks for confirmation in an AlertDialog; the positive button confirms it,
        // and idle runs the work that this posts before the token is checked.
        centre.findViewById<View>(R.id.loginOutBt).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(ProjectSpUtils.getUserInfo().token)
        // The event is sent on a background thread, so the server's event log is polled; the test
        // treats type EC0002 as the logout event.
        waitUntil("logout event") { api.server.events().any { it["type"].asString == "EC0002" } }
        assertRestarted()
    }

    @Test
    fun loggingOutWhileOfflineDoesNotCrash() {
        signedIn(api.server, "13900139006")
        val centre = centre()
        // A thread-safe list, because the handler may run on the network thread while the test
        // reads the list.
        val crashes = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Replaces the process-wide handler, so an exception on a background thread is collected
        // here instead of ending the run; the finally block restores the previous handler for
        // later tests.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:1/") // no server answers
            centre.findViewById<View>(R.id.loginOutBt).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(1000) // the event's request fails at once
            // Comparing with an empty list puts any collected throwables into the failure message.
            assertEquals(listOf<Throwable>(), crashes.toList())
            assertRestarted()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun newVersionIsDownloadedAndInstalled() {
        signedIn(api.server, "13900139002")
        // FileDownloader's download service, bound as the system would bind it
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FileDownloadService.SeparateProcessService::class.java), service.onBind(Intent()))
        val centre = centre()
        centre.findViewById<View>(R.id.checkUpBt).performClick()
        // The red dot appears once the server has answered the version check; the upgrade dialog
        // is then the latest dialog.
        waitUntil("update offered") { centre.findViewById<View>(R.id.newVersionDot).visibility == View.VISIBLE }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("New version: 1.0.02", dialog.findViewById<TextView>(R.id.dialog_shengji_version_tv).text.toString())

        dialog.findViewById<View>(R.id.buttonShengJi).performClick()
        var install: Intent? = null
        // Each poll drains the started intents and looks for the installer's ACTION_VIEW among
        // them, with a 20-second limit.
        waitUntil("installer", 20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the downloader's messages come a few ms late
            install = startedIntents().firstOrNull { it.action == Intent.ACTION_VIEW }
            install != null
        }
        // The MIME type Android uses for an APK package.
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertTrue(File(android.os.Environment.getExternalStorageDirectory(), "BEREST.apk").length() > 0)
        // The personal centre finishes itself once it has handed the file to the installer.
        assertTrue(centre.isFinishing)
    }

    @Test
    fun linksOpenAboutRegionAndPrivacyPages() {
        signedIn(api.server, "13900139003")
        val centre = centre()
        centre.findViewById<View>(R.id.aboutUsLL).performClick()
        // startedIntent returns the intent that the click queued, so the page is built with the
        // same extras the app sent.
        val about = Robolectric.buildActivity(AboutGJActivity::class.java, startedIntent(AboutGJActivity::class.java)).setup().get()
        assertEquals("About", about.findViewById<TextView>(R.id.tv_title).text)

        centre.findViewById<View>(R.id.regionLL).performClick()
        val region = Robolectric.buildActivity(SelectRegionActivity::class.java, startedIntent(SelectRegionActivity::class.java)).setup().get()
        assertEquals("Save", region.findViewById<TextView>(R.id.tvNext).text)
        region.findViewById<View>(R.id.btnOtherRegion).performClick()
        region.findViewById<View>(R.id.tvNext).performClick()
        // The other-region button is stored as region 2.
        assertEquals(2, ProjectSpUtils.getRegion())
        assertTrue(region.isFinishing)
        // With a stored login, saving the region finishes the screen without sending the user to
        // LoginActivity.
        assertFalse(startedIntents().any { it.component?.className == LoginActivity::class.java.name })

        // Opened by its router path instead of a tap; without a context, ARouter starts it from
        // the application context, so the shadow application records the intent.
        ARouter.getInstance().build("/user/Privacypolicy").navigation()
        val privacy = Robolectric.buildActivity(PrivacypolicyActivity::class.java, startedIntent(PrivacypolicyActivity::class.java)).setup().get()
        assertEquals("Privacy Policy", privacy.findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun languageIsStoredAndAppliedAfterRestart() {
        val screen = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.tvEnglish).performClick()
        screen.findViewById<View>(R.id.tvSave).performClick()
        // English is stored as 3 under APP_LANGUAGE; the default of 1 is returned only when the
        // key is missing.
        assertEquals(3, SpUtil.get("APP_LANGUAGE", 1))

        // Advancing the clock three seconds lets the delayed restart run: it starts
        // KillSelfService and kills the process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val restart = shadowOf(app).nextStartedService
        assertEquals(KillSelfService::class.java.name, restart.component?.className)
        assertEquals(app.packageName, restart.getStringExtra("PackageName"))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // The service is run by hand, with flags 0 and start id 1, as the system would start it.
        Robolectric.buildService(KillSelfService::class.java, restart).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is launched at once; the welcome screen waits for the service's "Delayed" extra
        // to elapse (0 if the extra is absent).
        assertFalse(startedIntents().any { it.component?.className == WelComeActivity::class.java.name })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(restart.getLongExtra("Delayed", 0)))
        assertEquals(WelComeActivity::class.java.name, startedIntents().last().component?.className)

        // the new process starts in the system's language; the application then applies the stored one
        val system = Configuration(app.resources.configuration).apply { setLocale(Locale.GERMAN) }
        app.resources.updateConfiguration(system, app.resources.displayMetrics)
        (app as MainApplication).onCreate()
        assertEquals(Locale.ENGLISH, app.resources.configuration.locales[0])
    }

    /**
     * The same id tv_distory is used twice: on the screen it opens the confirmation dialog, and
     * inside the dialog it confirms.
     */
    private fun deleteAccount() {
        val screen = Robolectric.buildActivity(UserDistoryActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.tv_distory).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_distory).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deletingTheAccountRemovesItAndRestarts() {
        signedIn(api.server, "13900139004")
        deleteAccount()
        // The server must drop the account, and then the app must clear the stored token.
        waitUntil("account deleted") { api.server.account("13900139004") == null }
        waitUntil("signed out") { ProjectSpUtils.getUserInfo().token == null }
        assertRestarted()
    }

    @Test
    fun expiredTokenSignsTheUserOut() {
        signedIn(api.server, "13900139005")
        // The server now refuses this user's token, so the delete request fails with an expiry
        // reply.
        api.server.expireTokens("13900139005")
        deleteAccount()
        waitUntil("signed out") { ProjectSpUtils.getUserInfo().token == null }
        assertTrue(lastToast()!!.contains("expired"))
        // A refused request leaves the account on the server and does not restart the app.
        assertNotNull(api.server.account("13900139005"))
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }
}

