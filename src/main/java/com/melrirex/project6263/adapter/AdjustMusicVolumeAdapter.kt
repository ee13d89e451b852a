/*
 * Shows one volume slider per track in the music mix and posts the user's slider changes as
 * JustMusicVolumeEvent on the default EventBus.
 */
package com.melrirex.project6263.adapter

import android.widget.SeekBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.musicmodule.bean.JustMusicVolumeEvent
import com.melrirex.musicmodule.bean.PlayMixMusicBean
import com.melrirex.project6263.R
import com.melrirex.project6263.wdiget.JustVolumeWidget

import org.greenrobot.eventbus.EventBus

class AdjustMusicVolumeAdapter :
    BaseQuickAdapter<PlayMixMusicBean, BaseViewHolder>(R.layout.dialog_adjust_music_item) {

    override fun convert(helper: BaseViewHolder, item: PlayMixMusicBean?) {
        val view = helper.getView<JustVolumeWidget>(R.id.mainJustVolumeWidget)

        item?.let {
            view.setTitle(it.title)
            // The item's volume is a fraction that is scaled to the 0–100 progress scale, so a
            // volume of 0.35 shows as 35.
            view.setProgress((it.volume * 100).toInt())
        }
        view.setProgressListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The secondary progress always stays 3 ahead of the progress, so a progress of 40
                // draws a secondary bar at 43.
                seekBar?.secondaryProgress = progress + 3
                // Only changes made by dragging post an event, so progress set from code does not
                // send volume changes back out.
                if (fromUser) {
                    view.setProgress(progress)
                    EventBus.getDefault().post(JustMusicVolumeEvent().apply {
                        // The progress is turned back into a fraction (35 becomes 0.35) and tagged
                        // with the bound item's index so the receiver knows which track to change.
                        type = 2; value = progress / 100f; index = item!!.index

                    })
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }
}
