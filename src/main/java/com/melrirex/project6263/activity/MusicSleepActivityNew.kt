/*
 * Shows a screen that starts the music service, lists tracks in a four-column grid and lets the
 * user start, pause, adjust volume and change the total play time. The view model loads the list
 * and the total time, and its LiveData feeds the adapter and the time label, while LiveEventBus
 * ticks drive the circular progress. EventBus events from elsewhere set the start button's state,
 * kept in tvStart.isSelected: selected means stopped, so the next tap starts. The picked position
 * is saved in SpUtil so a reopened screen can restore the highlight while the player is still
 * running.
 */
package com.melrirex.project6263.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.musicmodule.MusicProjectSpUtils
import com.melrirex.musicmodule.MusicService
import com.melrirex.musicmodule.bean.ChangeMusicAllTimeEvent
import com.melrirex.musicmodule.bean.MusicStartOrStopEvent
import com.melrirex.musicmodule.bean.StopAllMusicEvent
import com.melrirex.musicmodule.bean.UpdateMusicCurrentTimeEvent
import com.melrirex.project6263.R
import com.melrirex.project6263.adapter.MusicHunYinListAdapter
import com.melrirex.project6263.dialog.AdjustMusicVoiceDialog
import com.melrirex.project6263.viewmodel.MusicViewModel
import com.melrirex.projectcommon.activity.BaseBleActivity
import com.melrirex.projectcommon.constants.IntentKeyConstant
import com.melrirex.projectcommon.utils.DataStatusViewUtils
import com.melrirex.projectcommon.utils.SpUtil
import kotlinx.android.synthetic.main.activity_music_sleep.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

const val MUSIC_STATUS_WAIT_DOWN = 0//正在下载中
const val MUSIC_STATUS_SUSPEND = 1//暂停播放中
const val MUSIC_STATUS_PLAY_ING = 2//播放中
const val MUSIC_STATUS_READY = 11
const val MUSIC_STATUS_EMPTY = 10//为空状态

class MusicSleepActivityNew : BaseBleActivity(), View.OnClickListener {
    private lateinit var musicViewModel: MusicViewModel
    private lateinit var musicNaoboAdapter: MusicHunYinListAdapter
    /**
     * Adapter position of the last picked track; it is saved under "SP_MUSIC_PLAY_NEW" and passed
     * to start and stop.
     */
    private var mCurrPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_music_sleep
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.music_sleep))
        //启动音乐服务
        startService(Intent(this, MusicService::class.java))

        tvMusicAdjust.setOnClickListener(this)
        tvStart.setOnClickListener(this)
        allTimeTv.setOnClickListener(this)
        LiveEventBus.get(
            IntentKeyConstant.LIVE_EVENT_BUS_KEY_MUSIC_CURTIME,
            UpdateMusicCurrentTimeEvent::class.java
        ).observe(this) {
            // The maximum is read again from storage on each tick, so a changed total time applies
            // to the bar at once.
            val musicAllTime = MusicProjectSpUtils.getMusicAllTime()
            mCircleProgressBar.setmMaxProgress(musicAllTime.toInt())
            mCircleProgressBar.progress = it.time.toInt()
        }
        // The view model and adapter are both set up before the list is requested.
        setViewModel()
        initRv()
        musicViewModel.getMusicList(mActivity)
        //注册事件监听
        EventBus.getDefault().register(this)

        // The cast relies on this key holding an Int, which is what the item click stores.
        this.mCurrPosition = SpUtil.get("SP_MUSIC_PLAY_NEW", 0) as Int
        // Start from the stopped look, which also clears the highlight; only a playing player
        // switches it to pause and highlights the saved position.
        changeStartStatus(false)
        if (MusicService.mediaPlayerMain?.isPlaying == true) {
            changeStartStatus(true)
            musicNaoboAdapter.setCurrPosition(mCurrPosition)
        }
    }

    private fun setViewModel() {
        musicViewModel = ViewModelProvider(this).get(MusicViewModel::class.java)
        musicViewModel.musicAllTimeObx.observe(this) {
            // Divided by 60 and truncated: 1800 shows "30" and 90 shows "1".
            allTimeTv.text =
                (it / 60).toInt().toString()
        }
        musicViewModel.musicNaoBoAdapterBeans.observe(this) {
            musicNaoboAdapter.setNewData(it)
        }
    }

    private fun initRv() {
        musicNaoboAdapter = MusicHunYinListAdapter()
        naoboMusicRv.layoutManager = GridLayoutManager(this, 4)
        naoboMusicRv.setHasFixedSize(true)
        musicNaoboAdapter.setOnItemClickListener { _, _, position ->
            val response =
                musicNaoboAdapter.data[position]
            // The highlight is set from the item's id, whereas the saved and played index is the
            // adapter position.
            musicNaoboAdapter.setCurrPosition(response.id)
            //播放音频
            this.mCurrPosition = position
            SpUtil.set("SP_MUSIC_PLAY_NEW", position)
            musicViewModel.changeNaoBoMusic(position)
            // Throws if the total time is still null; otherwise saves it and tells listeners it
            // changed.
            MusicProjectSpUtils.setMusicAllTime(musicViewModel.musicAllTimeObx.value!!.toFloat())
            EventBus.getDefault().post(ChangeMusicAllTimeEvent())
        }
        val errView = DataStatusViewUtils.getView(
            this,
            2,
            getString(R.string.status_no_list),
            0,
            null
        )
        // Padding is cleared so the empty view fills the list area.
        errView.setPadding(0, 0, 0, 0)
        musicNaoboAdapter.setEmptyView(errView)
        naoboMusicRv.adapter = musicNaoboAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvMusicAdjust -> {
                //音量调节
                AdjustMusicVoiceDialog(this).show()
            }
            R.id.tvStart -> {
                //开启和暂停
                if (tvStart.isSelected) {
                    //开始所有自定义音乐播放
                    musicViewModel.startAllMusic(mCurrPosition)
                    musicNaoboAdapter.setCurrPosition(mCurrPosition)
                } else {
                    //暂停所有自定义音乐
                    musicViewModel.stopAllMusic(mCurrPosition)
                }
            }
            R.id.allTimeTv -> {
                //累计时间
                musicViewModel.changeAllTime()
            }
        }
    }

    /**
     * true shows "pause" and marks playing by clearing isSelected; false shows "start", sets
     * isSelected and removes the highlight with -1.
     */
    fun changeStartStatus(isStart: Boolean) {
        if (isStart) {
            tvStart.isSelected = false
            tvStart.text = getString(R.string.pause)
        } else {
            tvStart.isSelected = true
            tvStart.text = getString(R.string.start)
            musicNaoboAdapter.setCurrPosition(-1)
        }
    }

    @Subscribe
    fun receiveStopAllMusicEvent(bean: StopAllMusicEvent) {
        // Acts only while playing: the simulated tap takes the stop branch of onClick, then the
        // total time is saved and announced.
        if (!tvStart.isSelected) {
            tvStart.callOnClick()
            MusicProjectSpUtils.setMusicAllTime(musicViewModel.musicAllTimeObx.value!!.toFloat())
            EventBus.getDefault().post(ChangeMusicAllTimeEvent())
        }
    }

    @Subscribe
    fun receiveMusicStartOrStopEvent(bean: MusicStartOrStopEvent) {
        if (bean.isStart) {
            changeStartStatus(true)
        } else {
            changeStartStatus(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //注销事件
        EventBus.getDefault().unregister(this)
    }
}
