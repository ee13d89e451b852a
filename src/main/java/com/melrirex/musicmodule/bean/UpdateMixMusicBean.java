package com.melrirex.musicmodule.bean;

/**
 * DESC 修改混合内容
 *
 */
public class UpdateMixMusicBean {
}
