package com.melrirex.projectcommon.datacollect.bean

class CollectEventBean {
    var id: String? = null
    var name: String? = null
    var type: String? = null
}
