/*
 * Generic response wrapper holding an error code, message and payload.
 */
package com.melrirex.base.base

data class BaseResponseBean<T>(
    val errCode: String,
    val errMsg: String,
    val data: T
)
