/*
 * Shows a music screen for a BLE-connected chair with three lists and a volume slider, and turns
 * taps into device commands. initView sets up the search filter, the lists through initRv and the
 * slider; initRv loads both data sets, so musicHunYinDataList is filled before the filter or
 * onDeviceStateChange read it. Volume moves write command "63" and list taps write command "64"
 * through sendRecommand. On each device report, onDeviceStateChange copies volume and mode back to
 * the screen, and mMusicModeValue keeps the last reported mode so a repeated tap can send 0.
 */
package com.melrirex.project6263.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrirex.base.utils.HexUtil
import com.melrirex.project6263.R
import com.melrirex.project6263.adapter.MusicHunYinListAdapter
import com.melrirex.project6263.adapter.MusicNaoboAdapter
import com.melrirex.project6263.base.Base6602BleActivity
import com.melrirex.project6263.bean.MusicResponse
import com.melrirex.project6263.untils.MusicSleepUtil
import com.melrirex.project6263.wdiget.JustVolumeWidget
import com.melrirex.projectcommon.utils.DataStatusViewUtils
import com.melrirex.softbllib.ble.BleTransferController
import com.melrirex.softbllib.data.MassageArmchair6263E
import org.greenrobot.eventbus.EventBus

class MusicSleepActivity : Base6602BleActivity(), View.OnClickListener {

    /**
     * Starts at -1 and changes only in onDeviceStateChange, when the device reports a mode
     * different from the stored one.
     */
    private var mMusicModeValue = -1
    private lateinit var musicNaoboAdapter: MusicNaoboAdapter
    private lateinit var musicHunYinPlayAdapter: MusicHunYinListAdapter//混音播放
    /**
     * Loaded once in getMusicHunYinPlayData; the search filter reads it, and onDeviceStateChange
     * looks items up in it at index mode minus one.
     */
    private lateinit var musicHunYinDataList: ArrayList<MusicResponse>//所有混音数据列表

    private lateinit var musicHunYinListAdapter: MusicHunYinListAdapter//所有混音列表

