/*
 * Serializable holder for the main music track: its id, title, path, play status, volume and an
 * optional asset file descriptor. Both constructors fill the same fields, and only the first sets
 * the volume.
 */
package com.melrirex.musicmodule.bean

import android.content.res.AssetFileDescriptor

import java.io.Serializable

//主音乐(带音量)
class PlayMainMusicEvent : Serializable{
    var title="";
    var path="";
    var status = 1; //0,暂停 1,播放
    var volume:Float=0.5f//主音乐的音量

    var assetFileDescriptor : AssetFileDescriptor? = null
    /**
     * Defaults to 0, but both constructors overwrite it with the given id.
     */
    var musicId = 0

    constructor(
        id : Int,
        title: String,
        path: String,
        status: Int,
        volume: Float,
        assetFileDescriptor : AssetFileDescriptor
    ) {
        this.musicId = id
        this.title = title
        this.path = path
        this.status = status
        this.volume = volume
        this.assetFileDescriptor = assetFileDescriptor
    }

    /**
     * Leaves volume at its 0.5f default, and unlike the first constructor it accepts a null
     * descriptor.
     */
    constructor(
        id : Int,
        title: String,
        path: String,
        status: Int,
        assetFileDescriptor : AssetFileDescriptor?
    ) {
        this.musicId = id
        this.title = title
        this.path = path
        this.status = status
        this.assetFileDescriptor = assetFileDescriptor
    }
}
