/*
 * Exercises the device-management screens under Robolectric against a stub API server. The list,
 * rename, delete, sharing between two phone accounts, token expiry with automatic re-login, and
 * the module start screen are each checked by driving views and then comparing the screen state
 * with the server's records. Activities are built directly or from the intent the app or ARouter
 * started. List rows are read through the BaseQuickAdapter behind each RecyclerView, after a
 * forced layout so view holders exist.
 */
package com.melrirex.jopai.devicemanage

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrirex.base.bean.LoadState
import com.melrirex.jopai.devicemanage.activity.AddShareDeviceActivity
import com.melrirex.jopai.devicemanage.activity.DeviceManageActivity
import com.melrirex.jopai.devicemanage.activity.MainActivity
import com.melrirex.jopai.devicemanage.activity.MessageActivity
import com.melrirex.jopai.devicemanage.activity.SelectDeviceActivity
import com.melrirex.jopai.devicemanage.bean.DeviceShareRequest
import com.melrirex.jopai.devicemanage.bean.UserDeviceBean
import com.melrirex.jopai.devicemanage.service.MassageApiService
import com.melrirex.joypal.devicemanage.R
import com.melrirex.joypal.testsupport.ApiServerRule
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.bind
import com.melrirex.joypal.testsupport.signIn
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.joypal.user.activity.LoginActivity
import com.melrirex.joypal.user.login
import com.melrirex.joypal.user.requestCode
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.ProjectSpUtils
import kotlinx.coroutines.runBlocking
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
class DeviceManageTest {

    @get:Rule
    val reset = AppReset()

    @get:Rule
    val api = ApiServerRule()

