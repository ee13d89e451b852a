/*
 * Shows a massage chair's live state and sends user commands to it over BLE. Each call to
 * onDeviceStateChange reads the MassageArmchair6263E singleton and rebuilds the labels, indicator
 * icons, level views and button selections from it. Command buttons only write fixed command
 * strings through BleTransferController and do not change any view themselves, so what the screen
 * shows comes from the chair state read in later updates. currentBean is filled in during those
 * updates and is what the collect button saves or removes through the view model held by
 * Device6263DeviceMainActivity. The music icon follows the player found at start-up and later
 * EventBus events, so registering in initView must be paired with unregistering in onDestroy.
 */
package com.melrirex.project6263.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melrirex.base.utils.MassageModeToName
import com.melrirex.musicmodule.MusicService
import com.melrirex.musicmodule.bean.MusicStartOrStopEvent
import com.melrirex.project6263.R
import com.melrirex.projectcommon.activity.BaseBleActivity
import com.melrirex.projectcommon.bean.CollectBean
import com.melrirex.projectcommon.constants.Constant
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.softbllib.ble.BleTransferController
import com.melrirex.softbllib.data.MassageArmchair6263E
import kotlinx.android.synthetic.main.activity_device6602_massage_diy.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 按摩页面
 */
class Device6263MassageDIYActivity : BaseBleActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_device6602_massage_diy
    }

    private val pointRes = arrayOf(
        R.drawable.img_poing_15,
        R.drawable.img_poing_14,
        R.drawable.img_poing_13,
        R.drawable.img_poing_12,
        R.drawable.img_poing_11,
        R.drawable.img_poing_10,
        R.drawable.img_poing_9,
        R.drawable.img_poing_8,
        R.drawable.img_poing_7,
        R.drawable.img_poing_6,
        R.drawable.img_poing_5,
        R.drawable.img_poing_4,
        R.drawable.img_poing_3,
        R.drawable.img_poing_2,
        R.drawable.img_poing_1
    )


    override fun initView() {
        super.initView()
        setTitle(getString(R.string.ai_recommend))
        // EventBus keeps a reference to this activity until onDestroy unregisters it; registering
        // twice would throw, so this must run once per instance.
        EventBus.getDefault().register(this)
        quanchengIv.setOnClickListener(this)
        qujianIv.setOnClickListener(this)
        dingdianIv.setOnClickListener(this)
        tv_diy_tn.setOnClickListener(this)
        tv_diy_cd.setOnClickListener(this)
        tv_diy_pd.setOnClickListener(this)
        tv_diy_jds.setOnClickListener(this)
        tv_diy_rc.setOnClickListener(this)
        tv_diy_rn.setOnClickListener(this)
        musicSleepLL.setOnClickListener(this)
        iv_collect.setOnClickListener(this)

        // Each level view is given a key string, and the time and strength views also get a device
        // type. How those keys are used is decided inside the view classes.
        mMovementPoitionLevelView.setFunc("yStatus")
        lev_view_movement_width.setFunc("xPos")
        time_view.setFunc("timeSet", Constant.TYPE_GJ_8336)
        lev_view_strength.setFunc("massageStrength", "44",ProjectSpUtils.getCurDeviceTypeCode())
        tv_foot_roll.setOnClickListener(this)
        tv_heat.setOnClickListener(this)

        // This sets the icon once from a player that already exists. If there is no player, the
        // layout's default image stays until a MusicStartOrStopEvent arrives.
        if (MusicService.mediaPlayerMain != null) {
            showMusicPlaying(MusicService.mediaPlayerMain!!.isPlaying)
        }
    }


    /**
     * Playing shows the animated GIF and stopped shows the still image, and both are cached as
     * decoded resources. Any exception is swallowed, so a failed load leaves the previous image in
     * place.
     */
    private fun showMusicPlaying(isStart: Boolean) {
        try {
            if (isStart) {
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.img_music_gif)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(iv_music)
            } else {
                Glide.with(this).load(R.drawable.img_music).diskCacheStrategy(
                    DiskCacheStrategy.RESOURCE
                )
                    .into(iv_music)
            }
        } catch (e: Exception) {
        }
    }

    override fun onDeviceStateChange(any: String) {
        super.onDeviceStateChange(any)
        try {
            val chair = MassageArmchair6263E.getInstance()
            // When minute and second are both 0, the label shows "--". Otherwise it is built from
            // orderMinute and orderSecond, so 12 and 5 give remain_time + "12" + minute + "5" +
            // second.
            if (chair.minute == 0 && chair.second == 0) {
                tv_remain_time.setText("--")
            } else {
                tv_remain_time.setText(
                    getString(R.string.remain_time) + chair.orderMinute + getString(R.string.minute) +
                            chair.orderSecond + getString(R.string.second)
                )
            }

            // The program label follows a fixed priority: auto mode, then gas mode, then foot
            // roll, then back heat. For example, autoeMode 0 with gasMode 1 and hotBack 1 shows
            // the gas label. The collect controls appear only for auto modes whose
            // getMassageAutoMode value is 2.
            if (chair.autoeMode > 0) {
                tv_current_program.setText(getString(R.string.current_program) + MassageModeToName.getMassageName6263E(mActivity, chair.autoeMode))
                if (MassageModeToName.getMassageAutoMode(chair.autoeMode) == 2) {
                    iv_collect.visibility = View.VISIBLE
                    tv_click_collect.visibility = View.VISIBLE
                } else {
                    iv_collect.visibility = View.GONE
                    tv_click_collect.visibility = View.GONE
                }
            } else if (chair.gasMode > 0) { //gas_massage
                tv_current_program.setText(getString(R.string.current_program) + resources.getString(R.string.gas_massage))
                iv_collect.visibility = View.GONE
                tv_click_collect.visibility = View.GONE
            } else if (chair.rollFoot == 1 || chair.rollFootBack == 1) {
                tv_current_program.setText(getString(R.string.current_program) + resources.getString(R.string.foot_roll_6602))
                iv_collect.visibility = View.GONE
                tv_click_collect.visibility = View.GONE
            } else if (chair.hotBack == 1) {
                tv_current_program.setText(getString(R.string.current_program) + resources.getString(R.string.heat))
                iv_collect.visibility = View.GONE
                tv_click_collect.visibility = View.GONE
            } else {
                iv_collect.visibility = View.GONE
                tv_click_collect.visibility = View.GONE
                tv_current_program.setText(getString(R.string.current_program) + "--")
                // This last branch also overwrites the remaining-time text written above with a
                // dash.
                tv_remain_time.setText(getString(R.string.remain_time) + "--")
            }
            // These indicators are set independently of the program branch, so several can be
            // shown at once. iv_heat also reacts to hotFoot, while tv_heat below checks only
            // hotBack.
            iv_foot_roll.visibility = if (chair.rollFoot == 1 || chair.rollFootBack == 1) View.VISIBLE else View.GONE
            iv_heat.visibility = if (chair.hotBack == 1 || chair.hotFoot == 1) View.VISIBLE else View.GONE
            iv_gas_shoulder.visibility = if (chair.gasShoulder == 1) View.VISIBLE else View.GONE
            iv_gas_arm.visibility = if (chair.gasArm == 1) View.VISIBLE else View.GONE
            group_gas_leg.visibility = if (chair.gasKnee == 1) View.VISIBLE else View.GONE
            iv_gas_foot.visibility = if (chair.gasFoot == 1) View.VISIBLE else View.GONE
            lev_view_movement_width.setLev(chair.mechanismKD)

            // For handControlMode 2 or 3 the level starts at 0 and becomes 1 on rise or 2 on down.
            // Rise is tested first, so if both flags are 1 the level is 1. Any other mode gives
            // -1.
            if (chair.handControlMode == 2 ||
                chair.handControlMode == 3
            ) {
                mMovementPoitionLevelView.setLev(0)
                if (chair.mechanismRise == 1) {
                    mMovementPoitionLevelView.setLev(1)
                } else if (chair.mechanismDown == 1) {
                    mMovementPoitionLevelView.setLev(2)
                }
            } else {
                mMovementPoitionLevelView.setLev(-1)
            }

            // At most one of the three range buttons is selected, matching handControlMode 1, 2 or
            // 3. Any other value leaves all three unselected.
            quanchengIv.isSelected = chair.handControlMode == 1
            qujianIv.isSelected = chair.handControlMode == 2
            dingdianIv.isSelected = chair.handControlMode == 3

            // A program button is highlighted only when autoeMode equals its constant exactly.
            // Other auto modes leave all six buttons unselected.
            tv_diy_rn.isSelected = chair.autoeMode == MassageModeToName.AUTO_0X11
            tv_diy_tn.isSelected = chair.autoeMode == MassageModeToName.AUTO_0X31
            tv_diy_jds.isSelected = chair.autoeMode == MassageModeToName.AUTO_0X51
            tv_diy_cd.isSelected = chair.autoeMode == MassageModeToName.AUTO_0X21
            tv_diy_rc.isSelected = chair.autoeMode == MassageModeToName.AUTO_0X41
            tv_diy_pd.isSelected = chair.autoeMode == MassageModeToName.AUTO_0X61

            time_view.setTime(chair.massageTime)
            lev_view_strength.setLev(chair.massageLev)
            tv_heat.isSelected = chair.hotBack == 1
            tv_foot_roll.isSelected = chair.rollFoot == 1

            // currentBean and the collect highlight are refreshed only while an auto mode runs.
            // Otherwise they keep their last values, so the collect button still refers to the
            // previous program.
            if (chair.autoeMode > 0) {
                if (MassageModeToName.getMassageAutoMode(chair.autoeMode) == 2) {
                    currentBean.type = 1
                    // parseInt throws if the collect id is not numeric. The outer catch then skips
                    // the remaining lines, leaving currentBean.program and programName unchanged.
                    var collectBean: CollectBean? = Device6263DeviceMainActivity.collectViewModel.getCollectBean(1, Integer.parseInt(MassageModeToName.getMassageColle6263E(chair.autoeMode)))
                    iv_collect.isSelected = collectBean != null
                }
                currentBean.program = MassageModeToName.getMassageColle6263E(chair.autoeMode)
                currentBean.programName = MassageModeToName.getMassageName6263E(mActivity, chair.autoeMode)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Although it is declared below its first use, it is built when the activity is constructed.
     * Its type is set to 1 only in the mode-2 branch.
     */
    private var currentBean: CollectBean = CollectBean()

    /**
     * Device commands are written and nothing on screen changes here. The button states are set on
     * later calls to onDeviceStateChange from the chair state.
     */
    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                R.id.quanchengIv -> {
                    BleTransferController.getInstance().writeNormalCommand("0501")
                }
                R.id.qujianIv -> {
                    BleTransferController.getInstance().writeNormalCommand("0502")
                }
                R.id.dingdianIv -> {
                    BleTransferController.getInstance().writeNormalCommand("0503")
                }
                R.id.tv_diy_tn -> {
                    BleTransferController.getInstance().writeNormalCommand("0303")
                }
                R.id.tv_diy_cd -> {
                    BleTransferController.getInstance().writeNormalCommand("0302")
                }
                R.id.tv_diy_pd -> {
                    BleTransferController.getInstance().writeNormalCommand("0306")
                }
                R.id.tv_diy_jds -> {
                    BleTransferController.getInstance().writeNormalCommand("0305")
                }
                R.id.tv_diy_rc -> {
                    BleTransferController.getInstance().writeNormalCommand("0304")
                }
                R.id.tv_diy_rn -> {
                    BleTransferController.getInstance().writeNormalCommand("0301")
                }
                // The action is chosen from the current highlight, which this handler does not
                // flip. The highlight is refreshed only when a later state update for an auto mode
                // whose getMassageAutoMode value is 2 finds, or no longer finds, the bean in the
                // view model.
                R.id.iv_collect -> {
                    if (iv_collect.isSelected) {
                        Device6263DeviceMainActivity.collectViewModel.unCollect(currentBean)
                    } else {
                        Device6263DeviceMainActivity.collectViewModel.collect(currentBean)
                    }
                }
                R.id.musicSleepLL -> {
                    // Opens the music screen through an ARouter route path, so the target depends
                    // on which activity is registered under that path.
                    ARouter.getInstance().build("/6602/music_sleep").navigation()
                }
                R.id.tv_foot_roll -> {
                    BleTransferController.getInstance().writeNormalCommand("0C01")
                }
                R.id.tv_heat -> {
                    BleTransferController.getInstance().writeNormalCommand("0D01")
                }
            }
        }
    }


    /**
     * EventBus uses its default thread mode here, so the handler runs on whichever thread posts
     * the event.
     */
    @Subscribe
    fun receiveMusicStartOrStopEvent(bean: MusicStartOrStopEvent) {
        showMusicPlaying(bean.isStart)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initView, so EventBus drops its reference once the
        // activity is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
