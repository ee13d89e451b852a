package com.melrirex.projectcommon.bean

/**
 * The chair being added (JSON under NET_DEVICE_CONFIG_INFO): its type, chosen on the type screen,
 * then the Wi-Fi, serial and room the set-up fills in.
 */
class ProjectConfigWifiDeviceBean {
    var wifiName: String = ""
    var wifiPwd: String = ""
    var deviceName: String = ""
    var devicePwd: String = ""
    var deviceSN: String = ""
    var selectRoom: String = ""
    var id: Int = 0
    var imageSrc: String = ""
    var typeName: String = ""
    var bluetoothRules: String = ""
    var typeCode: String = ""
    var netMethod: String = ""
    var wifiRules: String = ""
}
