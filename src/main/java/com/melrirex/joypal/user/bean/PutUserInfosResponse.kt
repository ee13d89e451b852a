package com.melrirex.joypal.user.bean

/**
 * The data of PUT /api/uac/v1/userInfos; the app reads nothing from it.
 */
class PutUserInfosResponse
