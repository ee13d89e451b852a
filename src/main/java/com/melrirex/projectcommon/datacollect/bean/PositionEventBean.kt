package com.melrirex.projectcommon.datacollect.bean

class PositionEventBean {
    var model = 0
    var fixedPosition = 0
    var program: String? = null
    var type = 0
    var deviceType: String? = null
}
