package com.melrirex.softbllib.data

/**
 * One chair found by the scan: its name and address.
 */
class BleDeviceBean {
    var mac: String? = null
    var bleName: String? = null
}
