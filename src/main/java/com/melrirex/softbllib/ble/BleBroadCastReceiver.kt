/*
 * Turns Android's Bluetooth adapter on/off broadcasts into BleStateManager state codes, so
 * listeners registered there hear phone Bluetooth changes together with connection events.
 */
package com.melrirex.softbllib.ble

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 监听手机端蓝牙开关状态
 * */
class BleBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent fails this check, and a missing extra defaults to 0, which matches no
        // branch; transitional states such as turning on or turning off are ignored too.
        if (BluetoothAdapter.ACTION_STATE_CHANGED == intent?.action) {
            // 手机端蓝牙状态
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                BluetoothAdapter.STATE_ON -> {
                    BleStateManager.INSTANCE.setBleState( BleStateManager.BLE_ON)
                }

                BluetoothAdapter.STATE_OFF -> {
                    BleStateManager.INSTANCE.setBleState( BleStateManager.BLE_OFF)
                }
            }
        }
    }
}