    override fun getLayoutId(): Int {
        return R.layout.activity_6602_music_sleep;
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.music_sleep))

        findViewById<EditText>(R.id.searchMixEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Rebuilds the result from the full list on every change, so deleting characters
            // brings matches back; the match is a case-sensitive substring test, and an empty
            // query keeps every item.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    val list: ArrayList<MusicResponse> = ArrayList()
                    musicHunYinDataList.forEach {
                        if (it.name.contains(s.toString())) {
                            list.add(it)
                        }
                    }
                    musicHunYinListAdapter.setNewData(list)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        initRv()



        findViewById<JustVolumeWidget>(R.id.mainJustVolumeWidget).setTitle(resources.getString(R.string.volume_adjust))
        findViewById<JustVolumeWidget>(R.id.mainJustVolumeWidget).setProgressListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The secondary bar runs three steps ahead of the thumb, e.g. progress 10 shows a
                // secondary bar at 13.
                seekBar?.secondaryProgress = progress + 3

                // Only moves made by the user are sent, so progress set from code does not produce
                // a command.
                if (fromUser) {
                    findViewById<JustVolumeWidget>(R.id.mainJustVolumeWidget).setProgress(progress)
                    // The progress value goes out as hex from HexUtil.intToHex under command "63".
                    BleTransferController.getInstance().writeNormalCommand("63", HexUtil.intToHex(progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })


    }

    private fun initRv() {
        musicNaoboAdapter = MusicNaoboAdapter()
        findViewById<RecyclerView>(R.id.naoboMusicRv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.naoboMusicRv).setHasFixedSize(true)
        // A tap sends the tapped item's id as the mode; all three lists use the same handler.
        musicNaoboAdapter.setOnItemClickListener { adapter, view, position ->
            sendRecommand(musicNaoboAdapter.data[position].id)
        }
        // Shown when the list has no data, with its padding cleared.
        val naoboEmptyView =
            DataStatusViewUtils.getView(this, 2, getString(R.string.status_no_list), 0, null)
        naoboEmptyView.setPadding(0, 0, 0, 0)
        musicNaoboAdapter.emptyView = naoboEmptyView
        findViewById<RecyclerView>(R.id.naoboMusicRv).adapter = musicNaoboAdapter


        musicHunYinPlayAdapter = MusicHunYinListAdapter()
        // Three-column grid of the list that MusicSleepUtil.getPlayDataList builds from the full
        // mix list.
        findViewById<RecyclerView>(R.id.hunyinPlayRv).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.hunyinPlayRv).setHasFixedSize(true)
        musicHunYinPlayAdapter.setOnItemClickListener { adapter, view, position ->
            sendRecommand(musicHunYinPlayAdapter.data[position].id)
        }

        findViewById<RecyclerView>(R.id.hunyinPlayRv).adapter = musicHunYinPlayAdapter

        musicHunYinListAdapter = MusicHunYinListAdapter()
        musicHunYinListAdapter.setOnItemClickListener { adapter, view, position ->
            sendRecommand(musicHunYinListAdapter.data[position].id)
        }
        musicHunYinListAdapter.emptyView =
            DataStatusViewUtils.getView(this, 2, getString(R.string.status_no_list), 0, null)

        findViewById<RecyclerView>(R.id.hunyinMusicRv).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.hunyinMusicRv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.hunyinMusicRv).adapter = musicHunYinListAdapter

        // Loading runs only after all three adapters exist, because the loaders call setNewData on
        // each of them.
        getMusicNaoboData()
        getMusicHunYinPlayData()
    }

    // Selecting the mode that is already playing sends 0 to stop it
    private fun sendRecommand(id: Int) {
        // With mMusicModeValue 5, tapping id 5 writes "64" with intToHex(0) and tapping id 7
        // writes it with intToHex(7); the stored mode only changes when the device reports back.
        if (id == mMusicModeValue) {
            BleTransferController.getInstance().writeNormalCommand("64", HexUtil.intToHex(0))
        } else {
            BleTransferController.getInstance().writeNormalCommand("64", HexUtil.intToHex(id))

        }
    }

    private fun getMusicNaoboData() {
        val naoboDataList = MusicSleepUtil.getMusicNaoboDataList(mActivity)
        musicNaoboAdapter.setNewData(naoboDataList)
    }

    private fun getMusicHunYinPlayData() {
        // Kept in a field so the search filter and onDeviceStateChange can reuse it; the full list
        // shows all of it.
        musicHunYinDataList = MusicSleepUtil.getMusicHunYinPlayDataList(mActivity)

        musicHunYinListAdapter.setNewData(musicHunYinDataList)

        musicHunYinPlayAdapter.setNewData(MusicSleepUtil.getPlayDataList(musicHunYinDataList))

    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }


    override fun onDeviceStateChange(any: String) {
        super.onDeviceStateChange(any)
        // Any exception while reading state or updating views is dropped, leaving the rest of this
        // update undone.
        try {
            val instance: MassageArmchair6263E = MassageArmchair6263E.getInstance()
            // Volume is refreshed on every report, even when the mode has not changed.
            findViewById<JustVolumeWidget>(R.id.mainJustVolumeWidget).setProgress(instance.micseVoice6263)

            if (mMusicModeValue != instance.getMicseMode6263()) {
                mMusicModeValue = instance.getMicseMode6263()

                // Modes 1 to 66 map to the full mix list at index mode minus one, e.g. mode 1 is
                // element 0; other modes skip setPlayDataList but still rebuild the grid and
                // highlights.
                if (mMusicModeValue in 1..66) {
                    MusicSleepUtil.setPlayDataList(musicHunYinDataList[mMusicModeValue - 1])
                }
                musicHunYinPlayAdapter.setNewData(MusicSleepUtil.getPlayDataList(musicHunYinDataList))

                // Each adapter receives the raw mode value as its current position.
                musicNaoboAdapter.setCurrPosition(mMusicModeValue)
                musicHunYinPlayAdapter.setCurrPosition(mMusicModeValue)
                musicHunYinListAdapter.setCurrPosition(mMusicModeValue)
            }
        } catch (e: Exception) {
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes this activity from the default EventBus after the base teardown.
        EventBus.getDefault().unregister(this)
    }

}
