/*
 * Bottom sheet that scans for BLE devices as soon as it is created, lists each newly named device,
 * and connects to the one the user picks. The list lives in the adapter's data. selectPosition
 * holds the picked row and is shared by the item click handler, connect and refresh. On a
 * successful connection the device is stored in DataManager, indications are opened, and the
 * hosting BleScanActivity is told to fetch the serial number and start its countdown. The scan is
 * cancelled before connecting and whenever the sheet is dismissed.
 */
package com.melrirex.bleconnect.dialog

import android.bluetooth.BluetoothGatt
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils.showShort
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.base.base.BaseActivity
import com.melrirex.base.utils.DividerDecoration
import com.melrirex.base.utils.printNoNull
import com.melrirex.base.utils.toPx
import com.melrirex.bleconnect.R
import com.melrirex.bleconnect.activity.BleScanActivity
import com.melrirex.bleconnect.adapter.ScanBleListAdapter
import com.melrirex.softbllib.ble.BleTransferController
import com.melrirex.softbllib.data.BleDeviceBean
import com.melrirex.softbllib.data.DataManager

/**
 * Describe: 扫描到设备列表
 *
 */
class ScanBleListDialog(activity: BaseActivity) :
    BottomSheetDialog(activity, R.style.BottomSheetDialogStyle) {

    /**
     * The hosting activity, used for strings and the loading dialog, and cast to BleScanActivity
     * once a connection succeeds.
     */
    var activity: BaseActivity
    lateinit var adapter: ScanBleListAdapter
    /**
     * Index of the selected row in adapter.data, or -1 when nothing is selected.
     */
    private var selectPosition = -1

    companion object {
        private const val TAG = "ScanBleListDialog"
    }

    init {
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bottom_scan_ble_list)
        // Clears the default background of the bottom sheet's container view.
        delegate.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCancelable(false)
        adapter = ScanBleListAdapter()

        adapter.setOnItemClickListener { adapter, view, position ->
            if (printNoNull(this.adapter.data[position].mac).isEmpty()) {
                showShort("设备无mac")
                return@setOnItemClickListener
            }
            // Selection is shown by hiding the old row's icon and showing the new row's icon on
            // the bound views. If getViewByPosition gives null for a row, that row is left
            // unchanged.
            if (selectPosition != -1) {
                this.adapter.getViewByPosition(selectPosition, R.id.iv_select)?.visibility =
                    View.INVISIBLE
            }
            this.adapter.getViewByPosition(position, R.id.iv_select)?.visibility = View.VISIBLE
            selectPosition = position
        }

        findViewById<RecyclerView>(R.id.bleRv)?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(
                context
            )
            it.addItemDecoration(DividerDecoration(Color.parseColor("#EDEFF4"), 1.toPx))
        }

        // Scanning starts as soon as the sheet is built, so the list fills while the sheet is
        // showing.
        scanBle()
        findViewById<TextView>(R.id.tv_next)!!.setOnClickListener {
            if (!BleManager.getInstance().isBlueEnable) {
                showShort(R.string.please_open_ble)
                return@setOnClickListener
            }
            // The running scan is stopped before the connection attempt begins.
            BleManager.getInstance().cancelScan()
            connect()
        }

        findViewById<TextView>(R.id.tv_refresh)!!.setOnClickListener {
            refresh()
        }
    }

    /**
     * 扫描蓝牙设备
     */
    private fun scanBle() {
        // Turns logging on, sets reconnects to 2 attempts 5000 ms apart, and sets a 5000 ms
        // operation timeout. These settings are applied again on every scan, including each
        // refresh.
        BleManager.getInstance().enableLog(true)
            .setReConnectCount(2, 5000)
            .setOperateTimeout(5000)
        BleManager.getInstance().scan(object : BleScanCallback() {
            // Scan start and scan finish are each posted on a LiveEventBus channel whose key is
            // the same string as the payload.
            override fun onScanStarted(success: Boolean) {
                //开始扫描蓝牙
                LiveEventBus.get<String>("开始扫描蓝牙", String::class.java).post("开始扫描蓝牙")
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Reports without a device or a name are skipped. A device is added only if no
                // listed device has the same name, so repeated reports from one device add a
                // single row, and a second device that shares a listed name is never added, even
                // with a different MAC.
                if (bleDevice.device != null && bleDevice.name != null) {
                    LogUtils.e("bleDevice mac:" + bleDevice.mac)
                    adapter.data.forEach {
                        if (it.bleName.equals(bleDevice.name)) {
                            // This label leaves the whole onScanning callback, not just the
                            // forEach, so a name match skips adding the bean.
                            return@onScanning
                        }
                    }
                    val bean = BleDeviceBean()
                    bean.mac = bleDevice.mac
                    bean.bleName = bleDevice.name
                    adapter.addData(bean)
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                //停止扫描蓝牙
                LiveEventBus.get<String>("停止扫描蓝牙", String::class.java).post("停止扫描蓝牙")
            }
        })
    }

    /**
     * 连接选中的蓝牙设备
     */
    private fun connect() {
        if (selectPosition == -1) {
            showShort(activity.getString(R.string.choose_ble_first))
            return
        }
        //选中位置不在当前列表中时不处理
        if (selectPosition >= adapter.data.size) {
            return
        }
        // The selected row's MAC is the address passed to BleManager. The callbacks below drive
        // the loading dialog and DataManager's current device.
        BleManager.getInstance()
            .connect(adapter.data[selectPosition].mac, object : BleGattCallback() {
                override fun onStartConnect() {
                    activity.showLoadingDialog()
                }

                // Failure hides the loading dialog shown by onStartConnect and leaves DataManager
                // with no device.
                override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                    LogUtils.e(TAG, "连接蓝牙---onConnectFail---")
                    activity.dismissLoadingDialog()
                    DataManager.getInstance().bleDevice = null
                    showShort(R.string.connect_failed)
                }

                override fun onConnectSuccess(
                    bleDevice: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    LogUtils.e(TAG, "连接蓝牙---onConnectSuccess---")
                    activity.dismissLoadingDialog()
                    // The device is stored before indications are opened and before the serial
                    // number is requested. The casts below require the dialog to have been built
                    // with a BleScanActivity; any other BaseActivity throws ClassCastException
                    // here.
                    DataManager.getInstance().bleDevice = bleDevice
                    BleTransferController.getInstance().openBleIndicate()
                    (activity as BleScanActivity).getSerialNumber()
                    (activity as BleScanActivity).startCountDown()
                }

                override fun onDisConnected(
                    isActiveDisConnected: Boolean,
                    device: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    // A disconnect is handled the same way whether this side or the device ended
                    // it. It clears DataManager, stops indications, and disconnects and closes the
                    // GATT handle before telling the user.
                    LogUtils.e(TAG, "连接蓝牙---onDisConnected---")
                    activity.dismissLoadingDialog()
                    DataManager.getInstance().clearBle()
                    DataManager.getInstance().bleDevice = null
                    BleTransferController.getInstance().stopIndicate()
                    gatt?.disconnect()
                    gatt?.close()
                    //设备断开了
                    showShort(R.string.connect_interrupt)
                }
            })
    }

    /**
     * Overridden so that any dismissal also stops a scan that is still running.
     */
    override fun dismiss() {
        super.dismiss()
        BleManager.getInstance().cancelScan()
    }

    /**
     * Called by the refresh button. Because the list is emptied before scanBle, the name check in
     * onScanning starts fresh, and devices seen earlier are listed again.
     */
    fun refresh() {
        // The list and the selection are cleared before rescanning.
        adapter.data.clear()
        selectPosition = -1
        adapter.notifyDataSetChanged()
        scanBle()
    }
}
