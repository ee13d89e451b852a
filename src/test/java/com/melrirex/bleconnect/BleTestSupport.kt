package com.melrirex.bleconnect

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.melrirex.bleconnect.activity.BleScanActivity
import com.melrirex.softbllib.ble.BleTransferController
import com.melrirex.softbllib.data.DataManager
import com.melrirex.joypal.testsupport.waitUntil
import com.melrirex.stubs.blechair.BleChair
import com.melrirex.projectcommon.bean.ProjectConfigWifiDeviceBean
import com.melrirex.projectcommon.utils.ProjectSpUtils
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

/** What the chair-type screen saves before it opens the scan. */
fun chairTypeChosen(typeCode: String) {
    ProjectSpUtils.setProjectConfigWifiDeviceBean(ProjectConfigWifiDeviceBean().also {
        it.typeCode = typeCode
        it.typeName = "8336 Massage Chair"
    })
}

/** On the scan screen: the chair picked from the list and Next tapped. */
fun BleScanActivity.pick(chair: BleChair) {
    val list = findViewById<RecyclerView>(R.id.bleRv)
    fun row() = (0..3).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
        .firstOrNull { it.findViewById<TextView>(R.id.nameTv).text == chair.name }
    waitUntil("${chair.name} in the list") { row() != null }
    row()!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    findViewById<View>(R.id.tv_next).performClick()
}

/** Taps the row at [position], laid out on a phone-sized screen (the test window is too small for a grid). */
fun tapRow(list: RecyclerView, position: Int) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** As the device list connects a stored chair: by its address, then indications open. */
fun BleChair.connectAsTheListDoes() {
    phoneReady()
    advertise()
    BleManager.getInstance().connect(mac, object : BleGattCallback() {
        override fun onStartConnect() {}
        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {}
        override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
            DataManager.getInstance().bleDevice = bleDevice
            BleTransferController.getInstance().openBleIndicate()
        }
        override fun onDisConnected(active: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int) {
            DataManager.getInstance().clearBle()
        }
    })
    waitUntil("the chair connected") { isConnected }
}
