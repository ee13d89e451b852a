/*
 * Persists two music settings through ACacheUtils under fixed keys: the last played track event
 * and the total play time, each falling back to a default when nothing has been stored yet.
 */
package com.melrirex.musicmodule;

import com.melrirex.base.utils.ACacheUtils;
import com.melrirex.musicmodule.bean.PlayMainMusicEvent;

public class MusicProjectSpUtils {

  private static String MUSIC_MAIN_LAST_NAME = "MUSIC_MAIN_LAST_NAME";

  //获取上次播放的音乐
  public static PlayMainMusicEvent getMusicLastName(){
    // When nothing is cached, this returns a fresh placeholder event with an empty title and path
    // and a null descriptor.
    return (PlayMainMusicEvent) ACacheUtils
        .getObject(MUSIC_MAIN_LAST_NAME, new PlayMainMusicEvent(0, "", "", 1,null));
  }

  //存储上一次播放的事件
  public static void setMusicLastName(PlayMainMusicEvent playMainMusicEvent) {
    // Stores a copy rather than the argument: title, path, descriptor and volume are carried over,
    // while the first and fourth constructor values are always fixed at 0 and 1.
    PlayMainMusicEvent play = new PlayMainMusicEvent(0, playMainMusicEvent.getTitle(),
        playMainMusicEvent.getPath(), 1,playMainMusicEvent.getAssetFileDescriptor());
    play.setVolume(playMainMusicEvent.getVolume());
    ACacheUtils.putObject(MUSIC_MAIN_LAST_NAME,play);
  }

  //音乐播放总时长
  private static String SAVE_MUSIC_ALL_TIME = "SAVE_MUSIC_ALL_TIME";
  //获取音乐总时长 默认15分钟
  public static float getMusicAllTime(){
    // 900.0 is the 15 minutes counted in seconds.
    float musicTime = ACacheUtils.getFloat(SAVE_MUSIC_ALL_TIME, 900.0F);
    return musicTime;
  }
  //存储音乐总时长
  public static void setMusicAllTime(float time){
    ACacheUtils.putFloat(SAVE_MUSIC_ALL_TIME,time);
  }

}
