package com.melrirex.project6263.activity

import android.view.View
import android.widget.TextView
import com.melrirex.project6263.R
import com.melrirex.projectcommon.activity.BaseBleActivity
import com.melrirex.softbllib.ble.BleTransferController
import com.melrirex.softbllib.data.MassageArmchair6263E

/**
 * Gas (air-bag) massage: sends the picked area to the chair as its gas-area command ("04" and the
 * area, as the BLE constants name them: 01 whole body, 02 shoulder, 03 arm, 04 waist, 05 leg,
 * 06 foot) and returns to the control screen with no "program" to send.
 */
class DeviceGasMassageActivity : BaseBleActivity(), View.OnClickListener {
    private val programs = mapOf(
        R.id.tv_gas_1 to "01", R.id.tv_gas_2 to "02", R.id.tv_gas_3 to "03",
        R.id.tv_gas_4 to "04", R.id.tv_gas_5 to "05", R.id.tv_gas_6 to "06"
    )

    override fun getLayoutId(): Int = R.layout.activity_gas_massage

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.gas_massage))
        programs.keys.forEach { findViewById<TextView>(it).setOnClickListener(this) }
        onDeviceStateChange("")
    }

    override fun onDeviceStateChange(any: String) {
        val gasMode = MassageArmchair6263E.getInstance().gasMode
        programs.forEach { (id, code) -> findViewById<TextView>(id).isSelected = code.toInt() == gasMode }
    }

    override fun onClick(v: View?) {
        BleTransferController.getInstance().writeNormalCommand("04", programs[v?.id])
        setResult(RESULT_OK)
        finish()
    }
}
