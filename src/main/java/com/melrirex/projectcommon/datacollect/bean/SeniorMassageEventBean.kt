package com.melrirex.projectcommon.datacollect.bean

class SeniorMassageEventBean {
    var operationName: String? = null
    var command: String? = null
    var deviceType: String? = null
}
