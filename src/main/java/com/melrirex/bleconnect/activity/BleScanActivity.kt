/*
 * Scans for nearby Bluetooth LE devices, lets the user pick one, connects to it and asks it for
 * its serial number, then has the view model look the device up and routes by the result. Control
 * runs from the permission check to initBottom and scanBle, which fill the adapter, then through
 * the next button to connect. A successful connection triggers getSerialNumber and startCountDown.
 * The serial number comes back on an event-bus key, which cancels the timer and calls findDevice,
 * and checkDeviceResponse decides the next screen. A timeout or a failed connection ends in
 * connectFailed's dialog, which can lead back to refresh through onActivityResult.
 */
package com.melrirex.bleconnect.activity

import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.base.base.BaseVMActivity
import com.melrirex.base.utils.CommonUtil
import com.melrirex.base.utils.DividerDecoration
import com.melrirex.base.utils.SpUtil
import com.melrirex.base.utils.ToastUtil
import com.melrirex.base.utils.getToPx
import com.melrirex.base.utils.printNoNull
import com.melrirex.bleconnect.R
import com.melrirex.bleconnect.adapter.ScanBleListAdapter
import com.melrirex.bleconnect.dialog.ConnectFailedDialog
import com.melrirex.bleconnect.viewmodel.BleScanViewModel
import com.melrirex.projectcommon.bean.EventRefreshDeviceManageActivity
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.projectcommon.utils.ProjectUtils
import com.melrirex.softbllib.ble.BleTransferController
import com.melrirex.softbllib.data.BleDeviceBean
import com.melrirex.softbllib.data.DataManager
import com.yanzhenjie.permission.AndPermission

class BleScanActivity : BaseVMActivity<BleScanViewModel>() {
    companion object {
        /**
         * Used in milliseconds by CountDownTimer, so the device has 10 * 1000 = 10000 ms after
         * connecting to deliver its serial number.
         */
        private const val BLE_TIME_OUT = 10 * 1000
        private const val TAG = "BleScanActivity"
    }

    /**
     * refresh reads this to tell whether the lateinit adapter already exists; reading adapter
     * before initBottom would throw UninitializedPropertyAccessException.
     */
    private var isInitBottom = false//是否初始化底部
    private lateinit var adapter: ScanBleListAdapter
    /**
     * Index into adapter.data of the chosen row; -1 means nothing is chosen, and refresh resets it
     * to -1 whenever the list is cleared.
     */
    private var selectPosition = -1
    private var connectFailedDialog: ConnectFailedDialog? = null
    /**
     * Holds a value only while a serial number is awaited; startCountDown builds a new timer only
     * when this is null.
     */
    private var countDownTimer: CountDownTimer? = null
    private var typeCode = ""
    private var typeName = ""
    private var name = ""
    private var isReconnect = false

    override fun getLayoutId(): Int {
        return R.layout.activity_ble_scan2
    }

