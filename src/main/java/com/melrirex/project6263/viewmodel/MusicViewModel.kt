/*
 * Holds the state for a music screen. getMusicList builds a fixed list of four asset tracks and
 * publishes that same ArrayList through musicNaoBoAdapterBeans, so changes made through
 * apiServiceMusicList and through the LiveData reach the same MusicResponse objects. The selection
 * methods move each entry's status between 1 and 2, post a PlayMainMusicEvent on the default
 * EventBus, and then push an UpdateItemBean. changeAllTime cycles a stored total play time through
 * four values, saves it and posts an event. Call getMusicList first, because until then the
 * selection methods find no entries to act on.
 */
package com.melrirex.project6263.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.liulishuo.filedownloader.BaseDownloadTask
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.musicmodule.MusicProjectSpUtils
import com.melrirex.musicmodule.bean.ChangeMusicAllTimeEvent
import com.melrirex.musicmodule.bean.PlayMainMusicEvent
import com.melrirex.project6263.R
import com.melrirex.project6263.bean.MusicResponse
import com.melrirex.projectcommon.utils.launch
import org.greenrobot.eventbus.EventBus

class MusicViewModel : BaseViewModel(){

    /**
     * Only cancelDownMusicFile uses this here: it pauses the task if it is running, then drops the
     * reference.
     */
    var fileDownloader: BaseDownloadTask? = null
    /**
     * Starts at (0, 0), and changeNaoBoMusic replaces it with (0, -1) after every selection that
     * finds a loaded list.
     */
    var beanIndexValue: MutableLiveData<UpdateItemBean> = MutableLiveData()
    /**
     * Stays null until getMusicList reads the saved value, after which changeAllTime rotates it.
     */
    val musicAllTimeObx = MutableLiveData<Float>()
    init {
        beanIndexValue.setValue(UpdateItemBean(0,0))
    }

    val downFileProgressStr = MutableLiveData<String>()

    val musicNaoBoAdapterBeans = MutableLiveData<List<MusicResponse>>()

     /**
      * Reused across loads, and after getMusicList it is the same object that
      * musicNaoBoAdapterBeans holds.
      */
     var apiServiceMusicList:ArrayList<MusicResponse> = arrayListOf()

