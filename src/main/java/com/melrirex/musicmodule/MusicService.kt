/*
 * Plays one looping main track and three looping mix tracks, driven by events posted to the
 * default EventBus rather than by binding. The current main track, the mix slot beans and the
 * remaining countdown live in companion fields, so other code can read them. Once the main player
 * starts it posts MusicStartOrStopEvent, which puts the service in the foreground and starts a
 * tick every 10 s that publishes the remaining time on LiveEventBus. When the countdown reaches
 * zero, stopAllMusic pauses everything. Volumes are kept in the beans and saved, for the main
 * track through MusicProjectSpUtils and for the mix slots in the database. Events are received
 * only after onCreate has registered the service.
 */
package com.melrirex.musicmodule

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder

import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.musicmodule.bean.ChangeMusicAllTimeEvent
import com.melrirex.musicmodule.bean.JustMusicVolumeEvent
import com.melrirex.musicmodule.bean.MusicStartOrStopEvent
import com.melrirex.musicmodule.bean.PlayMainMusicEvent
import com.melrirex.musicmodule.bean.PlayMixMusicBean
import com.melrirex.musicmodule.bean.StopAllMusicEvent
import com.melrirex.musicmodule.bean.UpdateMusicCurrentTimeEvent
import com.melrirex.projectcommon.appdatabase.AppDatabase
import com.melrirex.projectcommon.bean.MusicMixCollectBean
import com.melrirex.projectcommon.constants.IntentKeyConstant

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MusicService : Service() {

    companion object {

        //播放主音乐的mediaplayer
        var mediaPlayerMain: MediaPlayer = MediaPlayer()

        /**
         * The last main-track request, with its volume. Every main play or pause event replaces
         * it, and onCreate loads it from stored values.
         */
        var playMainMusicBean: PlayMainMusicEvent = PlayMainMusicEvent(0, "", "", 0, null)

        /**
         * There are three slot beans, indexes 0 to 2, that match mediaPlayersMixList by position.
         * The handlers reject any index outside both sizes.
         */
        var playMixMusicBeans = ArrayList<PlayMixMusicBean>()

        /**
         * Remaining play time in the unit MusicProjectSpUtils stores. Each tick subtracts 10, and
         * ticks run 10000 ms apart. For example, a stored 60 gives ticks at 50, 40, 30, 20, 10 and
         * 0, and the sixth tick, the first being immediate, stops all music.
         */
        var curMusicPlayTime = 0F

        init {
            playMixMusicBeans.add(PlayMixMusicBean(0, "", "", 0, 0, null))
            playMixMusicBeans.add(PlayMixMusicBean(0, "", "", 0, 1, null))
            playMixMusicBeans.add(PlayMixMusicBean(0, "", "", 0, 2, null))
        }

    }

    /**
     * One player per mix slot. An entry is replaced when a slot plays a new path, so always read
     * the player from the array rather than keeping a reference.
     */
    private val mediaPlayersMixList: Array<MediaPlayer> = Array(3) { MediaPlayer() }

    /**
     * Handler() binds to the looper of the thread running onCreate. The countdown is both
     * scheduled and cancelled through it.
     */
    private var curTimeHandler: Handler? = null

    /**
     * The returned Binder exposes no methods, so a bound client can control playback only by
     * posting events.
     */
    override fun onBind(intent: Intent): IBinder = object : Binder() {}

    fun getMediaPlayer() = mediaPlayerMain

    override fun onCreate() {
        super.onCreate()
        curTimeHandler = Handler()

        curMusicPlayTime = MusicProjectSpUtils.getMusicAllTime()

        EventBus.getDefault().register(this)

        mediaPlayerMain = MediaPlayer()

        // Restores the last main track together with its volume, so the volume survives restarts.
        playMainMusicBean = MusicProjectSpUtils.getMusicLastName()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering first stops new events from reaching the players released below. Clearing
        // the handler afterwards stops a pending tick from running after destroy.
        EventBus.getDefault().unregister(this)
        mediaPlayerMain.apply {
            stop()
            release()
        }
        for (mediaPlayer in mediaPlayersMixList) {
            mediaPlayer.apply {
                stop()
                release()
            }
        }

        curTimeHandler?.removeCallbacksAndMessages(null)

    }

    /**
     * Leaves the foreground and removes the notification. On O and later the channel is deleted
     * too, and startNotification creates it again.
     */
    fun clearNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A channel still used by a foreground service cannot be deleted, so foreground ends
            // first.
            stopForeground(true)
            manager.deleteNotificationChannel(CHANNEL_ID_STRING)
        } else {
            stopForeground(true)
        }
    }

    /**
     * A fixed ID shared by both notification methods, so repeated startForeground calls reuse one
     * notification.
     */
    var NOTICE_ID = 777
    var CHANNEL_ID_STRING = "CHANNEL_ID_STRING"
    var app_name = "app_name"

    /**
     * Called each time the main player starts. On O and later it creates a high-importance channel
     * with its sound set to null before starting the foreground notification.
     */
    fun startNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //兼容8.0
            var manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var channel = NotificationChannel(CHANNEL_ID_STRING, app_name,
                NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(null, null)
            manager.createNotificationChannel(channel)
            var notification = Notification.Builder(applicationContext, CHANNEL_ID_STRING).build()
            startForeground(NOTICE_ID, notification)
            LogUtils.e("start Notification1")
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                //兼容4.3以上
                val builder = Notification.Builder(this)
                builder.setSound(null, null)
                builder.setContentTitle(app_name)
                startForeground(NOTICE_ID, builder.build())
                LogUtils.e("start Notification2")
            } else {
                //兼容4.3以下
                startForeground(NOTICE_ID, Notification())
                LogUtils.e("start Notification3")
            }
        }
    }

    fun stopAllMusic() {
        // Posting the events runs the same pause paths as external callers; if the main player was
        // playing, its pause also clears the notification and the countdown. The main event carries
        // the current track, so the remembered last track stays.
        EventBus.getDefault().post(PlayMainMusicEvent(playMainMusicBean.musicId, playMainMusicBean.title, playMainMusicBean.path, MUSIC_SERVER_STATUS_SUSPEND, playMainMusicBean.assetFileDescriptor))
        // These events carry an empty title and path, and receivePlayMixMusicBean copies them into
        // the slot beans, so the slot titles and paths are cleared.
        for (bean in playMixMusicBeans) {
            EventBus.getDefault()
                .post(PlayMixMusicBean(0, "", "", MUSIC_SERVER_STATUS_SUSPEND, bean.index, bean.assetFileDescriptor))
        }
        // Posted for other subscribers; this class has no handler for it.
        EventBus.getDefault().post(StopAllMusicEvent())
    }


    /**
     * 设置音量
     */
    @Subscribe
    fun receiveJustMusicVolumeEvent(bean: JustMusicVolumeEvent) {
        when (bean.type) {
            MUSIC_SERVER_TYPE_NAIN -> {
                //主音乐
                playMainMusicBean.volume = bean.value
                // A paused player is not changed here. It picks the volume up from the bean the
                // next time it is played, if the volume is above 0.
                if (mediaPlayerMain.isPlaying) {
                    mediaPlayerMain.setVolume(playMainMusicBean.volume, playMainMusicBean.volume)
                }
                playMainMusicBean.volume = bean.value
                MusicProjectSpUtils.setMusicLastName(playMainMusicBean)
            }
            MUSIC_SERVER_TYPE_MIX -> {
                //混搭音乐
                if (bean.index < 0 || bean.index >= mediaPlayersMixList.size || bean.index >= playMixMusicBeans.size) {
                    return
                }
                playMixMusicBeans[bean.index].volume = bean.value
                if (mediaPlayersMixList[bean.index].isPlaying) {
                    mediaPlayersMixList[bean.index].setVolume(bean.value, bean.value)
                }

                //修改数据表中的音量值
                var mixMusicCollectDao = AppDatabase.get(this).mixMusicCollectDao
                // Only the first stored row whose position equals the slot index is updated, and
                // its time is stamped. Because @Subscribe uses the default mode, this runs on the
                // thread that posted the event.
                for (item in mixMusicCollectDao.getAllMusic()) {
                    if (item.position == bean.index) {
                        item.volume = bean.value
                        item.time = System.currentTimeMillis()
                        mixMusicCollectDao.updateMusic(item)
                        break
                    }
                }
            }
        }
    }

    /**
     * 播放park音乐
     */
    @Subscribe
    fun receivePlayMainMusicEvent(bean: PlayMainMusicEvent) {
        try {
            if (bean.status == MUSIC_SERVER_STATUS_SUSPEND) {
                // Pausing only a playing player means MusicStartOrStopEvent(false) is posted only
                // on a real stop, and that event clears the notification and the countdown.
                if (mediaPlayerMain.isPlaying == true) {
                    mediaPlayerMain.pause()
                    EventBus.getDefault().post(MusicStartOrStopEvent(false))
                }
            } else if (bean.status == MUSIC_SERVER_STATUS_PLAY_ING) {
                mediaPlayerMain.pause()
                mediaPlayerMain.reset()
                // Without a descriptor the player stays reset and nothing plays, yet the bean is
                // still stored below.
                bean.assetFileDescriptor?.let {
                    mediaPlayerMain.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                    // prepareAsync returns at once. Start and the start event happen in this
                    // listener once the player is prepared.
                    mediaPlayerMain.setOnPreparedListener {
                        mediaPlayerMain.start()
                        EventBus.getDefault().post(MusicStartOrStopEvent(true))
                    }
                    mediaPlayerMain.prepareAsync()
                    mediaPlayerMain.isLooping = true
                }


                //这里不会更新音量，只有调用JustMusicVolumeEvent会更新音量
                if (playMainMusicBean.volume > 0) {
                    mediaPlayerMain.setVolume(playMainMusicBean.volume, playMainMusicBean.volume)
                }
            }
            //这里不会更新音量，只有调用JustMusicVolumeEvent会更新音量
            bean.volume = playMainMusicBean.volume
            playMainMusicBean = bean
            MusicProjectSpUtils.setMusicLastName(bean)
        } catch (e: Exception) {
            // Errors from the player calls are logged and swallowed.
            LogUtils.e("Exception== " + e.message)

        }
    }

    /**
     * 播放混合音乐
     */
    @Subscribe
    fun receivePlayMixMusicBean(bean: PlayMixMusicBean) {
        if (bean.index < 0 || bean.index >= mediaPlayersMixList.size || bean.index >= playMixMusicBeans.size) {
            return
        }

        var mediaPlayer = mediaPlayersMixList[bean.index]
        var mixMusicBean = playMixMusicBeans[bean.index]
        // Copied before the status is handled, so a pause carrying an empty path also clears the
        // slot's path.
        mixMusicBean.title = bean.title
        mixMusicBean.path = bean.path
        mixMusicBean.status = bean.status

        if (bean.status == MUSIC_SERVER_STATUS_SUSPEND) {
            LogUtils.e("mix  " + bean.index + " pause " + mediaPlayer)
            mediaPlayer.pause()
        } else if (bean.status == MUSIC_SERVER_STATUS_PLAY_ING) {
            mediaPlayer.pause()
            // An empty path resumes whatever player the slot already holds. A non-empty path
            // replaces that player with a new looping one.
            if (bean.path.isNotEmpty()) {
                var uri = Uri.parse(bean.path)
                // create returns an already prepared player, so start can follow directly. The
                // player it replaces is released.
                mediaPlayer = MediaPlayer.create(this, uri)
                mediaPlayersMixList[bean.index].release()
                mediaPlayersMixList[bean.index] = mediaPlayer
                mediaPlayer.isLooping = true
            }
            LogUtils.e("mix  " + bean.index + " start " + mediaPlayer)
            mediaPlayer.start()
            // Applies the same rule as the main track: 0 means unset.
            if (playMixMusicBeans[bean.index].volume > 0) {
                mediaPlayer.setVolume(playMixMusicBeans[bean.index].volume, playMixMusicBeans[bean.index].volume)
            }
        }

    }

    /**
     * Loads a stored mix entry into the slot whose index equals its position and marks the slot
     * with the RELAY status. No player is touched here.
     */
    @Subscribe
    fun receiveUpdateMixMusicBean(bean: MusicMixCollectBean) {
        for (item in playMixMusicBeans) {
            if (bean.position == item.index) {
                item.id = bean.musicid.toInt()
                item.path = bean.localpath
                item.title = bean.name
                item.volume = bean.volume
                item.status = MUSIC_SERVER_STATUS_PLAY_RELAY

            }
        }
    }

    @Subscribe
    fun receiveChangeMusicAllTimeEvent(bean: ChangeMusicAllTimeEvent) {
        // Reloads the total and publishes it at once. A running countdown continues its ticks from
        // this new value.
        curMusicPlayTime = MusicProjectSpUtils.getMusicAllTime()
        LiveEventBus.get<UpdateMusicCurrentTimeEvent>(IntentKeyConstant.LIVE_EVENT_BUS_KEY_MUSIC_CURTIME).post(UpdateMusicCurrentTimeEvent(curMusicPlayTime))
    }

    @Subscribe
    fun receiveMusicStartOrStopEvent(bean: MusicStartOrStopEvent) {
        if (bean.isStart == true) {

            //开启通知
            startNotification()

            // post runs the first tick immediately, and later ticks reschedule themselves.
            curTimeHandler?.post(object : Runnable {
                override fun run() {
                    curMusicPlayTime -= 10
                    //更新
                    LiveEventBus.get<UpdateMusicCurrentTimeEvent>(IntentKeyConstant.LIVE_EVENT_BUS_KEY_MUSIC_CURTIME).post(UpdateMusicCurrentTimeEvent(curMusicPlayTime))
                    if (curMusicPlayTime > 0) {
                        // Clearing every callback before rescheduling keeps at most one tick
                        // pending, even if several start events arrive.
                        curTimeHandler?.removeCallbacksAndMessages(null)
                        curTimeHandler?.postDelayed(this, 10000L)
                        LogUtils.e("UpdateMusicCurrentTimeEvent", "allTime: ${MusicProjectSpUtils.getMusicAllTime()}   cur:$curMusicPlayTime")
                    } else {
                        // The countdown ends here and is not rescheduled; the next start counts
                        // down the stored total again.
                        curMusicPlayTime = MusicProjectSpUtils.getMusicAllTime()
                        // This pauses the main player, which posts MusicStartOrStopEvent(false),
                        // and that event removes the notification and any pending ticks.
                        stopAllMusic()
                    }
                }
            })
        } else {
            //清除notification
            clearNotification()
            //停止发送时间
            curTimeHandler?.removeCallbacksAndMessages(null)
        }

    }


}
