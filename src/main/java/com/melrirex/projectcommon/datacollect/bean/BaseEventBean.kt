package com.melrirex.projectcommon.datacollect.bean

class BaseEventBean {
    var type: String? = null
    var eventValues: Any? = null
    var sn: String? = null
    var userId: String? = null
}
