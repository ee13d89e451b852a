/*
 * Covers signing in: choosing a region decides whether the login screen takes a phone number or an
 * e-mail address, and a code from the API server then signs the user in. loginScreen saves the
 * region first, as a user would, and builds LoginActivity from the intent that this starts. The
 * codes are read back from the server with lastCode, so the tests type the real code or one sure
 * to differ from it. Requests and events are checked on the server, and local results through the
 * stored user info, toasts and started intents.
 */
package com.melrirex.joypal.user

import android.os.Looper
import android.text.InputType
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.melrirex.joypal.testsupport.ApiServerRule
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.joypal.user.activity.LoginActivity
import com.melrirex.joypal.user.activity.SelectRegionActivity
import com.melrirex.joypal.user.activity.UserInfoActivity
import com.melrirex.joypal.user.activity.UserRegisterActivity
import com.melrirex.projectcommon.activity.MyWebViewActivity
import com.melrirex.projectcommon.constants.Constant
import com.melrirex.projectcommon.utils.ProjectSpUtils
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

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val reset = AppReset()
    @get:Rule val api = ApiServerRule()

    private fun loginScreen(region: Int): LoginActivity {
        val choice = Robolectric.buildActivity(SelectRegionActivity::class.java).setup().get()
        // Region 1 taps the mainland button; any other value taps the other-region button.
        choice.findViewById<TextView>(if (region == 1) R.id.btnChineseMainland else R.id.btnOtherRegion).performClick()
        choice.findViewById<TextView>(R.id.tvNext).performClick()
        assertTrue(choice.isFinishing)
        assertEquals(region, ProjectSpUtils.getRegion())
        return Robolectric.buildActivity(LoginActivity::class.java, startedIntent(LoginActivity::class.java)).setup().get()
    }

    @Test
    fun smsSignInSavesTheUserThenProfileThenDeviceList() {
        val login = loginScreen(1)
        login.requestCode("13800138000")
        waitUntil("code sent") { api.server.lastCode("13800138000") != null }
        // While the resend countdown runs, the button's text ends in "s" and the button is
        // disabled.
        waitUntil("countdown") { login.findViewById<TextView>(R.id.tv_get_code).text.endsWith("s") }
        assertFalse(login.findViewById<TextView>(R.id.tv_get_code).isEnabled)

        login.login(api.server.lastCode("13800138000"))
        waitUntil("signed in") { login.isFinishing }

        val user = ProjectSpUtils.getUserInfo()
        assertEquals("13800138000", user.user.mobile)
        assertEquals(api.server.account("13800138000").id, user.user.id)
        assertFalse(user.token.isNullOrEmpty())
        // The login event is sent after the screen closes, so it is polled; EC0001 is the type
        // this test treats as the login event.
        waitUntil("login event") { api.server.events().any { it["type"].asString == "EC0001" } }
        // a new account completes its profile first; skipping it opens the device list
        val profile = Robolectric.buildActivity(UserRegisterActivity::class.java, startedIntent(UserRegisterActivity::class.java)).setup().get()
        profile.findViewById<TextView>(R.id.tv_skip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DEVICE_LIST, startedIntents().last().component?.className)
    }

    @Test
    fun wrongCodeIsRefused() {
        val login = loginScreen(1)
        login.requestCode("13800138001")
        waitUntil { api.server.lastCode("13800138001") != null }
        // Picks whichever of two fixed codes differs from the one the server sent.
        val wrong = if (api.server.lastCode("13800138001") == "000000") "111111" else "000000"
        login.login(wrong)
        waitUntil("refusal") { lastToast()?.contains("verification code") == true }
        assertFalse(login.isFinishing)
        assertNull(ProjectSpUtils.getUserInfo().token)
    }

    @Test
    fun mainlandNumberIsCheckedBeforeACodeIsSent() {
        val login = loginScreen(1)
        // A 7-digit number is refused for length before any request is made.
        login.requestCode("1380013")
        assertEquals(login.getString(R.string.input_phone_num_len_less_err), lastToast())
        // Eleven digits, but refused with the general phone error.
        login.requestCode("23800138000")
        assertEquals(login.getString(R.string.input_phone_err), lastToast())
        login.type(R.id.et_code, "123456")
        // The agreement box is left unticked, so signing in is refused with a prompt.
        login.findViewById<TextView>(R.id.tv_login).performClick()
        assertEquals(login.getString(R.string.please_read_user_agreement), lastToast())
        // Idling runs anything that was queued, so an empty server log means that no code request
        // was ever made.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(api.server.lastCode("1380013"))
        assertNull(api.server.lastCode("23800138000"))
    }

    @Test
    fun emailSignInOutsideTheMainland() {
        val login = loginScreen(2)
        assertEquals(login.getString(R.string.login_tip_mail), login.findViewById<TextView>(R.id.tv_tip).text)
        // Outside the mainland, the contact field takes e-mail input.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, login.findViewById<EditText>(R.id.et_phone).inputType)
        login.requestCode("ana@example.com")
        waitUntil("mail sent") { api.server.lastCode("ana@example.com") != null }
        login.login(api.server.lastCode("ana@example.com"))
        waitUntil("signed in") { login.isFinishing }
        assertEquals("ana@example.com", ProjectSpUtils.getUserInfo().user.email)
        // An e-mail sign-in is stored with login type "emailQuick".
        assertEquals("emailQuick", ProjectSpUtils.getUserInfo().loginType)
    }

    @Test
    fun moduleStartScreenOpensLoginAndPersonalCentre() {
        val start = Robolectric.buildActivity(com.melrirex.joypal.user.activity.MainActivity::class.java).setup().get()
        start.findViewById<TextView>(R.id.loginBt).performClick()
        // Each startedIntents call drains the queue, so single() sees only the intent started by
        // the latest tap.
        assertEquals(LoginActivity::class.java.name, startedIntents().single().component?.className)
        start.findViewById<TextView>(R.id.userInfoBt).performClick()
        assertEquals(UserInfoActivity::class.java.name, startedIntents().single().component?.className)
    }

    @Test
    fun agreementLinkOpensTheWebPage() {
        val login = loginScreen(1)
        login.findViewById<TextView>(R.id.tv_agreement).performClick()
        val page = Robolectric.buildActivity(MyWebViewActivity::class.java, startedIntent(MyWebViewActivity::class.java)).setup().get()
        assertEquals(page.getString(R.string.agreement), page.findViewById<TextView>(R.id.tv_title).text)
        // The web page loads the agreement address from Constant.
        assertEquals(Constant.AGREE_MENT_URL, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
