/*
 * Bottom sheet for setting track volumes: a main-track slider above a list of mix tracks, both
 * filled from MusicService's static state when the view is created. A user drag on the main slider
 * posts a JustMusicVolumeEvent on the default EventBus, while the list rows belong to
 * AdjustMusicVolumeAdapter. onStart then clears the sheet container's background.
 */
package com.melrirex.project6263.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melrirex.musicmodule.MusicService
import com.melrirex.musicmodule.bean.JustMusicVolumeEvent
import com.melrirex.musicmodule.bean.PlayMixMusicBean
import com.melrirex.project6263.R
import com.melrirex.project6263.adapter.AdjustMusicVolumeAdapter
import com.melrirex.project6263.wdiget.JustVolumeWidget
import org.greenrobot.eventbus.EventBus

/**
 * 调节音乐音量弹窗
 */
class AdjustMusicBottomDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Each call returns a new instance with no arguments set.
         */
        fun getInstance(): AdjustMusicBottomDialog {
            return AdjustMusicBottomDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_adjust_music, null)
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.adjustRv)
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val adapter = AdjustMusicVolumeAdapter()
        recyclerView.adapter = adapter

        val mainJustVolumeWidget = inflate.findViewById<JustVolumeWidget>(R.id.mainJustVolumeWidget)
        mainJustVolumeWidget.setProgressListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The secondary progress stays 3 above the primary on every change, whether from
                // the user or from code, so 40 gives 43.
                seekBar?.secondaryProgress = progress + 3
                if (fromUser) {
                    mainJustVolumeWidget.setProgress(progress)
                    JustMusicVolumeEvent().let {
                        // Scales the 0–100 slider to a fraction, so 75 becomes 0.75. Code-driven
                        // changes have fromUser false and post nothing.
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
        // An empty main title counts as no main track, and the slider is hidden. Otherwise the
        // stored volume fraction is shown as a percentage, so 0.5 gives 50.
        if(MusicService.playMainMusicBean.title.isNotEmpty()){
            mainJustVolumeWidget.setTitle(MusicService.playMainMusicBean.title)
            mainJustVolumeWidget.visibility = View.VISIBLE
            mainJustVolumeWidget.setProgress((MusicService.playMainMusicBean.volume*100).toInt())
        }else{
            mainJustVolumeWidget.visibility = View.GONE

        }
        // Only mix tracks with a title are listed, and untitled entries are skipped.
        val list = ArrayList<PlayMixMusicBean>()
        MusicService.playMixMusicBeans.forEach {
            if (it.title.isNotEmpty()){
                list.add(it)
            }
        }
        adapter.setNewData(list)
        return inflate
    }

    override fun onStart() {
        super.onStart()

        // Looked up each time the dialog starts. If the window or the sheet view is absent, the
        // safe calls do nothing.
        dialog?.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.run {
                background = ColorDrawable(Color.TRANSPARENT)
            }

    }
}