    fun getMusicList(context: Context){
        launch({
            try {
                musicAllTimeObx.value = MusicProjectSpUtils.getMusicAllTime()
                val assets = context.assets
                // Cleared first, so a repeated call rebuilds four entries instead of adding
                // duplicates.
                apiServiceMusicList.clear()
                var naoBoBean = MusicResponse()
                var field = assets.openFd("hailan.aac")
                naoBoBean.id = 0
                naoBoBean.playIcon = context.getDrawable(R.drawable.img_mhl_s)
                naoBoBean.notPlayIcon = context.getDrawable(R.drawable.img_mhl_n)
                naoBoBean.assetFileDescriptor = field
                naoBoBean.name = context.getString(R.string.music_hl)
                apiServiceMusicList.add(naoBoBean)

                var naoBoBean2 = MusicResponse()
                var field2 = assets.openFd("senlin.mp3")
                naoBoBean2.id = 1
                naoBoBean2.assetFileDescriptor = field2
                naoBoBean2.name = context.getString(R.string.music_sl)
                naoBoBean2.playIcon = context.getDrawable(R.drawable.img_msl_s)
                naoBoBean2.notPlayIcon = context.getDrawable(R.drawable.img_msl_n)
                apiServiceMusicList.add(naoBoBean2)

                var naoBoBean3 = MusicResponse()
                var field3 = assets.openFd("xilu.mp3")
                naoBoBean3.id = 2
                naoBoBean3.assetFileDescriptor = field3
                naoBoBean3.name = context.getString(R.string.music_xl)
                naoBoBean3.playIcon = context.getDrawable(R.drawable.img_mxl_s)
                naoBoBean3.notPlayIcon = context.getDrawable(R.drawable.img_mxl_n)
                apiServiceMusicList.add(naoBoBean3)

                var naoBoBean4 = MusicResponse()
                var field4 = assets.openFd("yusheng.mp3")
                naoBoBean4.id = 3
                naoBoBean4.assetFileDescriptor = field4
                naoBoBean4.name = context.getString(R.string.music_ys)
                naoBoBean4.playIcon = context.getDrawable(R.drawable.img_mys_s)
                naoBoBean4.notPlayIcon = context.getDrawable(R.drawable.img_mys_n)
                apiServiceMusicList.add(naoBoBean4)
                musicNaoBoAdapterBeans.value = apiServiceMusicList
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
        },{
            // Failure lambda passed to launch, which reports the error message, or an empty string
            // when there is none, as LoadState.Fail.
            loadState.value = LoadState.Fail(it.message?:"")

        },{})


    }

    fun addHunYin(context: Context,index: Int){
    }

    fun cancelDownMusicFile(){
       if (fileDownloader?.isRunning == true){
           fileDownloader?.pause()
       }
        fileDownloader = null
    }

    fun startAllMusic(index: Int){
        // Forces the entry to 1, so the toggle in changeNaoBoMusic moves it to 2 and posts a play
        // event with state 2.
        musicNaoBoAdapterBeans.value?.get(index)?.status = 1
        changeNaoBoMusic(index)
    }

    fun stopAllMusic(index: Int){

        // An index at or past the end is ignored. Otherwise the entry is set to 1 and an event
        // with state 1 is posted, and other entries are left alone.
        if (apiServiceMusicList.size > 0 && apiServiceMusicList.size > index){
            val bean = apiServiceMusicList[index]
            bean.status = 1
            EventBus.getDefault().post(PlayMainMusicEvent(bean.id,bean.name,bean.path,1,bean.assetFileDescriptor))
        }
    }

    /**
     * 音乐切换
     *
     */
    fun changeNaoBoMusic(index: Int){

        musicNaoBoAdapterBeans.value?.let {
            val count = it.size
            // Every other entry loses isLast, and any status other than 0 drops to 1, so at most
            // the chosen entry ends at 2.
            for (i in 0 until count){
                val musicBean = it[i]
                if (i != index){
                    musicBean.isLast = false
                    if (musicBean.status != 0){
                        musicBean.status = 1
                    }
                }
            }

            // Acts as a toggle: 1 becomes 2 and 2 becomes 1, and each change posts the new state.
            // An entry at 0 changes nothing and posts nothing.
            val noInstallBean = it[index]
            if (noInstallBean.status == 1){
                //已经下载 设置播放状态
                noInstallBean.status = 2
                if (!noInstallBean.isLast){
                    //发送第一次点击事件eventbus
                    EventBus.getDefault().post(PlayMainMusicEvent(noInstallBean.id,noInstallBean.name,noInstallBean.path,2,noInstallBean.assetFileDescriptor))
                }else{
                        EventBus.getDefault().post(PlayMainMusicEvent(noInstallBean.id,noInstallBean.name,noInstallBean.path,2,noInstallBean.assetFileDescriptor))
                }
            }else if (noInstallBean.status == 2){
                noInstallBean.status = 1
                EventBus.getDefault().post(PlayMainMusicEvent(noInstallBean.id,noInstallBean.name,noInstallBean.path,1,noInstallBean.assetFileDescriptor))
            }
            // Set whatever the status was, so this index is marked as the last one chosen.
            noInstallBean.isLast = true
            beanIndexValue.setValue(UpdateItemBean(0,-1))
        }

    }




    fun changeAllTime(){
        val musicAllTime = musicAllTimeObx.value
        // Example: a stored 30 * 60 matches at i = 1, which gives 45 * 60. A stored 60 * 60 gives
        // index 4, which wraps to 15 * 60. A null or unlisted value falls to 15 * 60. Matching
        // uses exact float equality.
        val changeList = arrayListOf(15 * 60f, 30 * 60f, 45 * 60f, 60 * 60f)
        var changeIndex = 0
        var isChange: Boolean
        for (i in 0 until changeList.size) {
            isChange = changeList[i] == musicAllTime
            if (isChange) {
                changeIndex = i + 1
            }
        }

        if (changeIndex >= changeList.size) {
            changeIndex = 0
        }

        musicAllTimeObx.value = changeList[changeIndex]
        MusicProjectSpUtils.setMusicAllTime(changeList[changeIndex])
        // The event carries no value, so the new time exists only in musicAllTimeObx and
        // MusicProjectSpUtils.
        EventBus.getDefault().post(ChangeMusicAllTimeEvent())
    }
}
