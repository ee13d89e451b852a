/*
 * Plain mutable holder that pairs an Int findDevice value with a device type code string.
 */
package com.melrirex.bleconnect.bean

class CheckDeviceResponse(
    var findDevice: Int,
    //设备型号
    var deviceTypeCode: String,
)
