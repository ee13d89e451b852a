package com.melrirex.joypal.user

import android.app.Application
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.melrirex.joypal.user.activity.LoginActivity
import com.melrirex.projectcommon.bean.ProjectUserInfoBean
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.stubs.apiserver.ApiServer
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf

const val DEVICE_LIST = "com.melrirex.jopai.devicemanage.activity.DeviceManageActivity"

val app: Application get() = ApplicationProvider.getApplicationContext()

/** The activities started since the last call, oldest first. */
fun startedIntents(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

fun startedIntent(cls: Class<*>): Intent = startedIntents().last { it.component?.className == cls.name }

/** A user who signed in by SMS code on an earlier run of the app: the account exists and its login is stored. */
fun signedIn(server: ApiServer, phone: String): ProjectUserInfoBean {
    URL("${server.baseUrl()}api/uac/v1/user/captcha?countryCode=86&mobile=$phone&email=&platform=gujiaanmoyi&type=login").readText()
    val conn = URL("${server.baseUrl()}api/uac/v1/user/login").openConnection() as HttpURLConnection
    conn.requestMethod = "POST"
    conn.doOutput = true
    conn.setRequestProperty("Content-Type", "application/json")
    conn.outputStream.write("""{"userName":"$phone","captcha":"${server.lastCode(phone)}","loginType":"quickLogin"}""".toByteArray())
    val data = JsonParser.parseString(conn.inputStream.reader().readText()).asJsonObject["data"]
    return Gson().fromJson(data, ProjectUserInfoBean::class.java).also { ProjectSpUtils.setUserInfo(it) }
}

fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/** On the login screen: types the phone number or e-mail and asks for a code. */
fun LoginActivity.requestCode(contact: String) {
    type(R.id.et_phone, contact)
    findViewById<TextView>(R.id.tv_get_code).performClick()
}

/** On the login screen: types the code, accepts the agreement and signs in. */
fun LoginActivity.login(code: String) {
    type(R.id.et_code, code)
    findViewById<CheckBox>(R.id.cb_agree).isChecked = true
    findViewById<TextView>(R.id.tv_login).performClick()
}

/** The text of the latest toast (the app's ToastUtils shows its text in a view of its own). */
fun lastToast(): String? {
    shadowOf(android.os.Looper.getMainLooper()).idle()
    return org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
}
