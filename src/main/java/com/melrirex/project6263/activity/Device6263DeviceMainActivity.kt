/*
 * Drives the main control screen for a 6263 massage chair over Bluetooth: button clicks become
 * command strings sent through BleTransferController, and device state changes redraw every
 * indicator from the MassageArmchair6263E singleton. initView wires listeners, level views and the
 * favourites list backed by CollectViewModel. onDeviceStateChange keeps currentBean in step with
 * the running auto program, so the collect button always acts on whatever the chair is doing now.
 * Programs picked on child screens come back through onActivityResult and are written to the
 * chair. Music playback state arrives as EventBus events, registered in initView and unregistered
 * in onDestroy.
 */
package com.melrirex.project6263.activity

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melrirex.base.bean.LoadState
import com.melrirex.base.utils.HexUtil
import com.melrirex.base.utils.MassageModeToName
import com.melrirex.base.utils.SpUtil
import com.melrirex.base.utils.ToastUtil
import com.melrirex.musicmodule.MusicService
import com.melrirex.musicmodule.bean.MusicStartOrStopEvent
import com.melrirex.project6263.R
import com.melrirex.project6263.adapter.CollectAdapter
import com.melrirex.project6263.viewmodel.CollectViewModel
import com.melrirex.projectcommon.activity.BaseBleActivity
import com.melrirex.projectcommon.bean.CollectBean
import com.melrirex.projectcommon.constants.Constant
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.projectcommon.utils.VersionUtils
import com.melrirex.softbllib.ble.BleTransferController
import com.melrirex.softbllib.data.MassageArmchair6263E
import kotlinx.android.synthetic.main.activity_66263_device_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Both clicks and device updates read the shared MassageArmchair6263E instance, so the screen
 * shows the last state the chair reported, not the last button pressed.
 */
