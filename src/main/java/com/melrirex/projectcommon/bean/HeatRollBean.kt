/*
 * A bare start and end time span, used by both the heat and roller lists.
 */
package com.melrirex.projectcommon.bean

data class HeatRollBean(
    var startTime: Int,
    var endTime: Int
)
