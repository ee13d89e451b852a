/*
 * Event keys shared by LiveEventBus senders and observers; both sides must use the same constant
 * to meet.
 */
package com.melrirex.softbllib.data

//                  *********************** 所有LiveEventBus的key ****************************

class LiveEventBusKeyConstants {

    companion object {
        //查询序列号
        const val GET_SERIAL_NUMBER_FROM_BLE = "GET_SERIAL_NUMBER_FROM_BLE"

        //从蓝牙接收回来的数据
        const val RECEIVER_DATA = "RECEIVER_DATA"

        /**
         * The text itself is the key, so editing it disconnects observers subscribed with the old
         * value.
         */
        const val BLE_SCAN_END_FIND_ITEM = "停止扫描蓝牙"
        const val BLE_SCAN_START_FIND_ITEM = "开始扫描蓝牙"
    }
}
