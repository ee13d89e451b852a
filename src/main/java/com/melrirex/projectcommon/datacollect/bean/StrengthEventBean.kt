package com.melrirex.projectcommon.datacollect.bean

class StrengthEventBean {
    var strength = 0
    var type = 0
    var programName: String? = null
    var program: String? = null
    var deviceType: String? = null
}