    override fun initView() {
        super.initView()
        // onScanStarted and onScanFinished post on these same keys, so the scan animation is
        // driven through the bus under this activity's lifecycle.
        LiveEventBus.get("开始扫描蓝牙", String::class.java).observe(this) {
            animationAction(true)
        }
        LiveEventBus.get("停止扫描蓝牙", String::class.java).observe(this) {
            animationAction(false)
        }

        LiveEventBus.get("GET_SERIAL_NUMBER_FROM_BLE", String::class.java)
            .observe(this) { sn ->
                dismissLoadingDialog()
                // Cancelling and clearing the timer keeps its onFinish from showing the failure
                // dialog after a serial number has already arrived.
                countDownTimer?.cancel()
                countDownTimer = null
                SpUtil.set("sn", sn)
                // The saved configuration bean gets the serial number only if one is already
                // stored; otherwise only the "sn" preference is written.
                ProjectSpUtils.getProjectConfigWifiDeviceBean()?.let {
                    it.deviceSN = sn
                    ProjectSpUtils.setProjectConfigWifiDeviceBean(it)
                }
                Log.e("SN==", sn)
                Log.e("关于selectRoom", "收到eventbus")
                // The lookup result arrives through checkDeviceResponse, observed below.
                mViewModel.findDevice()
            }

        // findDevice 1 with a matching type routes onward, 1 with another type shows a type error,
        // 0 shows not found, and any other value does nothing.
        mViewModel.checkDeviceResponse.observeForever {
            if (it.findDevice == 1) {
                // For example, a typeCode extra of "A" and a response deviceTypeCode of "B" give
                // the type error toast instead of navigation.
                if (typeCode == it.deviceTypeCode) {
                    // When reconnecting, the device screen is opened, the device-management screen
                    // is told to refresh, and this screen closes; otherwise room selection
                    // follows.
                    if (isReconnect) {
                        ProjectUtils.jumpToDeviceActivity(this, typeCode, name)
                        LiveEventBus.get(EventRefreshDeviceManageActivity::class.java)
                            .post(EventRefreshDeviceManageActivity())
                        finish()
                    } else {
                        Log.e("关于selectRoom", "接口回调")
                        ARouter.getInstance().build("/distributionnetwork/selectroom").navigation()
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.type_code_error), Toast.LENGTH_SHORT)
                }
            } else if (it.findDevice == 0) {
                ToastUtil.showToast(getString(R.string.not_found_device), Toast.LENGTH_SHORT)
            }

        }

        // A missing extra gives null, and calling toString on the nullable cast turns it into the
        // text "null", so these fields never hold null.
        typeCode = (intent.getStringExtra("typeCode") as String?).toString()
        typeName = (intent.getStringExtra("typeName") as String?).toString()
        name = (intent.getStringExtra("name") as String?).toString()
        isReconnect = intent.getBooleanExtra("isReconnect", false)
        setTitle(typeName)
        //检查蓝牙权限
        AndPermission.with(this).runtime()
            .permission(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.BLUETOOTH",
                "android.permission.BLUETOOTH_ADMIN"
            )
            .onGranted {
                //Granted permission operation.
                if (!BleManager.getInstance().isBlueEnable) {
                    // Returning here skips initBottom, so the list and scan start only once a
                    // later refresh passes the same checks.
                    ToastUtil.showToast(getString(R.string.please_open_ble), Toast.LENGTH_SHORT)
                    Log.e("home", "AndPermission please_open_ble")
                    return@onGranted
                }
                //检查GPS状态
                if (!CommonUtil.isOPenGPS(mActivity)) {
                    ToastUtil.showToast(getString(R.string.please_open_gps), Toast.LENGTH_SHORT)
                    return@onGranted
                }

                //打开底部滚动列表
                initBottom()
            }
            .onDenied {
                //Failure operation.
                ToastUtil.showToast(getString(R.string.ble_permission_denied), Toast.LENGTH_SHORT)
            }
            .start()

        // animationAction makes this view unclickable while a scan runs, so a refresh cannot start
        // a second scan.
        findViewById<TextView>(R.id.tv_refresh).setOnClickListener {
            LogUtils.e("refresh")
            refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scan animation, the scan and the serial countdown are stopped when the screen is
        // destroyed.
        animationAction(false)
        // Stopping the scan and the timer keeps their callbacks from updating views or opening the
        // dialog after the screen is gone.
        BleManager.getInstance().cancelScan()
        countDownTimer?.cancel()
    }

    /**
     * Both branches assume the scanIv background is an AnimationDrawable; a different background
     * makes the cast throw.
     */
    private fun animationAction(isAnimation: Boolean) {
        if (isAnimation) {
            findViewById<TextView>(R.id.tv_refresh).text = resources.getString(R.string.bl_scanning)
            findViewById<TextView>(R.id.tv_refresh).isClickable = false
            ((findViewById<ImageView>(R.id.scanIv)).background as AnimationDrawable).start()
        } else {
            findViewById<TextView>(R.id.tv_refresh).text = resources.getString(R.string.refresh)
            findViewById<TextView>(R.id.tv_refresh).isClickable = true
            ((findViewById<ImageView>(R.id.scanIv)).background as AnimationDrawable).stop()
        }
    }


