/*
 * Collects the Wi-Fi network and password a device should join. Tapping the name field either
 * scans, after a location permission check, or reopens the popup already filled with results. Scan
 * results reach the popup through the library listener, and picking an item stores scanResult. The
 * next button checks the password and disconnects the phone's Wi-Fi. It then saves the name and
 * password through ProjectSpUtils, releases the library receivers and opens NetConnectActivity2
 * with the chosen network. isScanning links scanWifi to the listener, and isUnRegister keeps
 * onDestroy from releasing the receivers twice.
 */
package com.melrirex.joypal.distributionnetwork.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SnackbarUtils
import com.easepal.softaplib.wifi.WiFiManager
import com.melrirex.base.base.BaseActivity
import com.melrirex.base.utils.AppUtil
import com.melrirex.base.utils.MiuiUtils
import com.melrirex.base.utils.OSUtils
import com.melrirex.base.utils.ToastUtil
import com.melrirex.joypal.distributionnetwork.R
import com.melrirex.joypal.distributionnetwork.widget.SoftApPopwindow
import com.melrirex.joypal.distributionnetwork.widget.SoftApPopwindowAdapter
import com.melrirex.projectcommon.bean.ProjectConfigWifiDeviceBean
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.yanzhenjie.permission.AndPermission

class NetInputActivity : BaseActivity(), View.OnClickListener,
    SoftApPopwindowAdapter.OnItemClickListener {
    /**
     * Starts with an empty list. Whether its data is empty decides if a tap on the name field
     * rescans or only reopens the popup.
     */
    private lateinit var softApWindow: SoftApPopwindow
    private var isScanning = false //是否正在扫描wifi
    private var isUnRegister = false //是否已手动注销
    private var scanResult: ScanResult? = null //当前选中的wifi，传到配网页面

    override fun getLayoutId(): Int = R.layout.activity_net_config_input

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.connect_wifi_title))
        findViewById<TextView>(R.id.et_wifi_name).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_psw_switch).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        AppUtil.switchPasswordState(
            false,
            findViewById(R.id.iv_psw_switch),
            findViewById(R.id.et_wifi_psw)
        )

        softApWindow = SoftApPopwindow(this, ArrayList(), this)

        WiFiManager.getInstance(this).registerBroadcastReceivers(this)
        // The loading dialog is dismissed on every result. The list is used only while isScanning
        // is set, and clearing the flag lets the next tap scan again.
        WiFiManager.getInstance(this).setOnWifiScanResultsListener {
        dismissLoadingDialog()
        if (isScanning) {
            isScanning = false
            // An empty result shows a hint only on MIUI with GPS off. In any other case it shows
            // nothing.
            if (it.size == 0) {
                if (OSUtils.isMiui() && !AppUtil.checkGPSIsOpen(this)) {
                    SnackbarUtils.with(findViewById<ConstraintLayout>(R.id.rootView))
                        .setMessage(getString(R.string.scanwifi_open_gps_tips)).show()
                }
            } else {
                // Replaces the popup's contents and anchors it under the name field.
                softApWindow.update(it)
                softApWindow.showPopupWindow(findViewById<TextView>(R.id.et_wifi_name))
            }
        }
    }

    }

    /**
     * 获取当期连接到的WiFi名称
     */
    private fun getWIFIName(context: Context): String {
        val manager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        var currentName = ""
        manager.connectionInfo?.let {
            // A networkId of -1 leaves the result empty. Otherwise the SSID is returned with its
            // quotes stripped, so "Home" in quotes becomes Home.
            if (it.networkId != -1) {
                currentName = it.ssid.replace("\"", "")
            }
        }
        return currentName
    }

    /**
     * 扫描wifi
     */
    private fun scanWifi() {
        if (WiFiManager.getInstance(this).isWifiEnabled) {
            AndPermission.with(this).runtime().permission(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            ).onGranted {
                // Stops a second scan from starting while one is pending. The dialog shown here is
                // closed by the scan listener.
                if (!isScanning) {
                    isScanning = true
                    WiFiManager.getInstance(this).startScan()
                    showLoadingDialog(getString(R.string.waiting), false)
                }
            }.onDenied {

            }.start()
        } else {
            ToastUtil.showToast(getString(R.string.open_wifi), Toast.LENGTH_SHORT)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.et_wifi_name -> {
                // Scans only while the popup holds no results. Once it is filled, later taps reuse
                // the cached list.
                if (softApWindow.data == null || softApWindow.data.size == 0) {
                    scanWifi()
                } else {
                    softApWindow.showPopupWindow(findViewById<TextView>(R.id.et_wifi_name))
                }
            }
            R.id.iv_psw_switch -> {
                // Passes the inverse of the icon's selected state as the new state.
                AppUtil.switchPasswordState(
                    !findViewById<ImageView>(R.id.iv_psw_switch).isSelected,
                    findViewById(R.id.iv_psw_switch),
                    findViewById(R.id.et_wifi_psw)
                )
            }
            R.id.tv_next -> {
                AndPermission.with(this).runtime().permission(
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE
                ).onGranted {
                    // Nothing happens until a network has been picked in the popup.
                    if (scanResult == null) return@onGranted
                    val psw = findViewById<EditText>(R.id.et_wifi_psw).text.toString()
                    // An empty password passes. Any other password must be 8 to 32 characters
                    // long, so 7 is rejected and 8 or 32 pass.
                    if (psw.isNotEmpty() && (psw.length < 8 || psw.length > 32)) {
                        ToastUtil.showToast(getString(R.string.wifi_psw_error), Toast.LENGTH_SHORT)
                        return@onGranted
                    }
                    if (!WiFiManager.getInstance(this).isWifiEnabled) {
                        ToastUtil.showToast(getString(R.string.open_wifi), Toast.LENGTH_SHORT)
                    } else {//连接手机WIFI
                        // The phone leaves its current Wi-Fi first. On MIUI, a disconnect that
                        // returns false or takes over 200 ms (for example 250 ms) shows a dialog
                        // leading to the permissions editor and ends the flow here.
                        val start = System.currentTimeMillis()
                        val wifiManager =
                            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val disconnect = wifiManager.disconnect()
                        if (OSUtils.isMiui() && (System.currentTimeMillis() - start > 200 || !disconnect)) {
                            AlertDialog.Builder(mActivity)
                                .setTitle(getString(R.string.set_wlan_authority_title))
                                .setMessage(getString(R.string.set_wlan_authority_message))
                                .setNegativeButton(
                                    R.string.cancel
                                ) { dialog, _ -> dialog.dismiss() }
                                .setPositiveButton(R.string.confirm) { dialog, _ ->
                                    MiuiUtils.jumpToPermissionsEditorActivity(this)
                                    dialog.dismiss()
                                }
                                .show()
                            return@onGranted
                        }
                        // Reuses the stored bean when there is one and overwrites only the Wi-Fi
                        // name and password.
                        val wifiDeviceBean = ProjectSpUtils.getProjectConfigWifiDeviceBean() ?: ProjectConfigWifiDeviceBean()
                        wifiDeviceBean.wifiName = scanResult?.SSID.orEmpty()
                        wifiDeviceBean.wifiPwd =
                            findViewById<EditText>(R.id.et_wifi_psw).text.toString()
                        ProjectSpUtils.setProjectConfigWifiDeviceBean(wifiDeviceBean)
                        // Receivers are released before leaving, and the flag records this so
                        // onDestroy skips a second release.
                        WiFiManager.getInstance(this).onDestroy(this)
                        isUnRegister = true
                        val intent = Intent(this, NetConnectActivity2::class.java)
                        // ScanResult is Parcelable and travels under "scanResult", with the
                        // password under "psw".
                        intent.putExtra("scanResult", scanResult)
                        intent.putExtra("psw", psw)
                        startActivity(intent)
                    }
                }.onDenied {

                }.start()
            }
        }
    }

    /**
     * Called by the popup adapter. It stores the choice used by the next button and shows its
     * SSID, and it expects a non-null result because of the !!.
     */
    override fun onItemClick(scanResult: ScanResult?) {
        this.scanResult = scanResult
        softApWindow.dismissPopupWindow()
        findViewById<TextView>(R.id.et_wifi_name).text = scanResult!!.SSID
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when the next button has already released the receivers.
        if (!isUnRegister) {
            WiFiManager.getInstance(this).onDestroy(this)
        }
    }
}
