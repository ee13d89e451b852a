/*
 * Boots the app from its manifest and prints a text outline of the first screen the user would
 * see. The rule starts the API server before start() runs. start() readies the phone and
 * advertises one chair before any activity exists, then builds the launcher activity. show() walks
 * the window's views depth first and prints one line per visible widget. The latest dialog, if
 * still open, is printed after the activity's own views.
 */
package com.melrirex.joypal

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.melrirex.bleconnect.phoneReady
import com.melrirex.joypal.testsupport.ApiServerRule
import com.melrirex.stubs.blechair.BleChair
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start (not part of the test run): runs the API stand-in and a chair in reach over
 * BLE, boots the app from its manifest under Robolectric, the application class and then the launcher activity, and prints what
 * the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @get:Rule
    val api = ApiServerRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Called before the chair advertises and before any activity is built, so whatever state
        // it sets is in place when the first screen starts.
        phoneReady()
        val chair = BleChair("GJ8336", "A4:C1:38:00:00:01", "GJ8336000001").advertise()
        // The launch intent comes from the manifest's launcher entry; the !! makes the test fail
        // here if the package declares none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<out Activity>
        // setup() runs create, start, post-create, resume and visible, so the tree printed below
        // is the resumed screen.
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        println("API server: ${api.server.baseUrl()}")
        println("Chair over BLE: ${chair.mac}, serial GJ8336000001")
        println("Application: ${app.javaClass.name} (${app.packageName})")
        println("Screen: ${activity.javaClass.name}")
        show(activity.window.decorView, "  ")
        // Robolectric keeps the last dialog created; it is printed only while showing, so a dialog
        // already dismissed is left out.
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("Dialog over it:")
            show(dialog.window!!.decorView, "  ")
        }
    }

    private fun show(view: View, indent: String) {
        // Returning here skips the whole subtree, since children of a hidden parent are not on
        // screen.
        if (view.visibility != View.VISIBLE) return
        // The first matching branch wins, and EditText is a TextView, so it is tested first; an
        // empty field with hint Phone prints as [input] Phone.
        when {
            view is EditText -> println("$indent[input] ${view.text.ifEmpty { view.hint ?: "" }}")
            // A link-style TextView has a movement method, so it falls through to the plain-text
            // case instead of being shown as a button.
            view is Button || (view is TextView && view.isClickable && view.movementMethod == null) -> println("$indent[button] ${view.text}")
            view is TextView && view.text.isNotEmpty() -> println("$indent${view.text}")
            // Reached by views without text, such as icons: a clickable one is listed under its
            // content description.
            view.isClickable && view.contentDescription != null -> println("$indent[button] ${view.contentDescription}")
        }
        if (view is ViewGroup) {
            // Children keep the parent's indent, so the output is a flat list in child order.
            for (i in 0 until view.childCount) show(view.getChildAt(i), indent)
        }
    }
}