    /**
     * 开启底部设备列表
     */
    private fun initBottom() {
        // Set first so that any later refresh takes the clear-and-rescan path instead of building
        // the list again.
        isInitBottom = true
        val bleRv = findViewById<RecyclerView>(R.id.bleRv)
        adapter = ScanBleListAdapter()
        adapter.bindToRecyclerView(bleRv)
        // Rows whose mac is empty after printNoNull cannot be connected to, so a tap on them
        // changes neither the selection nor the next button.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (printNoNull(
                    this.adapter.data[position].mac
                ).isEmpty()
            ) {
                return@setOnItemClickListener
            }
            // The adapter's highlight and selectPosition are kept in step, and the next button
            // appears only after the first valid choice.
            this.adapter.setCurrpositon(position)
            selectPosition = position
            findViewById<TextView>(R.id.tv_next).visibility = View.VISIBLE
        }
        if (bleRv != null) {
            bleRv.adapter = adapter
            bleRv.layoutManager =
                LinearLayoutManager(this)
            //添加分割线设置
            bleRv.addItemDecoration(
                DividerDecoration(
                    Color.parseColor("#EDEFF4"),
                    getToPx(1)
                )
            )
        }
        // The scan starts only after the adapter exists, because onScanning writes into
        // adapter.data.
        scanBle()
        //选择了设备
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            if (!BleManager.getInstance().isBlueEnable) {
                ToastUtil.showToast(getString(R.string.please_open_ble), Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // The scan is stopped before connecting, and the stored serial number is cleared so
            // that connectFailed's check reflects only this new connection.
            BleManager.getInstance().cancelScan()
            DataManager.getInstance().serialNumber = null
            connect()
        }

    }

    /**
     * 扫描蓝牙
     */
    private fun scanBle() {
        // Each scan reapplies two reconnect attempts at a 5000 ms interval and a 5000 ms operation
        // timeout.
        BleManager.getInstance().enableLog(true)
            .setReConnectCount(2, 5000)
            .setOperateTimeout(5000)
        //先断开所有蓝牙连接
        BleManager.getInstance().disconnectAllDevice()
        BleTransferController.getInstance().stopIndicate()
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                LiveEventBus.get("开始扫描蓝牙", String::class.java).post("开始扫描蓝牙")
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Results with no name are skipped, because the list is keyed by name.
                if (bleDevice.device != null && bleDevice.name != null) {
                    LogUtils.e("bleDevice mac:" + bleDevice.mac)
                    // Duplicates are found by name, not by mac: a second device advertising "X"
                    // under another mac is never listed once the first "X" is there.
                    var needAdd = true
                    //过滤重复设备
                    for (bleBean in adapter.data) {
                        if (bleBean.bleName == bleDevice.name) {
                            needAdd = false
                            break
                        }
                    }
                    if (needAdd) {
                        val bleBean = BleDeviceBean()
                        bleBean.mac = bleDevice.mac
                        bleBean.bleName = bleDevice.name
                        adapter.addData(bleBean)
                    }
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                LiveEventBus.get("停止扫描蓝牙", String::class.java).post("停止扫描蓝牙")
            }
        })
    }

    /**
     * 连接蓝牙
     */
    private fun connect() {
        // This guard matters when the list is empty, and the size check below covers a list that
        // was cleared after a selection.
        if (selectPosition == -1) {
            ToastUtil.showToast(getString(R.string.choose_ble_first), Toast.LENGTH_SHORT)
            return
        }
        if (adapter.data.size == 0) {
            return
        }
        BleTransferController.getInstance().stopIndicate()
        BleManager.getInstance()
            .connect(adapter.data[selectPosition].mac, object : BleGattCallback() {
                override fun onStartConnect() {
                    showLoadingDialog()
                }

                override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                    LogUtils.e(TAG, "连接蓝牙---onConnectFail---" + exception?.description)
                    dismissLoadingDialog()
                    // The stored device is dropped, and connectFailed shows its dialog only if no
                    // serial number has been received.
                    DataManager.getInstance().bleDevice = null
                    connectFailed()
                }

                override fun onConnectSuccess(
                    bleDevice: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    LogUtils.e(TAG, "连接蓝牙---onConnectSuccess---")
                    dismissLoadingDialog()
                    // The device is stored and indications are opened before the query, then the
                    // serial number is requested and the 10 s timeout starts.
                    DataManager.getInstance().bleDevice = bleDevice
                    BleTransferController.getInstance().openBleIndicate()
                    Log.e("关于selectRoom", "请求序列号")
                    //请求序列号
                    getSerialNumber()
                    startCountDown()
                }

                override fun onDisConnected(
                    isActiveDisConnected: Boolean,
                    device: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    // On any disconnect, the shared device state, the indications and the GATT
                    // handle are all torn down, and every remaining connection is closed.
                    LogUtils.e(TAG, "连接蓝牙---onDisConnected---")
                    dismissLoadingDialog()
                    DataManager.getInstance().bleDevice = null
                    DataManager.getInstance().clearBle()
                    BleTransferController.getInstance().stopIndicate()
                    gatt?.disconnect()
                    gatt?.close()
                    BleManager.getInstance().disconnectAllDevice()
                }
            })

    }

    /**
     * 刷新
     */
    private fun refresh() {
        // The same Bluetooth and GPS checks as the permission path are repeated here, but
        // permissions are not requested again.
        if (!BleManager.getInstance().isBlueEnable) {
            ToastUtil.showToast(getString(R.string.please_open_ble), Toast.LENGTH_SHORT)
            Log.e("home", "AndPermission please_open_ble")
            return
        }
        //检查GPS状态
        if (!CommonUtil.isOPenGPS(mActivity)) {
            ToastUtil.showToast(getString(R.string.please_open_gps), Toast.LENGTH_SHORT)
            return
        }
        // Once the list exists, the scan is stopped, rows and selection are cleared and scanning
        // restarts; before that, the list is built for the first time.
        if (isInitBottom) {
            BleManager.getInstance().cancelScan()
            adapter.data.clear()
            adapter.setCurrpositon(-1)
            selectPosition = -1
            adapter.notifyDataSetChanged()
            scanBle()
        } else {
            initBottom()
        }
    }


    fun startCountDown() {
        showLoadingDialog()
        // A timer that is already pending is left running, so repeated calls do not extend the 10
        // s window; onTick ignores its 500 ms ticks.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(BLE_TIME_OUT.toLong(), 500) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    connectFailed()
                }
            }
            countDownTimer!!.start()
        }
    }

    fun getSerialNumber() {
        showLoadingDialog()
        // The query goes out 2000 ms after connecting, on its own thread so the sleep does not
        // block the main thread; since the timer starts at once, the device has about 10000 - 2000
        // = 8000 ms to answer.
        Thread {
            Thread.sleep(2000)
            BleTransferController.getInstance().queryDevId()
        }
            .start()
    }

    fun connectFailed() {
        try {
            //如果sn没获取到，则连接失败
            if (DataManager.getInstance().serialNumber.isNullOrEmpty()) {
                LogUtils.e("onConnectSuccess ---连接设备---连接成功---获取序列号超时")
                if (connectFailedDialog == null) {
                    connectFailedDialog = ConnectFailedDialog(this)
                }
                // Choosing option 0 opens ReasonActivity with request code 0, and its result is
                // handled in onActivityResult.
                connectFailedDialog!!.setOnTextClickListener { position ->
                    if (position == 0) {
                        startActivityForResult(Intent(this, ReasonActivity::class.java), 0)
                    }
                }
                connectFailedDialog!!.show()
                // Clearing the reference lets the next startCountDown build a fresh timer;
                // exceptions from the dialog are only logged.
                countDownTimer = null
                dismissLoadingDialog()
            }
        } catch (e: Exception) {
            Log.e("Exception", "ex=" + e.message)
        }

    }

    override fun observeVM() {
    }

    override fun providerVMClass(): Class<BleScanViewModel>? {
        return BleScanViewModel::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result intent gives null and does nothing; only a "rescan" extra of true
        // closes the dialog and restarts the scan, whatever the request code.
        val rescan: Boolean? = data?.getBooleanExtra("rescan", false)
        if (rescan != null && rescan) {
            connectFailedDialog!!.dismiss()
            refresh()
        }
    }
}
