/*
 * Relays FastBle connection callbacks, through one lazily created shared instance, into
 * BleStateManager state codes. Once a connection succeeds, it asks BleTransferController to open
 * indications so device data can arrive.
 */
package com.melrirex.softbllib.ble

import android.bluetooth.BluetoothGatt
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

/**
 * BLE连接的状态监听
 */
class BleGattCallbackImp private constructor() : BleGattCallback() {

    var device: BleDevice? = null

    companion object {
        val INSTANCE: BleGattCallbackImp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BleGattCallbackImp()
        }
    }

    override fun onStartConnect() {
        //开始连接设备
        BleStateManager.INSTANCE.setBleState(BleStateManager.START_CONNECT)
    }

    /**
     * The failing device and the exception are dropped; listeners receive only the
     * DEV_CONNECTED_FAIL code.
     */
    override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
        //连接失败
        BleStateManager.INSTANCE.setBleState(BleStateManager.DEV_CONNECTED_FAIL)
    }

    override fun onConnectSuccess(
        bleDevice: BleDevice?,
        gatt: BluetoothGatt?,
        status: Int
    ) {
        // Listeners are told about the connection first, and only then are indications enabled.
        BleStateManager.INSTANCE.setBleState(BleStateManager.DEV_CONNECTED)
        BleTransferController.getInstance().openBleIndicate()
    }

    /**
     * No state is set here, so curStatue keeps whatever value it held before the disconnect, and
     * isConnect still returns the earlier result.
     */
    override fun onDisConnected(
        isActiveDisConnected: Boolean,
        device: BleDevice?,
        gatt: BluetoothGatt?,
        status: Int
    ) {
        //断开连接
    }

}
