/*
 * Callback contract for replies from the device, with one method per reply kind, such as device
 * id, Wi-Fi result, fault codes, or oxygen and rate values.
 */
package com.melrirex.softbllib.ble

/**
 * 智能座椅接口定义
 */
interface DevDataListener {


    fun onDevIdReply(id: String)
    fun onWifiNetReply(result: String)
    fun onDevState1Reply()
    fun onDevState2Reply()
    fun onFingerStateReply(fingerState: Int)
    fun onDevFault(faultList: List<Int>)
    fun onFatigueReply(fatigue: Int)
    fun onOxygenRateReply(oxygen: Int, rate: Int)
    fun onDevClose()
    fun onSendReply(sendType: String, result: String)
}
