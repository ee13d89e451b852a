package com.melrirex.projectcommon.datacollect.bean

class WidthEventBean {
    var widthGear = 0
    var type = 0
    var program: String? = null
    var deviceType: String? = null
}
