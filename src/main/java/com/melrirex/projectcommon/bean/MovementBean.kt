/*
 * Holds one movement's start and end times, side, hand and rank values; gearDRank defaults to 1.
 */
package com.melrirex.projectcommon.bean

data class MovementBean(
	var startTime:Int,
	var endTime:Int,
	var sideType:Int,
	var handType:Int,
	var widthRank:Int,
	var strongRank:Int,
	var speedRank:Int,
	var gearDRank: Int = 1,
)
