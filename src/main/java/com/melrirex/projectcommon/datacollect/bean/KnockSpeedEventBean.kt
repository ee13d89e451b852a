package com.melrirex.projectcommon.datacollect.bean

class KnockSpeedEventBean {
    var speed = 0
    var type = 0
    var programName: String? = null
    var program: String? = null
    var deviceType: String? = null
}
