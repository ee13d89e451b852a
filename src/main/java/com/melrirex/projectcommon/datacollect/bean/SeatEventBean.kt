package com.melrirex.projectcommon.datacollect.bean

class SeatEventBean {
    var model = 0
    var deviceType: String? = null
}
