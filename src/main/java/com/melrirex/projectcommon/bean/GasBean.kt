/*
 * Time span with separate shoulder, hand, seat and leg rank values.
 */
package com.melrirex.projectcommon.bean

data class GasBean(
    var startTime: Int,
    var endTime: Int,
    var shoulderRank: Int,
    var handRank: Int,
    var seatRank: Int,
    var legRank: Int

)
