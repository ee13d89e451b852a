package com.melrirex.musicmodule.bean;

/**
 * DESC 改变总时长bus
 *
 */
public class ChangeMusicAllTimeEvent {
}