    /**
     * This is a getter, so the application context is fetched anew on each read.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val phoneA = "13800000001"
    private val phoneB = "13800000002"

    @Test
    fun listShowsTheChairsWithTheirCloudStatusAndRefreshes() {
        // The returned token is kept so a third chair can be bound later, without the app knowing,
        // before the refresh.
        val token = api.server.signIn(phoneA, "GJ8336000001", "EC6263C0000000002")
        val list = open(DeviceManageActivity::class.java)
        val chairs = devices(list)
        // Statuses are filled in after the rows arrive, so the wait covers both the row count and
        // a non-null isOnline on every row.
        waitUntil("status") { chairs.data.size == 2 && chairs.data.all { it.isOnline != null } }

        // The expected list pins the row order as well as each row's status.
        assertEquals(listOf("02", "01"), chairs.data.map { it.isOnline })
        assertEquals("8336 Massage Chair", row(list, 0).findViewById<TextView>(R.id.itemDeviceLabelTv).text.toString())
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.iv_add).visibility)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.iv_msg).visibility)

        // The chair is bound on the server only. It appears in the list after the pull-to-refresh,
        // which shows that the refresh reloads from the server.
        api.server.bind(token, "EC6262E00001")
        pullToRefresh(list)
        waitUntil("refreshed list") { chairs.data.size == 3 }
    }

    @Test
    fun anEmptyListOffersToAddAChair() {
        api.server.signIn(phoneA)
        val list = open(DeviceManageActivity::class.java)
        // An empty result gives no row count to wait on, so the test waits for the load state to
        // reach Success instead.
        waitUntil("loaded") { list.mViewModel.loadState.value is LoadState.Success }

        assertEquals(View.GONE, list.findViewById<View>(R.id.iv_add).visibility)
        // With no chairs, row 0 is the add-chair row, and its button opens the type choice.
        row(list, 0).findViewById<View>(R.id.addDeviceBt).performClick()
        assertEquals(SelectDeviceActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun renameSavesTheNewNameOnTheServer() {
        api.server.signIn(phoneA, "GJ8336000001")
        val list = open(DeviceManageActivity::class.java)
        waitUntil("list") { devices(list).data.size == 1 }

        row(list, 0).findViewById<View>(R.id.itemDeviceManageReNameBt).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputEt).setText("Living room")
        dialog.findViewById<View>(R.id.saveBt).performClick()

        // The list row and the server record must both show the new name, and the dialog must
        // close.
        waitUntil("renamed row") { devices(list).data.firstOrNull()?.name == "Living room" }
        assertEquals("Living room", api.server.devicesOf(phoneA).single().name)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun anEmptyNameIsRefused() {
        api.server.signIn(phoneA, "GJ8336000001")
        val list = open(DeviceManageActivity::class.java)
        waitUntil("list") { devices(list).data.size == 1 }

        row(list, 0).findViewById<View>(R.id.itemDeviceManageReNameBt).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputEt).setText("")
        dialog.findViewById<View>(R.id.saveBt).performClick()
        // There is no state change to wait for, so the looper is idled to run any pending work
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // The dialog stays open and the server keeps the default name, so an empty name was never
        // sent.
        assertTrue(dialog.isShowing)
        assertEquals("8336 Massage Chair", api.server.devicesOf(phoneA).single().name)
    }

    @Test
    fun deleteAfterConfirmUnbindsTheChair() {
        api.server.signIn(phoneA, "GJ8336000001", "EC6262E00001")
        val list = open(DeviceManageActivity::class.java)
        waitUntil("list") { devices(list).data.size == 2 }

        // Deleting needs the positive button of the confirmation dialog. Row 0 is GJ8336000001,
        // because the server keeps only the EC6262E chair afterwards.
        row(list, 0).findViewById<View>(R.id.itemDeviceManageDelBt).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil("list without it") { devices(list).data.size == 1 }
        assertEquals(listOf("EC6262E00001"), api.server.devicesOf(phoneA).map { it.sn })
    }

    @Test
    fun anExpiredTokenSignsTheCodeUserInAgainToTheSameChairs() {
        // The region is set before the login screen is built.
        ProjectSpUtils.setRegion(1)
        val login = open(LoginActivity::class.java)
        login.requestCode(phoneA)
        waitUntil("code sent") { api.server.lastCode(phoneA) != null }
        // Signs in with the code the server recorded for this phone. The login screen finishing
        // marks the end of sign-in.
        login.login(api.server.lastCode(phoneA))
        waitUntil("signed in") { login.isFinishing }
        val old = ProjectSpUtils.getUserInfo().token
        api.server.bind(old, "GJ8336000001")
        val list = open(DeviceManageActivity::class.java)
        waitUntil("list") { devices(list).data.size == 1 }

        // The shown list is kept so a reload can be detected by identity, since the row count does
        // not change.
        val shown = devices(list).data
        // After the tokens expire, the refresh must sign the same user in again and reload without
        // showing a dialog.
        api.server.expireTokens(phoneA)
        pullToRefresh(list)

        waitUntil("reloaded after re-login") { devices(list).data !== shown && ProjectSpUtils.getUserInfo().token != null }
        assertEquals(listOf("GJ8336000001"), devices(list).data.map { it.sn })
        // The re-login must restore the same account, not create a new one, which is checked
        // through the stored user id.
        assertEquals(api.server.account(phoneA).id, ProjectSpUtils.getUserInfo().user.id)
        // The safe call accepts either no dialog at all or a dialog that is not showing.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun aChairSharedWithAnotherAccountIsAcceptedInItsMessages() {
        // B is signed in first so the account exists. A is signed in last and is the account the
        // list loads.
        api.server.signIn(phoneB)
        api.server.signIn(phoneA, "GJ8336000001")
        val list = open(DeviceManageActivity::class.java)
        waitUntil("list") { devices(list).data.size == 1 }

        ARouter.getInstance().build("/devicemanage/shareDevice").withString("sn", devices(list).data[0].sn).navigation()
        // ARouter's navigation only records the start intent, so the share screen is built from
        // that intent with the sn extra.
        val share = Robolectric.buildActivity(AddShareDeviceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        share.findViewById<EditText>(R.id.inputAccountEt).setText(phoneB)
        share.findViewById<View>(R.id.nextBt).performClick()
        waitUntil("shared") { share.isFinishing }

        // Switching to B so the offer can be seen and answered from B's side.
        api.server.signIn(phoneB)
        val listB = open(DeviceManageActivity::class.java)
        val msg = listB.findViewById<ImageView>(R.id.iv_msg)
        // The message icon's background colour turns to colorMsgNew once B has an unanswered
        // offer.
        waitUntil("message icon") { (msg.drawable as GradientDrawable).color?.defaultColor == app.getColor(R.color.colorMsgNew) }
        msg.performClick()
        val messages = Robolectric.buildActivity(MessageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val offers = adapter(messages, R.id.messageRv)
        waitUntil("offer") { offers.data.size == 1 }
        row(messages, 0, R.id.messageRv).findViewById<View>(R.id.acceptIv).performClick()
        waitUntil("offer answered") { offers.data.isEmpty() }

        val shared = api.server.devicesOf(phoneB).single()
        // B's new device points back to A's device through quoteUserDeviceId rather than being a
        // separate binding.
        assertEquals(api.server.devicesOf(phoneA).single().id, shared.quoteUserDeviceId)
        val listB2 = open(DeviceManageActivity::class.java)
        waitUntil("shared chair") { devices(listB2).data.size == 1 }
        // A shared row shows the share icon and hides the rename button.
        assertEquals(View.VISIBLE, row(listB2, 0).findViewById<View>(R.id.shareIv).visibility)
        assertEquals(View.GONE, row(listB2, 0).findViewById<View>(R.id.itemDeviceManageReNameBt).visibility)
    }

    @Test
    fun aRefusedShareAddsNothing() {
        api.server.signIn(phoneB)
        api.server.signIn(phoneA, "GJ8336000001")
        // The share request is sent straight through the API service while A is signed in, without
        // the share screen; runBlocking waits for the suspending call.
        runBlocking {
            RetrofitManager.INSTANCE.createService(MassageApiService::class.java)
                .deviceShare(DeviceShareRequest().apply { sn = "GJ8336000001"; userName = phoneB })
        }
        api.server.signIn(phoneB)
        val messages = open(MessageActivity::class.java)
        val offers = adapter(messages, R.id.messageRv)
        waitUntil("offer") { offers.data.size == 1 }
        // Refusing removes the offer from the list, records the share with status "2" and gives B
        // no device.
        row(messages, 0, R.id.messageRv).findViewById<View>(R.id.refuseIv).performClick()

        waitUntil("offer answered") { offers.data.isEmpty() }
        assertEquals("2", api.server.shares().single().status)
        assertTrue(api.server.devicesOf(phoneB).isEmpty())
    }

    @Test
    fun theModuleStartScreenOpensTheTypeChoiceAndTheList() {
        ARouter.getInstance().build("/actitytytests/main2s").navigation()
        // The route opens MainActivity, which is built from the started intent so its buttons can
        // be tapped.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        main.findViewById<View>(R.id.gotoBt).performClick()
        assertEquals(SelectDeviceActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.addDeviceBt).performClick()
        assertEquals(DeviceManageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * These controllers are not recorded, so the activities are never paused or destroyed by this
     * class.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    @Suppress("UNCHECKED_CAST")
    private fun devices(list: Activity) = adapter(list, R.id.deviceManageRv) as BaseQuickAdapter<UserDeviceBean, *>

    private fun adapter(activity: Activity, rv: Int) = activity.findViewById<RecyclerView>(rv).adapter as BaseQuickAdapter<*, *>

    /** The row view at [position], laid out as the screen would show it. */
    private fun row(activity: Activity, position: Int, rv: Int = R.id.deviceManageRv): View {
        // The view is measured and laid out at 1080 by 1920 so the RecyclerView creates view
        // holders. Without this, findViewHolderForAdapterPosition returns null and the !! throws.
        val view = activity.findViewById<RecyclerView>(rv)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return view.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun pullToRefresh(activity: Activity) {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly,
        // skipping the swipe gesture. This depends on that field name existing in the library
        // version in use.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(activity.findViewById(R.id.swipeRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
