package com.melrirex.projectcommon.datacollect.bean

class LoginEventBean {
    var userType: String? = null
    var name: String? = null
    var mobile: String? = null
}
