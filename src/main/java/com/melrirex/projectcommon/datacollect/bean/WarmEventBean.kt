package com.melrirex.projectcommon.datacollect.bean

class WarmEventBean {
    var position: String? = null
    var switchStatus = 0
    var type = 0
    var programName: String? = null
    var program: String? = null
    var deviceType: String? = null
}
