@file:JvmName("MusicServiceKt")

package com.melrirex.musicmodule

//音乐播放状态 暂停播放
const val MUSIC_SERVER_STATUS_SUSPEND = 1

//音乐播放状态 播放中
const val MUSIC_SERVER_STATUS_PLAY_ING = 2

//音乐播放状态 继续播放
const val MUSIC_SERVER_STATUS_PLAY_RELAY = 3

/**
 * Main-music type, matched against JustMusicVolumeEvent.type.
 */
const val MUSIC_SERVER_TYPE_NAIN = 1

//混音
const val MUSIC_SERVER_TYPE_MIX = 2
