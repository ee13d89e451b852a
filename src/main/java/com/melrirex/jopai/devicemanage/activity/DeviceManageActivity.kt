/*
 * Shows the user's devices in a two-column grid whose data arrives through view-model LiveData,
 * and each loaded list triggers one batch status query that updates each row's online value.
 * Tapping a row opens the device screen at once when the stored BLE device is connected and its
 * address matches, connects by the row's stored address, or falls back to the scan screen. Rename,
 * share and delete requests go through the view model, and each success reloads the list. The
 * field userDeviceBean holds the last tapped row and is read by connect, the reconnect dialog and
 * the refresh-event handler, so those paths only work after a tap has set it. A token-timeout
 * event triggers a new login, whose result is saved as the current user info.
 */
package com.melrirex.jopai.devicemanage.activity

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.base.base.BaseVMActivity
import com.melrirex.base.utils.CommonUtil
import com.melrirex.base.utils.DividerGridItemDecoration
import com.melrirex.base.utils.SpUtil
import com.melrirex.base.utils.ToastUtil
import com.melrirex.base.utils.getToPx
import com.melrirex.jopai.devicemanage.adapter.DeviceManageAdapter
import com.melrirex.jopai.devicemanage.bean.ChangeUserDeviceInfoRequest
import com.melrirex.jopai.devicemanage.bean.UserDeviceBean
import com.melrirex.jopai.devicemanage.dialog.DeviceReNameDialog
import com.melrirex.jopai.devicemanage.dialog.DeviceReNameDialog2
import com.melrirex.jopai.devicemanage.viewmodel.DeviceManageViewModel
import com.melrirex.joypal.devicemanage.R
import com.melrirex.projectcommon.bean.EventRefreshDeviceManageActivity
import com.melrirex.projectcommon.bean.ProjectUserInfoBean
import com.melrirex.projectcommon.dialog.ReconnectionBleDialog
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.projectcommon.utils.ProjectUtils
import com.melrirex.softbllib.ble.BleTransferController
import com.melrirex.softbllib.data.DataManager
import com.yanzhenjie.permission.AndPermission

class DeviceManageActivity : BaseVMActivity<DeviceManageViewModel>() {

    /**
     * Assigned in initRv; the observers and click handlers below read it, so initRv has to run
     * before any of them fire.
     */
    private lateinit var mAdapter: DeviceManageAdapter

