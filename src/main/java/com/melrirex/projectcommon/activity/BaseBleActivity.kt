/*
 * Base screen for a Bluetooth-controlled device. It reacts to event-bus messages for device state,
 * command results and disconnection, and it turns named control functions into BLE commands sent
 * through the shared BleTransferController. A private connect routine links BleManager's GATT
 * callbacks to the shared DataManager. It opens indications after a connection succeeds and tears
 * down device state, indications and GATT on disconnect. Subclasses override onDeviceStateChange
 * and may call publish. Any exception caught here is shown by routing to the test screen with the
 * stack trace as its "error" extra.
 */
package com.melrirex.projectcommon.activity

import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.base.R
import com.melrirex.base.base.BaseActivity
import com.melrirex.base.mqtt.MqttManager
import com.melrirex.base.utils.SpUtil
import com.melrirex.projectcommon.constants.Constant
import com.melrirex.projectcommon.constants.IntentKeyConstant
import com.melrirex.projectcommon.constants.UrlPathConstant
import com.melrirex.softbllib.ble.BleConstant
import com.melrirex.softbllib.ble.BleTransferController
import com.melrirex.softbllib.data.DataManager

abstract class BaseBleActivity : BaseActivity() {

    /**
     * All three observers are bound to this activity's lifecycle, so they stop delivering once it
     * is destroyed; an exception while registering them opens the test screen instead.
     */
    override fun initView() {
        try {
            super.initView()
            Log.e("蓝牙数据", "initView")
            LiveEventBus
                .get(
                    BleConstant.LIVE_EVENT_BUS_KEY_BLE_DEVICE_STATE_CHANGE,
                    String::class.java
                )
                .observe(this, Observer {
                    Log.e("蓝牙数据", "LiveEventBus$it")
                    // Forwards each state string to the subclass hook; the base implementation
                    // does nothing.
                    onDeviceStateChange(it.toString())
                })

            LiveEventBus
                .get(IntentKeyConstant.LIVE_EVENT_BUS_KEY_MSG_CALL_BACK, Int::class.java)
                .observe(this, Observer {
                    sendMsgCallback(it)
                })

            LiveEventBus
                .get(DataManager.LIVE_EVENT_BUS_KEY_BLE_DIS, Int::class.java)
                .observe(this, Observer {
                    // Any integer posted on the BLE disconnect key closes this screen; the value
                    // itself is ignored.
                    finish()
                })

        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    /**
     * 设备状态变化回调
     */
    open fun onDeviceStateChange(any: String) {

    }

    override fun onStop() {
        super.onStop()

        // Clears whatever connect listener is registered on the shared MqttManager when this
        // screen leaves the foreground.
        MqttManager.getInstance().clearMqttConnectListener()
    }

    override fun onNewIntent(intent: Intent?) {
        try {
            super.onNewIntent(intent)
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops every pending post on the inherited handler so no delayed work runs against a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun connect(mac: String) {

        // Stale BLE data is cleared before a new connection starts, so nothing from a previous
        // device carries over.
        DataManager.getInstance().clearBle()

        BleManager.getInstance().connect(mac, object : BleGattCallback() {
            override fun onStartConnect() {
                // The dialog cannot be dismissed by touching outside it; the fail, success and
                // disconnect callbacks all dismiss it.
                showLoadingDialog(canceledOnTouchOutside = false)
            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                dismissLoadingDialog()
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {

                dismissLoadingDialog()

                // The device is stored on the DataManager singleton before indications are opened
                // on it.
                DataManager.getInstance().bleDevice = bleDevice

                BleTransferController.getInstance().openBleIndicate()
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                dismissLoadingDialog()

                // Teardown order: clear data and the stored device, stop indications, then
                // disconnect and close the GATT and drop every BleManager connection.
                DataManager.getInstance().clearBle()
                DataManager.getInstance().bleDevice = null

                BleTransferController.getInstance().stopIndicate()

                gatt?.disconnect()
                gatt?.close()
                BleManager.getInstance().disconnectAllDevice();

            }

        })
    }

    /**
     * Maps func to a fixed command code and passes model as the value, for example "massageSpeed"
     * with "3" becomes writeNormalCommand("07", "3"). An unrecognised func sends nothing, and
     * "massageSeat" shares its code with one "4dStreng" device type.
     */
    open fun publish(func: String?, model: String, addition: String?) {
        try {
            Log.e("蓝牙", "func=" + func + " model" + model + " addition" + addition)

            if ("massageStrength" == func) {
                BleTransferController.getInstance().writeNormalCommand("08", model)
            } else if ("massageSpeed" == func) {
                BleTransferController.getInstance().writeNormalCommand("07", model)
            } else if ("airIntensity" == func) {
                BleTransferController.getInstance().writeNormalCommand("09", model)
            } else if ("massageSeat" == func) {
                BleTransferController.getInstance().writeNormalCommand("22", model)
            } else if ("massageSeatSpeed" == func) {
                BleTransferController.getInstance().writeNormalCommand("5F", model)
            } else if ("yStatus" == func) {
                BleTransferController.getInstance().writeNormalCommand("11", model)
            } else if ("xPos" == func) {
                BleTransferController.getInstance().writeNormalCommand("06", model)
            } else if ("timeSet" == func) {
                // model must parse as an integer; otherwise the NumberFormatException is caught
                // below and routed to the test screen. When present, addition is used as the
                // preference key under which that integer is saved.
                BleTransferController.getInstance().upateTime(Integer.parseInt(model))
                if (addition != null) {
                    SpUtil.set(addition, Integer.parseInt(model))
                }
            } else if ("4dStreng" == func) {
                // For "4dStreng", addition selects the device type; TYPE_6263E and unmatched types
                // send no command.
                if (addition != Constant.TYPE_6263E) {
                    if (addition == Constant.TYPE_GJ_8336) {
                        BleTransferController.getInstance().writeNormalCommand("2F", model)
                    } else if (addition == Constant.TYPE_6262E) {
                        BleTransferController.getInstance().writeNormalCommand("22", model)
                    }
                }

            }
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    /**
     * Delegates with a null addition, so "timeSet" sent through this overload saves no preference.
     */
    open fun publish(func: String?, model: String) {
        try {
            publish(func, model, null)
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    /**
     * Every result dismisses the loading dialog; states 2, 3 and 4 also show the fail, timeout and
     * offline toasts, and any other value shows nothing.
     */
    private fun sendMsgCallback(state: Int) {
        try {
            dismissLoadingDialog()
            when (state) {
                2 -> {
                    ToastUtils.showShort(getString(R.string.send_command_fail))

                }
                3 -> {
                    ToastUtils.showShort(getString(R.string.send_command_timeout))

                }
                4 -> {
                    ToastUtils.showShort(getString(R.string.device_offline))
                }
            }
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    fun isSnExist(): Boolean {
        return true
    }

}
