/*
 * Mutable profile holder. Every field defaults to null except birthDate, which reads 0 when unset;
 * height, weight and tolerance are kept as strings.
 */
package com.melrirex.joypal.user.bean

/**
 * The profile of GET /api/uac/v1/userInfos/{id}.
 */
class UserInfosBean {
    var id: String? = null
    var avatar: String? = null
    var nickName: String? = null
    var sex: String? = null
    var birthDate: Long = 0
    var height: String? = null
    var weight: String? = null
    var tolerance: String? = null
    var massageExperience: String? = null
    var image: String? = null
}
