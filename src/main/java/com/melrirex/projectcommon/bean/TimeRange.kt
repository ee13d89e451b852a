package com.melrirex.projectcommon.bean

/** A time span already taken in a DIY program, in hours: start inclusive, end exclusive. */
data class TimeRange(val start: Int, val end: Int)
