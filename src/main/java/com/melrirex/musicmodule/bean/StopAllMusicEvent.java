package com.melrirex.musicmodule.bean;

/**
 * DESC 全部音乐停止播放
 *
 */
public class StopAllMusicEvent {
}
