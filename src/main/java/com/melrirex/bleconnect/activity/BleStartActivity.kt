/*
 * Entry screen that guards the way to the BLE scan page. A tap on the go image checks, in order,
 * that Bluetooth is on, that GPS is on, and that the runtime location and Bluetooth permissions
 * are granted. Only when all of these pass does it start BleScanActivity. Each failed check shows
 * a toast and ends the tap, and a denied permission request does nothing.
 */
package com.melrirex.bleconnect.activity

import android.content.Intent
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.clj.fastble.BleManager
import com.melrirex.base.base.BaseActivity
import com.melrirex.base.utils.AppUtil
import com.melrirex.bleconnect.R
import com.yanzhenjie.permission.AndPermission

/**
 * Describe: 蓝牙连接入口页面
 *
 */
class BleStartActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_ble_start
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.device_rename))
        // Each check returns from the click lambda, so the later checks and the permission request
        // run only after the earlier checks pass.
        findViewById<ImageView>(R.id.goIv).setOnClickListener {
            if (!BleManager.getInstance().isBlueEnable) {
                ToastUtils.showShort(R.string.please_open_ble)
                return@setOnClickListener
            }
            if (!AppUtil.checkGPSIsOpen(this)) {
                //请开启GPS，否则无法使用蓝牙功能
                ToastUtils.showShort(R.string.open_locate_before_use_ble)
                return@setOnClickListener
            }
            AndPermission.with(this)
                .runtime().permission(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.BLUETOOTH",
                    "android.permission.BLUETOOTH_ADMIN"
                ).onGranted {
                    startActivity(Intent(this, BleScanActivity::class.java))
                }
                .onDenied {
                }.start()
        }
    }

}
