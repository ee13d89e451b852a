package com.melrirex.joypal.user.bean

/**
 * The body of PUT /api/uac/v1/userInfos: sex "1" male / "0" female, birthDate in epoch ms,
 * tolerance "1".."3".
 */
class PutUserInfoRequest {
    var userId: String? = null
    var nickName: String? = null
    var sex: String? = null
    var height: String? = null
    var weight: String? = null
    var birthDate: Long = 0
    var massageExperience: String? = null
    var tolerance: String? = null
    var image: String? = null
}