    /**
     * Created on the first connection failure and then reused, so its click listeners are bound
     * only once.
     */
    private var reconnectionBleDialog: ReconnectionBleDialog? = null
    /**
     * The row the user last tapped; it is read with !! by connect, toSacnBleActivity and the
     * connect callbacks, so they assume a tap has happened.
     */
    private var userDeviceBean: UserDeviceBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_device_manage
    }

    override fun observeVM() {
        // A non-empty share list switches the second title-bar image to the variant that marks
        // pending messages.
        mViewModel.mGetDeviceShareResponseList.observe(this) {
            if (it != null && it.size > 0) {
                setSecondRightImg(R.drawable.img_msg_s)
            } else {
                setSecondRightImg(R.drawable.img_msg_n)
            }
        }
        // Replaces the adapter data, then joins all serial numbers into one comma-separated string
        // for a single batch status query.
        mViewModel.beanList.observe(this) {
            if (it != null) {
                mAdapter.setNewData(it)

                val sb = StringBuffer()
                for (s in it) {
                    sb.append(s.sn)
                    sb.append(",")
                }
                // Drops the trailing comma: serial numbers A1 and B2 give "A1,B2," and then
                // "A1,B2".
                if (sb.isNotEmpty()) {
                    sb.deleteCharAt(sb.length - 1)
                }
                // An empty list leaves the buffer empty, so no status request is sent.
                if (sb.isNotEmpty()) {
                    mViewModel.getChairStatusCol(sb.toString())
                }
            }
            // Runs even when the emitted list is null, using whatever data the adapter already
            // holds.
            setAddVis(!mAdapter.data.isEmpty())
        }
        mViewModel.mDeviceShareResponse.observe(this) {
            ToastUtils.showShort(getString(R.string.share_success))
            mViewModel.getUserDevice()
        }
        // isChangeName separates a rename from the user, which shows a toast, from the address
        // update sent by the refresh event, which shows none; both reload the list.
        mViewModel.mChangeUserDeviceInfoResponse.observe(this) {
            if (isChangeName) {
                ToastUtils.showShort(getString(R.string.change_success))
                isChangeName = false
            }
            mViewModel.getUserDevice()
        }
        // Clears the global BLE device, stops indications, drops every connection and resets the
        // stored device type, whichever device was deleted.
        mViewModel.mDeleteUserDeviceResponse.observe(this) {
            DataManager.getInstance().bleDevice = null
            BleTransferController.getInstance().stopIndicate()
            BleManager.getInstance().disconnectAllDevice()
            ProjectSpUtils.setCurDeviceTypeName("")
            ProjectSpUtils.setCurDeviceTypeCode("")
            ToastUtils.showShort(getString(R.string.delete_device_success))
            mViewModel.getUserDevice()
        }
        // Single-device status: copies the code into the first row with the same serial number and
        // redraws only that row.
        mViewModel.mGetChairStatusResponse.observe(this) {
            val count = mAdapter.data.size
            for (i in 0 until count) {
                val datum = mAdapter.data[i]
                if (datum.sn == it.sn) {
                    datum.isOnline = it.code
                    mAdapter.notifyItemChanged(i)
                    break
                }
            }
        }
        // Batch status: for each row, the first entry with a matching serial number sets the
        // online value. A conn_status of "0" gives "02", "1" gives "01", and any other value
        // leaves the row unchanged. Rows without a matching entry also keep their old value.
        mViewModel.mGetChairStatusColResponse.observe(this) {
            val count = mAdapter.data.size
            for (i in 0 until count) {
                val datum = mAdapter.data[i]
                for (s in it) {
                    if (datum.sn == s.sn) {
                        if (s.conn_status == "0") {
                            datum.isOnline = "02"
                        } else if (s.conn_status == "1") {
                            datum.isOnline = "01"
                        }
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
        }
        // A BLE disconnect broadcast redraws every row so each row re-reads the connection state.
        LiveEventBus
            .get(DataManager.LIVE_EVENT_BUS_KEY_BLE_DIS, Int::class.java)
            .observe(this) {
                mAdapter.notifyDataSetChanged()
            }
    }

    override fun initView() {
        super.initView()

        setTitle(resources.getString(R.string.device_manager))
        setBackVis(false)
        setPerVis(true)
        setMsgVis(true)
        setPerImg(R.drawable.icon_personal)
        // The personal button routes to the user info screen through ARouter.
        setPerOnclick {
            ARouter.getInstance().build("/user/info").navigation()
        }
        setMsgOnclick {
            val userInfo = ProjectSpUtils.getUserInfo()
            // Visitors get a toast instead of the message screen.
            if (userInfo.isVisitor) {
                ToastUtils.showShort(getString((R.string.visitor_no_pro_edit_user)))
                return@setMsgOnclick
            }
            ARouter.getInstance().build("/devicemanage/messgae")
                .navigation()
        }
        setAddOnclick {
            selectSupportDevice()
        }

        initRv()
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once; the refreshed rows arrive later through the beanList
            // observer.
            swipeRefresh.isRefreshing = false
            mViewModel.getUserDevice()
        }
        mViewModel.getUserDevice()
        // After a refresh event the list is reloaded. If a row was tapped earlier, the current BLE
        // device address is also written into that device's record under its existing name; with
        // no BLE device the address sent is null.
        LiveEventBus.get(EventRefreshDeviceManageActivity::class.java)
            .observe(this) {
                mViewModel.getUserDevice()
                userDeviceBean?.let {

                    Log.e("home", "更新蓝牙地址 " + DataManager.getInstance().bleDevice?.device?.address)
                    changeUserDevices(userDeviceBean!!.name, DataManager.getInstance().bleDevice?.device?.address, it)

                }
            }

        // Copies the login response into a ProjectUserInfoBean and stores it, then reloads the
        // list. If the response has no user, an empty UserBean is stored.
        mViewModel.mLoginBean.observe(this) {
            if (it != null) {
                val beanUser = ProjectUserInfoBean.UserBean()

                if (it.user != null) {
                    beanUser.id = it.user.id.toString()
                    beanUser.userName = it.user.userName
                    beanUser.mobile = it.user.mobile
                    beanUser.email = it.user.email.toString()
                    beanUser.platform = it.user.platform

                    //保存userName
                    val userName: String = it.user.userName
                    // Stored under this key so the token-timeout handler can log in again with the
                    // same name.
                    SpUtil.set("ONLYKEY", userName)

                }
                val userInfo = ProjectUserInfoBean()
                userInfo.user = beanUser
                userInfo.token = it.token
                userInfo.loginType = it.loginType
                userInfo.firstLogin = it.isFirstLogin
                userInfo.userInfo = it.userInfo
                userInfo.region = it.region
                userInfo.loginType = it.loginType
                ProjectSpUtils.setUserInfo(userInfo)
                mViewModel.getUserDevice()
            }
        }

        //token超时后重新登录
        LiveEventBus
            .get<Boolean>("LIVE_EVENT_BUS_KEY_TOKEN_TIME_OUT")
            .observe(this) {
                var userName: Any?
                //获取SpUtil的userName
                userName = SpUtil.get("ONLYKEY", "")

                if (TextUtils.isEmpty(userName.toString())) {
                    userName = System.currentTimeMillis().toString() + "@guest.com"
                }

                mViewModel.userLoginByPwd(userName.toString())
            }

    }

    override fun onResume() {
        super.onResume()

        val userInfo = ProjectSpUtils.getUserInfo()
        // Visitors skip the share query. Other users query it on every resume, so the message icon
        // stays current after returning from other screens.
        if (userInfo.isVisitor) {
            return
        }

        mViewModel.getDeviceShare()
    }

    private fun initRv() {
        // Two columns, matching the column count given to DividerGridItemDecoration below.
        findViewById<RecyclerView>(R.id.deviceManageRv).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.deviceManageRv).setHasFixedSize(true)
        mAdapter = DeviceManageAdapter()
        val userInfo = ProjectSpUtils.getUserInfo()
        // The visitor flag is read once here, so a change of account while the activity is alive
        // does not update the adapter.
        mAdapter.isVisitor = userInfo.isVisitor

        // Remembers the tapped row and saves its type code and name as the current device, then
        // picks one of three paths: open the device screen directly, connect by the saved address,
        // or scan.
        mAdapter.setOnItemClickListener { adapter, view, position ->

            this.userDeviceBean = mAdapter.data[position]
            ProjectSpUtils.setCurDeviceTypeCode(userDeviceBean!!.typeCode)
            ProjectSpUtils.setCurDeviceTypeName(userDeviceBean!!.name)


            //已经配对过手机，才能进首页
            if (DataManager.getInstance().bleDevice != null
                && DataManager.getInstance().bleDevice?.device?.address.equals(userDeviceBean!!.androidUuid, false)
                && BleManager.getInstance().isConnected(DataManager.getInstance().bleDevice)
            ) {
                // The serial number is saved before opening the device screen, the same as in the
                // connect success callback.
                SpUtil.set("sn", userDeviceBean!!.sn)
                ProjectUtils.jumpToDeviceActivity(this, userDeviceBean!!.typeCode, userDeviceBean!!.name)
            } else {
                if (!userDeviceBean!!.androidUuid.isNullOrEmpty()) {
                    connect()
                } else {
                    // With no saved address the device must be found by scanning; isReconnect and
                    // the type and name extras go to the scan screen.
                    ARouter.getInstance().build("/bleContent/scan")
                        .withBoolean("isReconnect", true)
                        .withString("typeCode", userDeviceBean!!.typeCode)
                        .withString("typeName", userDeviceBean!!.typeName)
                        .withString("name", userDeviceBean!!.name)
                        .navigation()
                }
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            // Share, rename and delete buttons inside a row act on that row's bean, not on
            // userDeviceBean.
            when (view.id) {
                R.id.itemDeviceManageShareBt -> {
                    ARouter.getInstance().build("/devicemanage/shareDevice")
                        .withString("sn", bean.sn)
                        .navigation()
                }
                R.id.itemDeviceManageReNameBt -> {
                    val dialog = DeviceReNameDialog2(mActivity, bean.name)
                    dialog.setOnSaveClickListener(object : DeviceReNameDialog.DeviceReNameDialogListener {
                        override fun successOnclick(newName: String) {
                            // An empty name keeps the dialog open and shows a toast.
                            if (newName.isEmpty()) {
                                ToastUtils.showShort(getString(R.string.please_input_name))
                                return
                            }
                            isChangeName = true

                            // The row's current androidUuid is passed back, so a rename leaves the
                            // stored address unchanged.
                            changeUserDevices(newName, bean.androidUuid, bean)
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                }
                R.id.itemDeviceManageDelBt -> {
                    // Deletion happens only after confirmation; the result comes back through
                    // mDeleteUserDeviceResponse.
                    AlertDialog.Builder(mActivity)
                        .setTitle(getString(R.string.sure_del_device_title))
                        .setNegativeButton(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setPositiveButton(R.string.confirm) { dialog, _ ->
                            mViewModel.userDevicesDelete(bean.deviceId)
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }

        // The empty-state view has its own add button, so an empty list still offers the same
        // device-type picker as the title bar.
        val inflate = LayoutInflater.from(this).inflate(R.layout.empty_device_manage_add_device, null, false)
        inflate.setPadding(0, 0, 0, 0)
        inflate.findViewById<TextView>(R.id.addDeviceBt).setOnClickListener {
            selectSupportDevice()
        }

        // A 2-column divider with 20-unit spacing, converted to pixels, on both axes.
        findViewById<RecyclerView>(R.id.deviceManageRv).addItemDecoration(DividerGridItemDecoration(2, getToPx(20), getToPx(20), true))

        mAdapter.setEmptyView(inflate)
        findViewById<RecyclerView>(R.id.deviceManageRv).adapter = mAdapter
    }

    /**
     * Copies every field from the bean into the request except name and androidUuid, which come
     * from the caller. Rename passes a new name with the old address; the refresh event passes the
     * old name with the new address.
     */
    fun changeUserDevices(newName: String, androidUuid: String?, userDeviceBean: UserDeviceBean) {
        val request = ChangeUserDeviceInfoRequest()
        request.id = userDeviceBean.id
        request.name = newName
        request.readUuid = userDeviceBean.readUuid
        request.writerUuid = userDeviceBean.writerUuid
        request.peripheralUuid = userDeviceBean.peripheralUuid
        request.iosUuid = userDeviceBean.iosUuid

        request.androidUuid = androidUuid
        request.bluetoothName = userDeviceBean.bluetoothName
        request.label = userDeviceBean.label
        mViewModel.changeUserDevices(userDeviceBean.deviceId, request)

    }

    private fun selectSupportDevice() {
        ARouter.getInstance().build("/devicemanage/chooseDevice").navigation()
    }

    /**
     * Time of the last back press, used for double-press exit.
     */
    var backTime = 0L
    /**
     * The first back press shows a toast because the gap since 0 is large. A second press within
     * 2000 ms finishes the activity; a press after 2500 ms only shows the toast again and restarts
     * the window. Returning true consumes the key in both cases.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val time = System.currentTimeMillis() - backTime
            backTime = System.currentTimeMillis()
            if (time < 2000) {
                finish()
            } else {
                ToastUtils.showShort(getString(R.string.ret_back_app))
            }
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Connects to the tapped row's saved address after checking that Bluetooth and location are
     * on; if either is off, it shows a toast and does nothing.
     */
    private fun connect() {
        if (!BleManager.getInstance().isBlueEnable) {
            ToastUtil.showToast(getString(R.string.please_open_ble), Toast.LENGTH_SHORT)
            Log.e("home", "AndPermission please_open_ble")
            return
        }
        if (!CommonUtil.isOPenGPS(mActivity)) {
            ToastUtil.showToast(getString(R.string.please_open_gps), Toast.LENGTH_SHORT)
            return
        }


        // Existing links and stored BLE state are dropped first, so only the new device is
        // connected and held in DataManager.
        BleManager.getInstance().disconnectAllDevice()
        BleTransferController.getInstance().stopIndicate()
        DataManager.getInstance().clearBle()

        BleManager.getInstance().connect(userDeviceBean!!.androidUuid, object : BleGattCallback() {
            override fun onStartConnect() {
                // 连接开始前的方法，主线程中运行
                showLoadingDialog(canceledOnTouchOutside = false)

            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                // 连接失败的方法，主线程中运行
                dismissLoadingDialog()
                showReconnectDialog()
            }

            // On success the device becomes the global current device, indications are opened,
            // rows are redrawn, and the device screen opens with the serial number saved.
            override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                // 连接成功后的方法，主线程中运行
                dismissLoadingDialog()
                DataManager.getInstance().bleDevice = bleDevice
                BleTransferController.getInstance().openBleIndicate()
                mAdapter.notifyDataSetChanged()
                SpUtil.set("sn", userDeviceBean!!.sn)
                ProjectUtils.jumpToDeviceActivity(this@DeviceManageActivity, userDeviceBean!!.typeCode, userDeviceBean!!.name)
            }

            // A disconnect clears all stored BLE state, closes the GATT and drops remaining
            // connections, then redraws the rows so none still shows as connected.
            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                dismissLoadingDialog()
                //断开连接后的方法，主线程中运行 isActiveDisConnected是否主动断开连接
                DataManager.getInstance().clearBle()
                DataManager.getInstance().bleDevice = null
                BleTransferController.getInstance().stopIndicate()
                gatt?.disconnect()
                gatt?.close()
                BleManager.getInstance().disconnectAllDevice()

                mAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Opens the scan screen with the same extras the item click uses when no address is saved.
     */
    fun toSacnBleActivity() {
        ARouter.getInstance().build("/bleContent/scan")
            .withBoolean("isReconnect", true)
            .withString("typeCode", userDeviceBean!!.typeCode)
            .withString("typeName", userDeviceBean!!.typeName)
            .withString("name", userDeviceBean!!.name)
            .navigation()
    }

    /**
     * Shown after a failed connect. "Auto" retries connect with the same address, "manual" asks
     * for location and Bluetooth permissions and then scans, and cancel clears the BLE state.
     */
    private fun showReconnectDialog() {
        if (reconnectionBleDialog == null) {
            reconnectionBleDialog = ReconnectionBleDialog(mActivity)
            reconnectionBleDialog!!.setTitle(getString(R.string.ble_connect_failed))
            reconnectionBleDialog!!.setContent(getString(R.string.ble_connect_failed_tip))
            reconnectionBleDialog!!.setReconnectText(getString(R.string.auto_reconnection))
            reconnectionBleDialog!!.setOnReconnectClickListener {

                connect()
                reconnectionBleDialog!!.dismiss()
            }
            reconnectionBleDialog!!.setOnHandReconnectClickListener {
                AndPermission.with(this)
                    .runtime()
                    .permission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN
                    )
                    .onGranted {
                        // The same Bluetooth and location checks as connect are repeated after
                        // permissions are granted, before opening the scan screen.
                        if (!BleManager.getInstance().isBlueEnable) {
                            ToastUtil.showToast(getString(R.string.please_open_ble), Toast.LENGTH_SHORT)
                            Log.e("home", "AndPermission please_open_ble")
                            return@onGranted
                        }
                        if (!CommonUtil.isOPenGPS(mActivity)) {
                            ToastUtil.showToast(getString(R.string.please_open_gps), Toast.LENGTH_SHORT)
                            return@onGranted
                        }
                        toSacnBleActivity()
                    }
                    .onDenied {
                        ToastUtil.showToast(getString(R.string.ble_permission_denied), Toast.LENGTH_SHORT)
                    }
                    .start()

                // The dialog closes as soon as the permission request starts; it does not wait for
                // the result.
                reconnectionBleDialog!!.dismiss()

            }
            reconnectionBleDialog!!.setOnCancelClickListener {
                DataManager.getInstance().clearBle()
                reconnectionBleDialog!!.dismiss()
            }

        }
        // Repeated failures reuse the showing dialog instead of stacking new ones.
        if (!reconnectionBleDialog!!.isShowing) {
            Log.e("home", "reconnectionBleDialog.show")

            reconnectionBleDialog!!.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("杀死", "onDestroy: ")
    }

    /**
     * Ends the app's own process; any exception thrown is ignored.
     */
    fun restartApp() {
        try {
            // 杀死当前进程
            android.os.Process.killProcess(android.os.Process.myPid())
        } catch (e: Exception) {
        }
    }

    /**
     * Tells the base activity which view model class to create for mViewModel.
     */
    override fun providerVMClass(): Class<DeviceManageViewModel> {
        return DeviceManageViewModel::class.java

    }

    /**
     * Set to true by the rename dialog and reset by the change-response observer after it shows
     * its toast.
     */
    internal var isChangeName = false
}
