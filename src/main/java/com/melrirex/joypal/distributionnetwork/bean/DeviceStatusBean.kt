/*
 * Carries the cmd, code and sn strings that GetSnViewModel receives from a device status request.
 */
package com.melrirex.joypal.distributionnetwork.bean

data class DeviceStatusBean(
    val cmd: String,
    val code: String,
    val sn: String
)
