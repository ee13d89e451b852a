/*
 * Checks that profile edits made through the app's screens reach the account on the API server and
 * are shown again when read back, and also tests the feedback form with its photo slots. Values
 * are chosen in picker dialogs: pick sets each wheel to an index and taps save, so the tests pass
 * list positions, not the values themselves. Saving runs on a network thread, so each expected
 * server value is polled with waitUntil. A chosen photo is supplied by calling the picture
 * selector's result listener directly, without a picker screen.
 */
package com.melrirex.joypal.user

import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.melrirex.base.utils.TimeUtils
import com.melrirex.base.widget.LoadingDialog
import com.melrirex.joypal.testsupport.ApiServerRule
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.joypal.user.activity.UserInfoActivity
import com.melrirex.joypal.user.activity.UserInfoEditActivity
import com.melrirex.joypal.user.activity.UserRegisterActivity
import com.melrirex.joypal.user.activity.UserSuggestActivity
import com.melrirex.joypal.user.widget.NumberPickerView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule val reset = AppReset()
    @get:Rule val api = ApiServerRule()

    /** Turns the wheels of the latest picker dialog to these positions and taps its save. */
    private fun pick(vararg wheels: Pair<Int, Int>) {
        val dialog = ShadowDialog.getLatestDialog()
        // Each wheel's value is set directly, without scrolling; different dialogs reuse the ids
        // npv_value, np_year, np_month and np_day.
        for ((id, index) in wheels) dialog.findViewById<NumberPickerView>(id).value = index
        dialog.findViewById<View>(R.id.tv_save).performClick()
    }

    /**
     * Reads the account from the server on every call, so a poll sees each new save.
     */
    private fun profile(phone: String) = api.server.account(phone).profile

    @Test
    fun editedProfileIsSavedAndReadBack() {
        signedIn(api.server, "13700137000")
        Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
            .findViewById<View>(R.id.userNameTv).performClick()
        val edit = Robolectric.buildActivity(UserInfoEditActivity::class.java, startedIntent(UserInfoEditActivity::class.java)).setup().get()
        // The test takes heightTv reading just "cm" as the sign that the fetched profile has been
        // written to the screen.
        waitUntil("profile loaded") { edit.findViewById<TextView>(R.id.heightTv).text == "cm" }

        edit.findViewById<View>(R.id.nameLL).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.inputEt).setText("Mei")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.saveBt).performClick()
        waitUntil("name saved") { profile("13700137000").nickName == "Mei" }
        edit.findViewById<View>(R.id.selectSexLL).performClick()
        // Index 0 is stored on the server as sex "1" and read back as "Male".
        pick(R.id.npv_value to 0) // male
        waitUntil("sex saved") { profile("13700137000").sex == "1" }
        edit.findViewById<View>(R.id.heightLL).performClick()
        pick(R.id.npv_value to 4) // 170
        waitUntil("height saved") { profile("13700137000").height == "170" }
        edit.findViewById<View>(R.id.selectBirthdayLL).performClick()
        // Year index 90 gives 1990, so the year wheel here starts at 1900; month and day indexes
        // start at 0, so 5 gives June and 14 gives the 15th.
        pick(R.id.np_year to 90, R.id.np_month to 5, R.id.np_day to 14) // 1990-06-15
        // The expected timestamp is built with the same TimeUtils conversion from the same
        // numbers, so the comparison does not depend on the time zone that conversion uses.
        val birth = TimeUtils.ydmTo13Long("1990", "6", "15")
        waitUntil("birthday saved") { profile("13700137000").birthDate == birth }
        edit.findViewById<View>(R.id.toleranceLL).performClick()
        // Index 1 is stored as tolerance "2" and shown as "Medium".
        pick(R.id.npv_value to 1) // medium
        waitUntil("tolerance saved") { profile("13700137000").tolerance == "2" }

        // A new activity without an intent loads the profile from the server again, so these
        // checks read back what was saved there.
        val again = Robolectric.buildActivity(UserInfoEditActivity::class.java).setup().get()
        waitUntil("read back") { again.findViewById<TextView>(R.id.nameEt).text == "Mei" }
        assertEquals("Male", again.findViewById<TextView>(R.id.sexTv).text)
        assertEquals("1990-06-15", again.findViewById<TextView>(R.id.birthdayTv).text)
        assertEquals("170cm", again.findViewById<TextView>(R.id.heightTv).text)
        assertEquals("Medium", again.findViewById<TextView>(R.id.toleranceTv).text)
    }

    @Test
    fun newAccountCompletesItsProfile() {
        signedIn(api.server, "13700137001")
        val register = Robolectric.buildActivity(UserRegisterActivity::class.java).setup().get()
        // The view model's request gets the user id only once the profile has been fetched, so the
        // save below can name the account.
        waitUntil("profile loaded") { register.mViewModel.mPutUserInfoRequest.userId != null }
        register.findViewById<View>(R.id.et_sex).performClick()
        // Index 1 is shown as "Female" and stored as "0", the opposite code from male's "1".
        pick(R.id.npv_value to 1) // female
        assertEquals("Female", register.findViewById<EditText>(R.id.et_sex).text.toString())
        register.findViewById<View>(R.id.et_select_birthday).performClick()
        // Year 85 gives 1985; month 0 gives January and day 30 gives the 31st.
        pick(R.id.np_year to 85, R.id.np_month to 0, R.id.np_day to 30) // 1985-01-31
        register.findViewById<View>(R.id.tv_next).performClick()

        waitUntil("saved") { register.isFinishing }
        assertEquals("0", profile("13700137001").sex)
        assertEquals(TimeUtils.ydmTo13Long("1985", "1", "31"), profile("13700137001").birthDate)
        assertEquals("Saved", lastToast())
        // After a save, a new account goes on to the device list.
        assertEquals(DEVICE_LIST, startedIntents().last().component?.className)
    }

    @Test
    fun feedbackWithAPictureIsStored() {
        signedIn(api.server, "13700137002")
        Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
            .findViewById<View>(R.id.suggestLL).performClick()
        val form = Robolectric.buildActivity(UserSuggestActivity::class.java, startedIntent(UserSuggestActivity::class.java)).setup().get()
        form.findViewById<EditText>(R.id.suggestContentEt).setText("Too short")
        form.findViewById<View>(R.id.btn_commit).performClick()
        // Text this short is refused with a prompt, and the form stays open.
        assertEquals(form.getString(R.string.place_input_suggest), lastToast())

        val text = "The timer stops two minutes early."
        form.findViewById<EditText>(R.id.suggestContentEt).setText(text)
        // The counter shows the typed length out of a limit of 200 characters.
        assertEquals("${text.length}/200", form.findViewById<TextView>(R.id.numberCountTv).text)
        form.findViewById<EditText>(R.id.telEt).setText("13700137002")
        // tap the empty slot; the picker screen answers with the photo the user chose
        val grid = form.findViewById<RecyclerView>(R.id.imgSelectRv)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the picker ignores taps within 800 ms of the clock's start
        // With no photos, the grid's only child is the empty add slot.
        grid.getChildAt(0).findViewById<View>(R.id.fiv).performClick()
        val photo = File(app.cacheDir, "seat.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        // This listener is the one that the tap registered with the picture selector; calling it
        // hands back the chosen photo.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { realPath = photo.path }))
        assertEquals("1/4", form.findViewById<TextView>(R.id.imgSelectCountTv).text)
        form.findViewById<View>(R.id.btn_commit).performClick()

        waitUntil("sent") { form.isFinishing }
        val stored = api.server.feedbacks().single()
        assertEquals(text, stored.content)
        assertEquals("13700137002", stored.phone)
        // The server receives the photo as Base64 without line breaks in image1, and the second
        // slot stays empty.
        assertArrayEquals(photo.readBytes(), Base64.decode(stored.image1, Base64.NO_WRAP))
        assertTrue(stored.image2.isNullOrEmpty())
    }

    @Test
    fun pictureDeletedWithADoubleTapIsRemovedOnce() {
        signedIn(api.server, "13700137003")
        val form = Robolectric.buildActivity(UserSuggestActivity::class.java).setup().get()
        val grid = form.findViewById<RecyclerView>(R.id.imgSelectRv)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        grid.getChildAt(0).findViewById<View>(R.id.fiv).performClick()
        val photo = File(app.cacheDir, "seat.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { realPath = photo.path }))
        shadowOf(Looper.getMainLooper()).idle()
        // The delete view is taken once, so the second click hits the same view before the grid
        // rebinds it.
        val delete = grid.getChildAt(0).findViewById<View>(R.id.iv_del)
        delete.performClick()
        delete.performClick() // before the grid lays out again
        assertEquals("0/4", form.findViewById<TextView>(R.id.imgSelectCountTv).text)
        // One removal only: the count is 0 and just the add slot remains, with no second item
        // removed or crash.
        assertEquals(1, grid.adapter!!.itemCount) // the empty add slot
    }

    @Test
    fun loadingDialogAddsNoWindowFlag() {
        signedIn(api.server, "13700137004")
        val form = Robolectric.buildActivity(UserSuggestActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.suggestContentEt).setText("The timer stops two minutes early.")
        form.findViewById<View>(R.id.btn_commit).performClick()
        waitUntil("sent") { form.isFinishing }
        // single() also requires that exactly one LoadingDialog was shown during the send.
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().single()
        assertEquals(0, loading.window!!.attributes.flags and WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
    }
}
