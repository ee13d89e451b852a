/*
 * Controls seat position on a Bluetooth massage chair and shows what the chair is running.
 * Pressing a back button sends a move command, and releasing or cancelling the touch sends a stop
 * command. The three zero-gravity buttons each send a preset command and log a seat event. Each
 * device state callback reads the MassageArmchair6263E singleton to refresh the labels and button
 * highlights, and fills currentBean so a later tap on the collect icon can add or remove the
 * running program through the collect view model shared from Device6263DeviceMainActivity. That
 * view model's load state shows a loading dialog and shows a toast on failure.
 */
package com.melrirex.project6263.activity

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView


import com.blankj.utilcode.util.ToastUtils
import com.melrirex.base.bean.LoadState
import com.melrirex.base.utils.MassageModeToName
import com.melrirex.project6263.R
import com.melrirex.projectcommon.activity.BaseBleActivity
import com.melrirex.projectcommon.bean.CollectBean
import com.melrirex.projectcommon.datacollect.DataCollectUtils
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.softbllib.ble.BleTransferController
import com.melrirex.softbllib.data.MassageArmchair6263E

/**
 * 座椅调节页面
 */
class Device6263SeatAdjustActivity : BaseBleActivity(), View.OnClickListener, View.OnTouchListener {
    /**
     * Set when a move command is sent on ACTION_DOWN and cleared when the stop command goes out,
     * so each press sends "0A00" once and an up event after no move sends nothing.
     */
    private var isSend = false
    /**
     * Filled in over time: typeCode in initView, then type, program and programName in
     * onDeviceStateChange. The same object is passed to collect or unCollect on a tap.
     */
    private var currentBean = CollectBean()

