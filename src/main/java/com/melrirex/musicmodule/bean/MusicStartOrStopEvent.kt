/*
 * Carries one flag, isStart: true to start the music, false to stop it.
 */
package com.melrirex.musicmodule.bean

class MusicStartOrStopEvent(val isStart: Boolean)
