/*
 * One custom program: type code, name and content text, with optional numeric and user ids and
 * timestamps. Platform defaults to a fixed value.
 */
package com.melrirex.projectcommon.bean

data class DiyBean (
    var typeCode: String,
    var diyName: String,
    var content: String,
    var appIndex: Int? = null,

    var id: Int? = null,
    var userId: String? = null,

    var createTime: Long? = null,
    var updateTime: Long? = null,
    var platform:String="gujiaanmoyi"
)
