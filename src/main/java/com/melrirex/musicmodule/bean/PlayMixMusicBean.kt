/*
 * Holds one mixed-in sound: id, title, path, play status, its position in a list, a volume and an
 * optional asset descriptor, with every constructor argument copied into its matching field by the
 * init block.
 */
package com.melrirex.musicmodule.bean

import android.content.res.AssetFileDescriptor

class PlayMixMusicBean(
    id : Int,
    title: String,
    path: String,
    status: Int,
    index: Int,
    assetFileDescriptor : AssetFileDescriptor?
) {
   var id = 0
   var title=""
   var path=""
   var status = 1 //0,暂停 1,播放
   var index = -1//播放音频对应在List中的索引
   var volume = 0f//播放音量，额外的
   var assetFileDescriptor : AssetFileDescriptor? = null

   init {
      this.id = id
      this.title = title
      this.path = path
      this.status = status
      this.index = index
      // Volume is not a constructor parameter, so every instance starts at 0.5f rather than the
      // field's 0f initializer.
      this.volume = 0.5f //默认音效音量
      this.assetFileDescriptor = assetFileDescriptor
   }
}
