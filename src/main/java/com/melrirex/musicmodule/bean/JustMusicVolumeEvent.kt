package com.melrirex.musicmodule.bean

/** Volume change for the music service: type 1 main music, 2 a mix slot (index); value 0..1. */
class JustMusicVolumeEvent {
    var type = 1
    var value = 0f
    var index = 0
}
