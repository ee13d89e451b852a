/*
 * Plain dialog with one volume slider for the main music track. Its starting position comes from
 * MusicService's main-track volume. Each user drag posts a JustMusicVolumeEvent on the default
 * EventBus with the slider value scaled to 0–1, the same handling the bottom-sheet volume dialog
 * uses.
 */
package com.melrirex.project6263.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.view.Window
import android.widget.SeekBar
import com.melrirex.musicmodule.MusicService
import com.melrirex.musicmodule.bean.JustMusicVolumeEvent
import com.melrirex.project6263.R
import com.melrirex.project6263.wdiget.JustVolumeWidget
import org.greenrobot.eventbus.EventBus

/**
 * 调节背景音乐音量
 */
class AdjustMusicVoiceDialog constructor(context: Context) : Dialog(context) {

    init {
        // The title feature must be requested before setContentView, so these steps must stay in
        // this order.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_adjust_music_voice)
        val mainJustVolumeWidget = findViewById<JustVolumeWidget>(R.id.mainJustVolumeWidget)
        mainJustVolumeWidget.setTitle(context.getString(R.string.volume_adjust))
        mainJustVolumeWidget.setProgressListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Kept 3 above the primary progress, so 60 gives 63.
                seekBar?.secondaryProgress = progress + 3
                if (fromUser) {
                    mainJustVolumeWidget.setProgress(progress)
                    JustMusicVolumeEvent().let {
                        // Progress 30 posts 0.3. Code-driven changes post nothing.
                        it.value = progress / 100f
                        EventBus.getDefault().post(it)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // A stored volume above zero is shown as a percentage. Zero or less falls back to the
        // device's maximum music-stream volume index, which is used directly as the progress.
        if (MusicService.playMainMusicBean.volume>0){
            mainJustVolumeWidget.setProgress((MusicService.playMainMusicBean.volume*100).toInt())
        }else{
            val audiomanage = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val streamMaxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            mainJustVolumeWidget.setProgress(streamMaxVolume)
        }
    }

}
