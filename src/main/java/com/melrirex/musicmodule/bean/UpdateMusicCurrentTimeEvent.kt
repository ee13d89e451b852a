package com.melrirex.musicmodule.bean

/** Seconds of music left. */
class UpdateMusicCurrentTimeEvent(val time: Float)
