package com.melrirex.base.base

/**
 * The body of POST /api/uac/v1/user/login.
 */
class UserLoginRequest {
    var userName: String? = null
    var captcha: String? = null
    var loginType: String? = null
    var password: String? = null
    var userType: String? = null
}