class Device6263DeviceMainActivity : BaseBleActivity(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_66263_device_main
    private lateinit var adapter: CollectAdapter

    private var advance: Int = 0
    private var auto: Int = 0
    private var health: Int = 0
    private var type: Int = 0
    /**
     * type and programName are passed to all three level views on every device update through
     * setProgramInfo.
     */
    private var programName = ""
    private var autoName = ""
    private var healthName = ""
    private var diyName = ""

    /**
     * Any exception in the main setup block opens MainActivity2 with the stack trace instead of
     * crashing. The music icon sync sits in its own try block, so it still runs when setup fails.
     */
    override fun initView() {
        try {
            super.initView()
            EventBus.getDefault().register(this)
            // The title comes first from the stored device type name, then from the "name" intent
            // extra, and falls back to the generic current_chair string when both are empty.
            var title: String? = ProjectSpUtils.getCurDeviceTypeName()
            if (TextUtils.isEmpty(title)) {
                title = intent.getStringExtra("name")
            }
            if (!TextUtils.isEmpty(title)) {
                setTitle(title.toString())
            } else setTitle(getString(R.string.current_chair))
            tv_auto.setOnClickListener(this)
            tv_recommend.setOnClickListener(this)
            tv_seat_adjust.setOnClickListener(this)
            tv_power.setOnClickListener(this)
            tv_pause.setOnClickListener(this)
            tv_foot_roll.setOnClickListener(this)
            tv_heat.setOnClickListener(this)
            tv_shake.setOnClickListener(this)
            tv_gas_massage.setOnClickListener(this)
            iv_collect.setOnClickListener(this)
            musicSleepLL.setOnClickListener(this)

            tvLed1.setOnClickListener(this)
            tvLed2.setOnClickListener(this)
            tvLed3.setOnClickListener(this)
            tvLed4.setOnClickListener(this)

            setRightImg(R.drawable.icon_instructions)
            setAddVis(true)
            setAddOnclick {
                startActivity(Intent(this, InstructionsActivity::class.java))
            }

            // Each level view is bound to its own function name and code plus the current device
            // type code, so the three sliders work on separate chair settings.
            time_view.setFunc("timeSet", Constant.TYPE_GJ_8336)
            lev_view_strength.setFunc(
                "massageStrength",
                "44", ProjectSpUtils.getCurDeviceTypeCode()
            )
            lev_view_speed.setFunc("massageSpeed", "45", ProjectSpUtils.getCurDeviceTypeCode())
            lev_view_gas.setFunc("airIntensity", "46", ProjectSpUtils.getCurDeviceTypeCode())
            rlv_collect.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            adapter = CollectAdapter()
            rlv_collect.adapter = adapter

            //收藏模块
            collectViewModel = ViewModelProviders.of(this).get(
                "device6602collect", CollectViewModel::class.java
            )
            // Loading shows a dialog that cannot be dismissed by touching outside; Fail and
            // Success both close it, so every collect or uncollect request must end in one of
            // them.
            collectViewModel.loadState.observe(this, Observer {
                when (it) {
                    is LoadState.Loading -> showLoadingDialog(canceledOnTouchOutside = false)
                    is LoadState.Fail -> {
                        dismissLoadingDialog()
                        ToastUtils.showShort(it.msg)
                    }
                    is LoadState.Success -> {
                        // A Success message of "1" marks the current program as collected; any
                        // other message clears the selection.
                        iv_collect.isSelected = it.msg == "1"
                        dismissLoadingDialog()
                    }
                }
            })
            // Favourites pass through VersionUtils.removeList before they reach the adapter, so
            // the list may show fewer entries than the view model holds.
            collectViewModel.collectBeans.observe(this, Observer {
                val collects = VersionUtils.removeList(it)
                adapter.setNewData(collects)
            })
            // Runs after both observers are attached, so the first load state and list are not
            // missed.
            collectViewModel.getCollects()
            // Tapping a favourite starts that program on the chair; the stored program id is
            // turned back into a command key before it is written under the "02" prefix.
            adapter.setOnItemClickListener { _, _, position ->
                val collectBean = adapter.data[position] as CollectBean
                Log.e(
                    "蓝牙写数据格式",
                    "bean.program=" + collectBean.program
                )
                Log.e(
                    "蓝牙写数据格式",
                    "hex=" + HexUtil.intToHex(collectBean.program.toInt())
                )
                // getKeyByMassageID maps the saved program value to the key the chair expects, so
                // a favourite replays the same mode that was collected in onDeviceStateChange.
                BleTransferController.getInstance().writeNormalCommand(
                    "02",
                    MassageModeToName.getKeyByMassageID(collectBean.program)
                )
            }

        } catch (e: Exception) {

            // The error screen gets the full stack trace in the "error" extra.
            val intent = Intent(this, MainActivity2::class.java)
            intent.putExtra("error", Log.getStackTraceString(e))
            startActivity(intent)
        }

        // 同步音乐播放图标
        try {
            // mediaPlayerMain is a static player on MusicService; when no player exists, the icon
            // keeps its layout default until a MusicStartOrStopEvent arrives.
            if (MusicService.mediaPlayerMain != null) {
                showMusicPlaying(MusicService.mediaPlayerMain!!.isPlaying)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * A playing state loads the animated GIF and a stopped state loads the static image, both
     * cached as decoded resources by Glide.
     */
    private fun showMusicPlaying(isStart: Boolean) {
        try {
            if (isStart) {
                Glide.with(this)
                    .asGif().load(R.drawable.img_music_gif)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_music)
            } else
                Glide.with(this).load(R.drawable.img_music)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_music)
        } catch (e: Exception) {
        }

    }

    /**
     * Clicks pass through three gates in order: power is always accepted, pause needs the chair
     * powered on, and everything else also needs a non-zero pause field. Each gate returns early,
     * so a later button never reaches its command when an earlier check fails.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The power button writes the same "0101" command whatever its selected state, so the
            // chair itself decides whether to switch on or off.
            R.id.tv_power -> {
                if (tv_power.isSelected) {
                    BleTransferController.getInstance().writeNormalCommand("0101")
                } else {
                    BleTransferController.getInstance().writeNormalCommand("0101")
                }
                return
            }
        }


        // powerOn comes from the last reported device state; 0 blocks every button except power
        // and shows the turn_on_first toast.
        if (MassageArmchair6263E.getInstance().powerOn == 0) {
            ToastUtil.showToast(resources.getString(R.string.turn_on_first), Toast.LENGTH_SHORT)
            return
        }

        when (v?.id) {
            // Pause also writes one command, "0102", in both states and leaves the toggle to the
            // chair.
            R.id.tv_pause -> {
                if (tv_pause.isSelected) {
                    BleTransferController.getInstance().writeNormalCommand("0102")
                } else {
                    BleTransferController.getInstance().writeNormalCommand("0102")
                }
                return
            }
        }
        // When pause is 0 the pause button is shown selected with the start label (see
        // onDeviceStateChange), and all remaining buttons are refused with the no_pause toast.
        if (MassageArmchair6263E.getInstance().pause == 0) {
            ToastUtil.showToast(resources.getString(R.string.no_pause), Toast.LENGTH_SHORT)
            return
        }
        when (v?.id) {
            R.id.tv_auto -> {
                // The AUTO request code sends the chosen program back through onActivityResult,
                // where it is written with the "02" prefix.
                startActivityForResult(
                    Intent(
                        this,
                        AutoProgram6263Activity::class.java
                    ), AUTO
                )
            }

            R.id.tv_recommend -> {
                startActivity(
                    Intent(
                        this,
                        Device6263MassageDIYActivity::class.java
                    )
                )
            }
            // Request code 2 equals HEALTH, so a "program" extra returned from the gas massage
            // screen is written under the "02" prefix.
            R.id.tv_gas_massage -> {
                startActivityForResult(Intent(this, DeviceGasMassageActivity::class.java), 2)
            }
            R.id.tv_seat_adjust -> {
                ARouter.getInstance().build("/6602/seat_adjust").navigation()
            }
            R.id.tv_foot_roll -> {
                // Foot roll and heat each send two commands in a row, 0C01 then 0C02 and 0D01 then
                // 0D02; their selected state is set later from device feedback, not here.
                BleTransferController.getInstance().writeNormalCommand("0C01")
                BleTransferController.getInstance().writeNormalCommand("0C02")
            }
            R.id.tv_heat -> {
                BleTransferController.getInstance().writeNormalCommand("0D01")
                BleTransferController.getInstance().writeNormalCommand("0D02")
            }
            R.id.iv_collect -> {
                // The collect icon works as a toggle on currentBean, which onDeviceStateChange
                // fills from the running auto mode; the view model's load state then updates the
                // icon.
                if (iv_collect.isSelected) {
                    collectViewModel.unCollect(currentBean)
                } else {
                    collectViewModel.collect(currentBean)
                }
            }
            R.id.musicSleepLL -> {
                ARouter.getInstance().build("/6602/music_sleep").navigation()
            }
        }
    }

    /**
     * Redraws the whole screen from the singleton on every state change, so each indicator
     * reflects the chair and not local click history. Any exception opens the error screen.
     */
    override fun onDeviceStateChange(any: String) {
        super.onDeviceStateChange(any)
        try {
            val massageArmchair6263E = MassageArmchair6263E.getInstance()
            tv_power.isSelected = massageArmchair6263E.powerOn == 1
            // A pause value of 0 selects the button and changes its label to start, so the label
            // shows the action a tap would take.
            tv_pause.isSelected = massageArmchair6263E.pause == 0
            tv_pause.text =
                if (tv_pause.isSelected) getString(R.string.start) else getString(R.string.pause)
            // Remaining time shows "--" only when minute and second are both 0; otherwise it uses
            // orderMinute and orderSecond, so orderMinute 12 and orderSecond 5 read as
            // remain_time, 12, minute, 5, second.
            if (massageArmchair6263E.minute == 0 && massageArmchair6263E.second == 0) {
                tv_remain_time.text = "--"
            } else {
                tv_remain_time.text =
                    "${getString(R.string.remain_time)}${massageArmchair6263E.orderMinute}${getString(
                        R.string.minute
                    )}${massageArmchair6263E.orderSecond}${getString(
                        R.string.second
                    )}"
            }
            // getMassageAutoMode sorts the auto mode into categories: category 2 selects the auto
            // button and category 1 selects the recommend button.
            tv_auto.isSelected =
                MassageModeToName.getMassageAutoMode(massageArmchair6263E.autoeMode) == 2
            tv_recommend.isSelected =
                MassageModeToName.getMassageAutoMode(massageArmchair6263E.autoeMode) == 1
            tv_gas_massage.isSelected = massageArmchair6263E.gasMode > 0

            // The program label follows a fixed priority: auto mode, then gas mode, then foot
            // roll, then back heat. When more than one is active, only the first match is named.
            when {
                massageArmchair6263E.autoeMode > 0 -> {
                    tv_current_program.text =
                        getString(R.string.current_program) + MassageModeToName.getMassageName6263E(
                            mActivity,
                            massageArmchair6263E.autoeMode
                        )
                    // The collect controls show only for auto modes of category 2.
                    if (MassageModeToName.getMassageAutoMode(massageArmchair6263E.autoeMode) == 2) {
                        iv_collect.visibility = View.VISIBLE
                        tv_click_collect.visibility = View.VISIBLE
                    } else {
                        iv_collect.visibility = View.GONE
                        tv_click_collect.visibility = View.GONE
                    }
                }
                massageArmchair6263E.gasMode > 0 -> {
                    tv_current_program.text =
                        getString(R.string.current_program) + resources.getString(R.string.gas_massage)
                    iv_collect.visibility = View.GONE
                    tv_click_collect.visibility = View.GONE
                }
                massageArmchair6263E.rollFoot == 1 || massageArmchair6263E.rollFootBack == 1 -> {
                    tv_current_program.text =
                        getString(R.string.current_program) + resources.getString(R.string.foot_roll_6602)
                    iv_collect.visibility = View.GONE
                    tv_click_collect.visibility = View.GONE
                }
                massageArmchair6263E.hotBack == 1 -> {
                    tv_current_program.text =
                        getString(R.string.current_program) + resources.getString(R.string.heat)
                    iv_collect.visibility = View.GONE
                    tv_click_collect.visibility = View.GONE
                }
                else -> {
                    // Idle state hides the collect controls and also overwrites the remaining time
                    // text set above with a dashed value.
                    iv_collect.visibility = View.GONE
                    tv_click_collect.visibility = View.GONE
                    tv_current_program.text = getString(R.string.current_program) + "--"
                    tv_remain_time.text = "${getString(R.string.remain_time)}--"
                }
            }

            // Program info is set before the levels so each view can read it while applying the
            // new level.
            lev_view_strength.setProgramInfo(type, programName)
            lev_view_speed.setProgramInfo(type, programName)
            lev_view_gas.setProgramInfo(type, programName)

            lev_view_strength.setLev(massageArmchair6263E.massageLev)
            lev_view_speed.setLev(massageArmchair6263E.massageSpeed)
            lev_view_gas.setLev(massageArmchair6263E.gasLev)
            tv_heat.isSelected = massageArmchair6263E.hotBack == 1
            tv_foot_roll.isSelected = massageArmchair6263E.rollFoot == 1
            iv_foot_roll.visibility =
                if (massageArmchair6263E.rollFoot == 1 || massageArmchair6263E.rollFootBack == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            iv_heat.visibility =
                if (massageArmchair6263E.hotBack == 1 || massageArmchair6263E.hotFoot == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            iv_gas_shoulder.visibility =
                if (massageArmchair6263E.gasShoulder == 1) View.VISIBLE else View.GONE
            iv_gas_arm.visibility =
                if (massageArmchair6263E.gasArm == 1) View.VISIBLE else View.GONE
            group_gas_leg.visibility =
                if (massageArmchair6263E.gasKnee == 1) View.VISIBLE else View.GONE
            iv_gas_foot.visibility =
                if (massageArmchair6263E.gasFoot == 1) View.VISIBLE else View.GONE

            // mechanismY from 0 to 13 picks from pointRes in reverse order: 0 shows img_poing_15
            // and 13 shows img_poing_2. Values of 14 or more hide the point marker.
            if (massageArmchair6263E.mechanismY >= 14) {
                iv_point.visibility = View.GONE
            } else {
                iv_point.setImageResource(pointRes[massageArmchair6263E.mechanismY])
                iv_point.visibility = View.VISIBLE
            }
            time_view.setTime(massageArmchair6263E.massageTime)
            // currentBean is only refreshed while an auto mode runs; when the chair is idle, it
            // keeps the last program so the adapter can still reference it.
            if (massageArmchair6263E.autoeMode > 0) {
                if (MassageModeToName.getMassageAutoMode(massageArmchair6263E.autoeMode) == 2) {
                    // For category-2 modes the collect icon is lit when the view model already
                    // holds a bean of type 1 for this program value.
                    currentBean.type = 1
                    val pro = MassageModeToName.getMassageColle6263E(massageArmchair6263E.autoeMode)
                    val massageBean = collectViewModel.getCollectBean(1, pro.toInt())
                    iv_collect.isSelected = massageBean != null
                }
                currentBean.program =
                    MassageModeToName.getMassageColle6263E(massageArmchair6263E.autoeMode)
                currentBean.programName = MassageModeToName.getMassageName6263E(
                    mActivity,
                    massageArmchair6263E.autoeMode
                )
            }
            // The second argument is true when no auto mode is running, so the favourites adapter
            // knows whether a program is active.
            adapter.setCurrentProgram(currentBean, massageArmchair6263E.autoeMode == 0)

        } catch (e: java.lang.Exception) {
            val intent = Intent(this, MainActivity2::class.java)
            intent.putExtra("error", Log.getStackTraceString(e))
            startActivity(intent)
        }

    }

    /**
     * Empty or missing "program" extras are ignored for every request code, so cancelling a child
     * screen sends nothing to the chair.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // data may be null when the child screen finishes without a result; the safe call then
            // yields null, which the empty checks below reject.
            val program = data?.getStringExtra("program")
            when (requestCode) {
                AUTO -> {
                    if (!program.isNullOrEmpty()) {
                        BleTransferController.getInstance().writeNormalCommand(
                            "02", program
                        )
                    }
                }
                HEALTH -> {
                    if (!program.isNullOrEmpty()) {
                        BleTransferController.getInstance().writeNormalCommand(
                            "02", program
                        )
                    }
                }
                // ADVANCE results use the "09" prefix, while AUTO, HEALTH and AI results all use
                // "02".
                ADVANCE -> {
                    if (!program.isNullOrEmpty()) {
                        BleTransferController.getInstance().writeNormalCommand(
                            "09", program
                        )
                    }
                }
                AI -> {
                    if (!program.isNullOrEmpty()) {
                        BleTransferController.getInstance().writeNormalCommand(
                            "02", program
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            val intent = Intent(this, MainActivity2::class.java)
            intent.putExtra("error", Log.getStackTraceString(e))
            startActivity(intent)
        }

    }


    /**
     * Drawables for the mechanism position marker, listed from 15 down to 1 so that a higher
     * mechanismY shows a lower-numbered image.
     */
    private val pointRes =
        arrayOf(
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

    /**
     * The request codes AUTO to AI must stay distinct for onActivityResult to pick the right
     * command prefix.
     */
    companion object {
        // The view model lives in the companion object, so it is shared by every instance of this
        // activity; it must be assigned in initView before any click or device update uses it.
        lateinit var collectViewModel: CollectViewModel
        const val AUTO = 1

        //养生
        const val HEALTH = 2
        const val ADVANCE = 3
        const val AI = 4
    }

    /**
     * Holds the program the collect button acts on; type is set to 1 only for category-2 auto
     * modes.
     */
    private var currentBean = CollectBean()


    //播放音乐事件
    @Subscribe
    fun  receiveMusicStartOrStopEvent(bean: MusicStartOrStopEvent) {
        // Called by EventBus with each music start or stop event; it only works while the activity
        // is registered, between initView and onDestroy.
        showMusicPlaying(bean.isStart)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops further music events reaching this destroyed activity.
        EventBus.getDefault().unregister(this)
        // Clears the stored MQTT reconnect flag whenever this screen is destroyed.
        SpUtil.set("IS_NEED_RE_CONNECT_MQTT", false)
    }
}
