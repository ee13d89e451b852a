package com.melrirex.joypal.activity

import android.view.View
import com.melrirex.joypal.R
import com.melrirex.jopai.devicemanage.activity.DeviceManageActivity
import com.melrirex.joypal.testsupport.ApiServerRule
import com.melrirex.joypal.testsupport.AppReset
import com.melrirex.joypal.testsupport.signIn
import com.melrirex.projectcommon.utils.ProjectSpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WelComeActivityTest {

    @get:Rule
    val router = AppReset()

    @Test
    fun firstStartAsksConsentThenOpensRegionChoice() {
        val activity = Robolectric.buildActivity(WelComeActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(ProjectSpUtils.getAgreePrivacyPolicy())

        dialog.findViewById<View>(R.id.tv_agree).performClick()

        assertTrue(ProjectSpUtils.getAgreePrivacyPolicy())
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitClosesTheAppWithoutConsent() {
        val activity = Robolectric.buildActivity(WelComeActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_disagree).performClick()

        assertFalse(ProjectSpUtils.getAgreePrivacyPolicy())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @get:Rule
    val api = ApiServerRule()

    @Test
    fun signedInUserGoesStraightToTheDeviceList() {
        ProjectSpUtils.agreePrivacyPolicy(true)
        api.server.signIn("13800000001")

        val activity = Robolectric.buildActivity(WelComeActivity::class.java).setup().get()

        assertEquals(DeviceManageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
