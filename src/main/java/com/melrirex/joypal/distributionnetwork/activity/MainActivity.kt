/*
 * Runs a home screen of test controls. One control routes to the start-connect page through
 * ARouter, and others open or close Wi-Fi through the library's WiFiManager singleton. Another
 * times a platform disconnect, and two views log repeatedly while held. The library's broadcast
 * receivers are registered in initView and released in onDestroy. mHandler carries a
 * self-reposting runnable that the touch listeners start and stop, and viewName tells it which
 * view is held.
 */
package com.melrirex.joypal.distributionnetwork.activity

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.easepal.softaplib.wifi.WiFiManager
import com.melrirex.base.base.BaseActivity
import com.melrirex.base.utils.MiuiUtils
import com.melrirex.base.utils.OSUtils
import com.melrirex.joypal.distributionnetwork.R
import com.yanzhenjie.permission.AndPermission

/**
 * @describe 首页
 */
class MainActivity : BaseActivity() {

    var mWifiManager: WifiManager? = null //用来管理wifi的工具类
    /**
     * Written by the touch listeners and read by downRunnable for its log line.
     */
    var viewName = ""
    /**
     * Each run logs the held view and reposts itself 1000 ms later on mHandler, so it repeats once
     * a second until removeCallbacks stops it.
     */
    var downRunnable: Runnable = object : Runnable {
        override fun run() {
            LogUtils.e("当前长按：$viewName")
            mHandler.postDelayed(this, 1000)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        super.initView()
        mWifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager //获得wifi管理者的对象
        AndPermission.with(this).runtime().permission(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE
        ).onGranted {

        }.onDenied {

        }.start()

        // Paired with the onDestroy call on the same singleton, which releases these receivers.
        WiFiManager.getInstance(this).registerBroadcastReceivers(this)
        findViewById<TextView>(R.id.tv_add_device).setOnClickListener {
            ARouter.getInstance().build("/distributionnetwork/startConnect").navigation()
        }

        findViewById<Button>(R.id.openWifiBt).setOnClickListener { WiFiManager.getInstance(this).openWiFi() }
        findViewById<Button>(R.id.closeWifiBt).setOnClickListener { WiFiManager.getInstance(this).closeWiFi() }
        findViewById<Button>(R.id.linkWifiBt).setOnClickListener {
            // The disconnect call is timed. On MIUI, a call over 200 ms (for example 350 ms) opens
            // the permissions editor and skips the log line.
            val start = System.currentTimeMillis()
            val disconnect = mWifiManager!!.disconnect()
            if (OSUtils.isMiui() && System.currentTimeMillis() - start > 200) {
                MiuiUtils.jumpToPermissionsEditorActivity(this)
                return@setOnClickListener
            }
            LogUtils.e("disconnect:$disconnect")
        }
        findViewById<Button>(R.id.linkWifi2Bt).setOnClickListener {
        }

        // ACTION_DOWN posts the runnable at once. Returning true consumes the gesture, so the
        // later UP or CANCEL reaches this listener and stops the repeating log.
        findViewById<TextView>(R.id.longTouchTestBt1).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                viewName = "bt1"
                mHandler.post(downRunnable)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(downRunnable)
            }
            true
        }
        // Shares downRunnable with the first view, so lifting either view removes every pending
        // post of it.
        findViewById<TextView>(R.id.longTouchTestBt2).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                viewName = "bt2"
                mHandler.post(downRunnable)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(downRunnable)
            }
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the receivers registered in initView.
        WiFiManager.getInstance(this).onDestroy(this)
    }
}
