package com.melrirex.bleconnect

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.melrirex.joypal.distributionnetwork.activity.SelectRoomActivity
import com.melrirex.projectcommon.bean.ProjectConfigWifiDeviceBean
import com.melrirex.projectcommon.bean.ProjectUserInfoBean
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.stubs.apiserver.ApiServer
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf

/** The phone as a user has it before adding a chair: Bluetooth and location on, permissions granted. */
fun phoneReady() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
    )
}

/** Signs in on the API stand-in and stores the user as the login screen does. */
fun signIn(server: ApiServer, userName: String) {
    val c = URL(server.baseUrl() + "api/uac/v1/user/login").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write("""{"userName":"$userName","loginType":"userName","password":"pw"}""".toByteArray()) }
    val data = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["data"]
    ProjectSpUtils.setUserInfo(Gson().fromJson(data, ProjectUserInfoBean::class.java))
}

/** What the chair-type screen saves before it opens the scan. */
fun chairTypeChosen(typeCode: String) {
    ProjectSpUtils.setProjectConfigWifiDeviceBean(ProjectConfigWifiDeviceBean().also {
        it.typeCode = typeCode
        it.typeName = "8336 Massage Chair"
    })
}

/**
 * Until the Wi-Fi screens compile on this branch, /distributionnetwork/selectroom has no table here;
 * this adds the one route (the app's own table, when present, is kept).
 */
fun routeSelectRoom() {
    val index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex")
        .apply { isAccessible = true }.get(null)
    @Suppress("UNCHECKED_CAST")
    (index as MutableMap<String, Class<out IRouteGroup>>).putIfAbsent("distributionnetwork", SelectRoomRoute::class.java)
}

class SelectRoomRoute : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/distributionnetwork/selectroom"] = RouteMeta.build(RouteType.ACTIVITY, SelectRoomActivity::class.java,
            "/distributionnetwork/selectroom", "distributionnetwork", null, -1, Int.MIN_VALUE)
    }
}
