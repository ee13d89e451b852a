/*
 * BleStateManager pushes each state code to observers through this contract, from BLE_ON through
 * DEV_CONNECTED_FAIL.
 */
package com.melrirex.softbllib.ble

interface BleStateListener {
    /**
     * 蓝牙各个状态
     * 与智能座椅通讯的蓝牙状态监听
     */
    fun onStateChange(state: Int)
}
