/*
 * Holds the latest Bluetooth or connection state code in one shared instance and pushes every
 * change to registered listeners. The broadcast receiver and the GATT callback write through
 * setBleState, and callers read curStatue or isConnect. Registering does not replay the current
 * state.
 */
package com.melrirex.softbllib.ble

/**
  * 蓝牙状态控制中心 状态分为：
  * 1--Ble打开
  * 2--Ble关闭
  * 3--连接中
  * 4--连接成功
  * 5--断开连接
  * 6--连接失败
 */
class BleStateManager private constructor() {
    /**
     * Starts as BLE_OFF until a broadcast or connection callback reports something else.
     */
    var curStatue : Int = BLE_OFF
    val isConnect :Boolean
        get() {
            return  curStatue == DEV_CONNECTED
        }

    companion object{
        val INSTANCE: BleStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            BleStateManager()
        }

        //蓝牙被打开
        const val BLE_ON = 1
        //蓝牙被关闭
        const val BLE_OFF = 2
        //开始连接
        const val START_CONNECT = 3
        //设备已连接
        const val DEV_CONNECTED = 4
        //设备断开连接
        const val DEV_DISCONNECTED = 5
        //连接失败
        const val DEV_CONNECTED_FAIL = 6
    }


    /**
     * This is a plain list with no locking, and duplicates are kept, so a listener registered
     * twice is called twice, and remove drops only one copy.
     */
    private var bleStateListeners = arrayListOf<BleStateListener>()

    /**
     * 注册蓝牙状态监听
     */
    fun registerBleStateListener(listener: BleStateListener){
        bleStateListeners.add(listener)
    }

    /**
     * 注销蓝牙状态监听
     */
    fun unRegisterBleStateListener(listener: BleStateListener){
        bleStateListeners.remove(listener)
    }

    /**
     * 手机蓝牙状态以及APP和智能座椅的连接状态,随时回调给监听的方法
     */
    fun setBleState(state :Int){
        // The value is stored and sent even when unchanged, so two BLE_ON broadcasts notify
        // listeners twice.
        curStatue = state
        // Iterating over a copy lets a listener unregister itself during its callback. Catching
        // exceptions per listener means one failure does not stop the rest from being notified.
        bleStateListeners.toList().forEach {
            try {
                it.onStateChange(state)
            }catch (e:Exception){
            e.printStackTrace()
            }
        }
    }
}
