package com.melrirex.project6263.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.melrirex.project6263.R
import com.melrirex.projectcommon.activity.BaseBleActivity
import com.melrirex.softbllib.data.MassageArmchair6263E

/**
 * Gas (air-bag) massage: picks an area program and returns its code as "program" to the control
 * screen, which sends it. Codes as the BLE constants name the gas areas: 01 whole body, 02 shoulder,
 * 03 arm, 04 waist, 05 leg, 06 foot.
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
        setResult(RESULT_OK, Intent().putExtra("program", programs[v?.id]))
        finish()
    }
}