    override fun getLayoutId(): Int {
        return R.layout.activity_6602_seat_adjust
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.seat_adjust))
        findViewById<TextView>(R.id.tv_daobei).setOnTouchListener(this)
        findViewById<TextView>(R.id.tv_shenbei).setOnTouchListener(this)
        findViewById<TextView>(R.id.tv_zero_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_zero_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_zero_3).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_collect).setOnClickListener(this)
        // The type code is read only once, so currentBean keeps the device type that was current
        // when the screen opened.
        currentBean.typeCode = ProjectSpUtils.getCurDeviceTypeCode()
        // Observed with this activity as lifecycle owner, so updates stop when the screen is
        // destroyed. Loading blocks outside taps until Fail or Success closes the dialog.
        Device6263DeviceMainActivity.collectViewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> showLoadingDialog(canceledOnTouchOutside = false)
                is LoadState.Fail -> {
                    dismissLoadingDialog()
                    ToastUtils.showShort(it.msg)
                }
                is LoadState.Success -> {
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * The argument is ignored apart from the super call, and state comes from the singleton. Any
     * exception is swallowed, so an error partway through leaves some views updated and others
     * not.
     */
    override fun onDeviceStateChange(any: String) {
        super.onDeviceStateChange(any)
        try {
            val bean = MassageArmchair6263E.getInstance()
            // The blank test uses minute and second, but the text shows orderMinute and
            // orderSecond. For example, minute 0 and second 0 shows "--" whatever the order fields
            // hold.
            if (bean.minute == 0 && bean.second == 0) {
                findViewById<TextView>(R.id.tv_remain_time).text = "--"
            } else {
                findViewById<TextView>(R.id.tv_remain_time).text =
                    getString(R.string.remain_time) + bean.orderMinute + getString(R.string.minute) + bean.orderSecond + getString(
                        R.string.second
                    )
            }

            // Priority is auto mode, then gas, then foot roll, then heat. Only an auto mode of kind 2
            // shows the collect views.
            if (bean.autoeMode > 0) {
                findViewById<TextView>(R.id.tv_current_program).text = getString(R.string.current_program) + MassageModeToName.getMassageName6263E(mActivity, bean.autoeMode)
                if (MassageModeToName.getMassageAutoMode(bean.autoeMode) == 2) {
                    findViewById<ImageView>(R.id.iv_collect).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_click_collect).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_collect).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_click_collect).visibility = View.GONE
                }
            } else if (bean.gasMode > 0) {
                findViewById<TextView>(R.id.tv_current_program).text = getString(R.string.current_program) + resources.getString(R.string.gas_massage)
                findViewById<ImageView>(R.id.iv_collect).visibility = View.GONE
                findViewById<TextView>(R.id.tv_click_collect).visibility = View.GONE
            } else if (bean.rollFoot == 1 || bean.rollFootBack == 1) {
                findViewById<TextView>(R.id.tv_current_program).text = getString(R.string.current_program) + resources.getString(R.string.foot_roll_6602)
                findViewById<ImageView>(R.id.iv_collect).visibility = View.GONE
                findViewById<TextView>(R.id.tv_click_collect).visibility = View.GONE
            } else if (bean.hotBack == 1) {
                findViewById<TextView>(R.id.tv_current_program).text = getString(R.string.current_program) + resources.getString(R.string.heat)
                findViewById<ImageView>(R.id.iv_collect).visibility = View.GONE
                findViewById<TextView>(R.id.tv_click_collect).visibility = View.GONE
            } else {
                // With no program active, the remaining-time text set above is replaced by the
                // label plus "--".
                findViewById<ImageView>(R.id.iv_collect).visibility = View.GONE
                findViewById<TextView>(R.id.tv_click_collect).visibility = View.GONE
                findViewById<TextView>(R.id.tv_current_program).text = getString(R.string.current_program) + "--"
                findViewById<TextView>(R.id.tv_remain_time).text = getString(R.string.remain_time) + "--"
            }
            // zeroGravity 1, 2 or 3 highlights exactly one preset. Any other value clears all
            // three.
            findViewById<TextView>(R.id.tv_zero_1).isSelected = (bean.zeroGravity == 1)
            findViewById<TextView>(R.id.tv_zero_2).isSelected = (bean.zeroGravity == 2)
            findViewById<TextView>(R.id.tv_zero_3).isSelected = (bean.zeroGravity == 3)
            // Reverse-back is highlighted for back down or leg rise. Rise-back is highlighted for
            // the opposite pair.
            findViewById<TextView>(R.id.tv_daobei).isSelected =
                (bean.backDown == 1 || bean.legRise == 1)
            findViewById<TextView>(R.id.tv_shenbei).isSelected =
                (bean.backRise == 1 || bean.legDown == 1)

            // type and the collect icon's selection change only for auto mode kind 2. Other auto
            // modes update program and programName but keep the earlier type.
            if (bean.autoeMode > 0) {
                if (MassageModeToName.getMassageAutoMode(bean.autoeMode) == 2) {
                    currentBean.type = 1
                    // Selected when the view model holds a bean of type 1 whose key is this
                    // program's collect code as an Int.
                    findViewById<ImageView>(R.id.iv_collect).isSelected =
                        Device6263DeviceMainActivity.collectViewModel.getCollectBean(1, MassageModeToName.getMassageColle6263E(bean.autoeMode).toInt()) != null
                }
                currentBean.program = MassageModeToName.getMassageColle6263E(bean.autoeMode)
                currentBean.programName = MassageModeToName.getMassageName6263E(mActivity, bean.autoeMode)
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Returning true for every event makes these views receive the rest of the gesture, including
     * ACTION_UP, and keeps their click handling from firing.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            /**
             * 按下时开始倒背/升背，抬起或取消时停止
             */
            MotionEvent.ACTION_DOWN -> {
                when (v?.id) {
                    R.id.tv_daobei -> {
                        isSend = true
                        Log.e("aaaaa", "onTouch发送onLongClickREVERSE_BACK")
                        // Holding tv_daobei sends "0A01", and holding tv_shenbei sends "0A02". The
                        // chair keeps moving until "0A00" arrives.
                        BleTransferController.getInstance().writeNormalCommand("0A01")
                    }
                    R.id.tv_shenbei -> {
                        isSend = true
                        Log.e("aaaaa", "onTouch发送onLongClickRISE_BACK")
                        BleTransferController.getInstance().writeNormalCommand("0A02")
                    }
                    else -> {

                    }
                }
            }
            // ACTION_UP and ACTION_CANCEL both send the stop, so the seat also stops when a parent
            // takes over the gesture.
            MotionEvent.ACTION_UP -> {
                if (isSend) {
                    Log.e("aaaaa", "发送RISE_OVER")
                    isSend = false
                    BleTransferController.getInstance().writeNormalCommand("0A00")
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (isSend) {
                    Log.e("aaaaa", "发送RISE_OVER")
                    isSend = false
                    BleTransferController.getInstance().writeNormalCommand("0A00")
                }
            }
        }
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_collect -> {
                // The selection set in onDeviceStateChange decides the action: a selected icon
                // removes the program, and an unselected one adds it.
                if (findViewById<ImageView>(R.id.iv_collect).isSelected) {
                    Device6263DeviceMainActivity.collectViewModel.unCollect(currentBean)
                } else {
                    Device6263DeviceMainActivity.collectViewModel.collect(currentBean)
                }
            }
            R.id.tv_zero_1 -> {
                // Preset n sends "0B0n" and logs seatEvent(n) with the current type code. For
                // example, tv_zero_2 sends "0B02" and seatEvent(2, code).
                BleTransferController.getInstance().writeNormalCommand("0B01")
                DataCollectUtils.seatEvent(1, ProjectSpUtils.getCurDeviceTypeCode())
            }
            R.id.tv_zero_2 -> {
                BleTransferController.getInstance().writeNormalCommand("0B02")
                DataCollectUtils.seatEvent(2, ProjectSpUtils.getCurDeviceTypeCode())
            }
            R.id.tv_zero_3 -> {
                BleTransferController.getInstance().writeNormalCommand("0B03")
                DataCollectUtils.seatEvent(3, ProjectSpUtils.getCurDeviceTypeCode())
            }
            else -> {

            }
        }
    }
}
