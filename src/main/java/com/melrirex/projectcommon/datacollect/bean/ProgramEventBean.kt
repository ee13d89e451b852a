package com.melrirex.projectcommon.datacollect.bean

class ProgramEventBean {
    var program: String? = null
    var programName: String? = null
    var type = 0
    var status = 0
    var deviceType: String? = null
}
