/*
 * Runs a three-step network setup for a device: join the device's open hotspot, open a socket to
 * it to send the router credentials and read its MAC, then rejoin the chosen router and fetch the
 * device's serial number through a view model. Wi-Fi callbacks, socket callbacks and view-model
 * observers all report progress by posting numbered messages to one handler, which turns each code
 * into the success or failure of one of three step icons. Shared flags (isApSuccess,
 * isConnectingApWifi, isConnectingWifi, isConnectingSocket, getSnFail) tell each callback which
 * phase is current, so events from another phase are ignored. The steps run in order because the
 * success of one step, or a device reply, starts the next.
 */
package com.melrirex.joypal.distributionnetwork.activity

import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.LogUtils
import com.easepal.softaplib.BioClient
import com.easepal.softaplib.IConnectListener
import com.easepal.softaplib.wifi.OnWifiConnectListener
import com.easepal.softaplib.wifi.WiFiManager
import com.melrirex.base.base.BaseActivity
import com.melrirex.base.bean.LoadState
import com.melrirex.base.utils.HexUtil
import com.melrirex.joypal.distributionnetwork.R
import com.melrirex.joypal.distributionnetwork.viewmodel.GetSnViewModel
import com.melrirex.joypal.distributionnetwork.widget.ArcSeekBar
import com.melrirex.projectcommon.utils.ProjectSpUtils
import java.lang.ref.WeakReference
import java.util.Locale

class NetConnectActivity : BaseActivity(), View.OnClickListener {
    /**
     * The codes 1 to 7 below are Message.what values read only by MyHandler; codes 1, 2 and 3 fail
     * steps 1, 2 and 3, code 4 also fails step 3, and codes 5, 6 and 7 complete steps 1, 2 and 3.
     */
    companion object {
        /**
         * Address that connectSocket opens, together with DEVICE_AP_PORT, once the phone has
         * joined the device hotspot.
         */
        const val DEVICE_AP_IP = "10.10.100.1"

        /**设备AP热点端口号*/
        const val DEVICE_AP_PORT = 5000

        /**连接椅子AP 失败*/
        const val AP_WIFI_CONNECT_FAIL = 1

        /**连接椅子 socket 失败*/
        const val CONNECT_SOCKET_FAIL = 2

        /**连接路由器 失败*/
        const val USEFUL_WIFI_CONNECT_FAIL = 3

        /**获取SN号超时*/
        const val GET_SN_TIMEOUT = 4

        /**连接椅子ap 成功*/
        const val AP_WIFI_CONNECT_SUCCESS = 5

        /**获取椅子Mac 成功*/
        const val GET_MAC_SUCCESS = 6

        /**获取SN号成功*/
        const val GET_SN_SUCCESS = 7

        /**需要连接的AP Wifi*/
        const val AUTO_LINK_SSID = "OGAWATECH-WIFI"

        /**获取SN号超时时间：60秒*/
        const val SN_TIMEOUT_TIME = 60 * 1000L

        /**跟椅子连接socket超时时间:30秒*/
        const val CONNECT_SOCKET_TIMEOUT_TIME = 30 * 1000L
    }

    /**
     * Router chosen on the previous screen, read from the "scanResult" extra; its SSID is sent to
     * the device and is also matched against the joined network in step 3.
     */
    private var scanResult: ScanResult? = null
    private var psw: String? = null
    /**
     * Becomes true once the phone is on the hotspot and is never reset, so after that every Wi-Fi
     * callback is handled only as part of the router phase.
     */
    private var isApSuccess = false
    private lateinit var animation: Animation
    /**
     * Uppercase 12-character hex MAC taken from the device's reply; cleared at each socket
     * connect, and its presence decides whether an "OK" reply leads to a MAC request or to the
     * router join.
     */
    private var deviceMac: String? = null
    /**
     * Set by the 60-second serial-number timeout; afterwards getSn does nothing and failed
     * requests are no longer retried.
     */
    private var getSnFail = false
    /**
     * Extra join attempts made when a Wi-Fi success callback reports the wrong network; it starts
     * at 5 for the hotspot phase and connectRouter resets it to 5 for the router phase.
     */
    private var wifiRetryCount = 5
    private var socketRetryCount = 2
    /**
     * Phase flags: router join in progress, socket connect in progress, and hotspot join in
     * progress; the callbacks check them to decide which step an event belongs to.
     */
    private var isConnectingWifi = false
    private var isConnectingSocket = false
    private var isConnectingApWifi = false
    private var bioClient: BioClient? = null
    private lateinit var snViewModel: GetSnViewModel
    override fun getLayoutId(): Int {
        return R.layout.activity_net_connect
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.connect_wifi))
        // The receivers and the connect listener are registered before any join is requested, so
        // the join's callbacks reach the listener.
        WiFiManager.getInstance(this).registerBroadcastReceivers(this)
        initWifiConnectListener()
        findViewById<TextView>(R.id.tv_watch_reason_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_watch_reason_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_watch_reason_3).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_hand_connect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_result).setOnClickListener(this)
        // A long press on the header shows or hides tv_sn, a text view to which the socket and
        // serial-number code appends one line per event.
        findViewById<View>(R.id.layout_top).setOnLongClickListener {
            if (findViewById<TextView>(R.id.tv_sn).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tv_sn).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_sn).visibility = View.VISIBLE
            }
            true
        }
        initAnimation()
        initProgressListener()
        scanResult = intent.getParcelableExtra<ScanResult>("scanResult")
        psw = intent.getStringExtra("psw")
        // Android reports the current SSID wrapped in double quotes, so the quotes are removed
        // before it is compared with AUTO_LINK_SSID.
        val ssid = WiFiManager.getInstance(this).connectionInfo.ssid.replace("\"", "")
        LogUtils.e("currentSSID:${ssid}")
        // If the phone is already on the device hotspot, the join is skipped and step 1 completes
        // at once, which in turn starts the socket connection.
        if (AUTO_LINK_SSID == ssid) {
            isApSuccess = true
            _mHandler.sendEmptyMessage(AP_WIFI_CONNECT_SUCCESS)
        } else {
            WiFiManager.getInstance(this).connectOpenNetwork(AUTO_LINK_SSID);
            isConnectingApWifi = true
        }
        initViewModel()
    }

    private fun initViewModel() {
        snViewModel = ViewModelProviders.of(this).get(GetSnViewModel::class.java)
        // On Fail the request is repeated every 2 s until getSnFail is set, that is, until the
        // GET_SN_TIMEOUT message armed after the router join fires.
        snViewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {
                    LogUtils.e("LoadState.Loading")
                }
                is LoadState.Success -> {
                }
                is LoadState.Fail -> {
                    LogUtils.e("LoadState.Fail:" + it.msg)
                    if (!getSnFail) {
                        _mHandler.postDelayed({ getSn() }, 2000)
                    }
                }
            }
        })
        // A delivered device record cancels the 60-second timeout, stores the serial number in the
        // project's saved Wi-Fi device config and completes step 3.
        snViewModel.deviceBean.observe(this, Observer {
            //1.保存SN号
            LogUtils.e("deviceBean  获取数据成功:" + it.sn)
            findViewById<TextView>(R.id.tv_sn).text =
                findViewById<TextView>(R.id.tv_sn).text.toString() + "\n" + "序列号" + it.sn
            _mHandler.removeMessages(GET_SN_TIMEOUT)
            val config = ProjectSpUtils.getProjectConfigWifiDeviceBean()
            config.deviceSN = it.sn
            ProjectSpUtils.setProjectConfigWifiDeviceBean(config)
            _mHandler.sendEmptyMessage(GET_SN_SUCCESS)
        })
    }

    private fun initWifiConnectListener() {
        WiFiManager.getInstance(this).setOnWifiConnectListener(object : OnWifiConnectListener {
            override fun onWiFiPreConnect(isFinished: Boolean) {
                LogUtils.e("onWiFiPreConnect:" + isFinished)
            }

            override fun onWiFiConnectFailure(s: String?) {
                LogUtils.e("onWiFiConnectFailure:" + s)
                // A failed join fails the step it belongs to: the hotspot (1) or the router (3).
                if (!isApSuccess && isConnectingApWifi) {
                    _mHandler.sendEmptyMessage(AP_WIFI_CONNECT_FAIL)
                }
                if (isApSuccess && isConnectingWifi) {
                    _mHandler.sendEmptyMessage(USEFUL_WIFI_CONNECT_FAIL)
                }
            }

            override fun onWiFiConnectSuccess(s: String?) {
                // Callbacks with no SSID or an "unknown ssid" value are ignored and do not use up
                // a retry.
                if (s == null || s.contains("unknown ssid")) {
                    return
                }
                val ssid = s.replace("\"", "")
                // Hotspot phase: a matching SSID waits 1 s before step 1 is marked done; otherwise
                // the join is retried. With wifiRetryCount at 5, five wrong-network callbacks each
                // reissue the join, and the sixth sends AP_WIFI_CONNECT_FAIL.
                if (!isApSuccess && isConnectingApWifi) {
                    if (ssid == AUTO_LINK_SSID) {
                        isApSuccess = true
                        _mHandler.postDelayed(
                            {
                                _mHandler.sendEmptyMessage(AP_WIFI_CONNECT_SUCCESS)
                            },
                            1000L
                        )
                    } else {
                        if (wifiRetryCount > 0) {
                            wifiRetryCount--
                            WiFiManager.getInstance(this@NetConnectActivity)
                                .connectOpenNetwork(AUTO_LINK_SSID)
                        } else {
                            _mHandler.sendEmptyMessage(AP_WIFI_CONNECT_FAIL)
                        }
                    }
                }
                // Router phase: once the chosen router is joined, the flag is cleared so later
                // callbacks are ignored, the serial number is requested and a 60-second timeout is
                // armed; a wrong network uses the same retry count as above.
                if (isApSuccess && isConnectingWifi) {
                    if (scanResult != null && ssid == scanResult!!.SSID) {
                        isConnectingWifi = false
                        getSn()
                        _mHandler.sendEmptyMessageDelayed(GET_SN_TIMEOUT, SN_TIMEOUT_TIME)
                    } else {
                        if (wifiRetryCount > 0) {
                            wifiRetryCount--
                            WiFiManager.getInstance(this@NetConnectActivity)
                                .connectAp(scanResult, psw)
                        } else {
                            _mHandler.sendEmptyMessage(USEFUL_WIFI_CONNECT_FAIL)
                        }
                    }
                }
            }
        })
    }

    /**
     * Mirrors the arc's value into the percentage label; onStepSuccess drives it by setting 33, 66
     * and 100.
     */
    private fun initProgressListener() {
        findViewById<ArcSeekBar>(R.id.asb_progress).setOnProgressChangeListener(object :
            ArcSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: ArcSeekBar?, progress: Int, isUser: Boolean) {
                findViewById<TextView>(R.id.tv_progress).text = progress.toString() + "%"
            }

            override fun onStartTrackingTouch(seekBar: ArcSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: ArcSeekBar?) {
            }
        })
    }

    /**
     * A single repeating rotation is shared by the three state icons, and only the first one spins
     * at start; onStepSuccess attaches the same instance to the next icon when a step ends.
     */
    private fun initAnimation() {
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate)
        animation.repeatCount = Animation.INFINITE
        animation.interpolator = LinearInterpolator()
        findViewById<ImageView>(R.id.iv_state_1).animation = animation
        findViewById<ImageView>(R.id.iv_state_2).animation = animation
        findViewById<ImageView>(R.id.iv_state_3).animation = animation
        findViewById<ImageView>(R.id.iv_state_1).animation.start()
    }

    /**
     * Icon 1 sets the arc to 33, shows step 2 and opens the socket after 1 s. Icon 2 sets it to 66
     * and shows step 3; the router join itself is started by parseMessage, not here. Icon 3 sets
     * it to 100. A null icon or any other id does nothing.
     */
    private fun onStepSuccess(ivState: ImageView?) {
        when (ivState?.id) {
            R.id.iv_state_1 -> {
                if (findViewById<ImageView>(R.id.iv_state_1).animation != null) {
                    findViewById<ImageView>(R.id.iv_state_1).animation.cancel()
                    findViewById<ImageView>(R.id.iv_state_1).animation = null
                }
                findViewById<TextView>(R.id.tv_progress_1).text =
                    getString(R.string.progress_1_success)
                findViewById<ImageView>(R.id.iv_state_1).setImageResource(R.drawable.img_complete)
                findViewById<ArcSeekBar>(R.id.asb_progress).progress = 33
                findViewById<Group>(R.id.group_progress_2).visibility = View.VISIBLE
                if (findViewById<ImageView>(R.id.iv_state_2).animation == null) {
                    findViewById<ImageView>(R.id.iv_state_2).animation = animation
                }
                findViewById<ImageView>(R.id.iv_state_2).animation.start()
                _mHandler.postDelayed({
                    //连接椅子hotSpotSocket
                    connectSocket()
                }, 1000L)
            }
            R.id.iv_state_2 -> {
                if (findViewById<ImageView>(R.id.iv_state_2).animation != null) {
                    findViewById<ImageView>(R.id.iv_state_2).animation.cancel()
                    findViewById<ImageView>(R.id.iv_state_2).animation = null
                }
                findViewById<TextView>(R.id.tv_progress_2).text =
                    getString(R.string.progress_2_success)
                findViewById<ImageView>(R.id.iv_state_2).setImageResource(R.drawable.img_complete)
                findViewById<ArcSeekBar>(R.id.asb_progress).progress = 66
                findViewById<Group>(R.id.group_progress_3).visibility = View.VISIBLE
                if (findViewById<ImageView>(R.id.iv_state_3).animation == null) {
                    findViewById<ImageView>(R.id.iv_state_3).animation = animation
                }
                findViewById<ImageView>(R.id.iv_state_3).animation.start()
            }
            R.id.iv_state_3 -> {
                if (findViewById<ImageView>(R.id.iv_state_3).animation != null) {
                    findViewById<ImageView>(R.id.iv_state_3).animation.cancel()
                    findViewById<ImageView>(R.id.iv_state_3).animation = null
                }
                findViewById<TextView>(R.id.tv_progress_3).text =
                    getString(R.string.progress_3_success)
                findViewById<ImageView>(R.id.iv_state_3).setImageResource(R.drawable.img_complete)
                findViewById<ArcSeekBar>(R.id.asb_progress).progress = 100
            }
        }
    }

    /**
     * Common failure screen: the progress group is hidden and the result button becomes "retry",
     * so onClick then restarts the flow at StartNetActivity; the icon decides which step shows the
     * failure mark and its reason link.
     */
    private fun onStepFail(ivState: ImageView?) {
        findViewById<TextView>(R.id.tv_reason).text = getString(R.string.net_config_fail_tip)
        findViewById<Group>(R.id.group_progress).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_fail_tip).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_result).text = getString(R.string.retry)
        when (ivState?.id) {
            R.id.iv_state_1 -> {
                if (findViewById<ImageView>(R.id.iv_state_1).animation != null) {
                    findViewById<ImageView>(R.id.iv_state_1).animation.cancel()
                    findViewById<ImageView>(R.id.iv_state_1).animation = null
                }
                findViewById<ImageView>(R.id.iv_state_1).setImageResource(R.drawable.img_fail)
                findViewById<TextView>(R.id.tv_watch_reason_1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_progress_1).text =
                    getString(R.string.progress_1_fail)
            }
            R.id.iv_state_2 -> {
                if (findViewById<ImageView>(R.id.iv_state_2).animation != null) {
                    findViewById<ImageView>(R.id.iv_state_2).animation.cancel()
                    findViewById<ImageView>(R.id.iv_state_2).animation = null
                }
                findViewById<ImageView>(R.id.iv_state_2).setImageResource(R.drawable.img_fail)
                findViewById<TextView>(R.id.tv_watch_reason_2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_progress_2).text =
                    getString(R.string.progress_2_fail)
            }
            R.id.iv_state_3 -> {
                if (findViewById<ImageView>(R.id.iv_state_3).animation != null) {
                    findViewById<ImageView>(R.id.iv_state_3).animation.cancel()
                    findViewById<ImageView>(R.id.iv_state_3).animation = null
                }
                findViewById<ImageView>(R.id.iv_state_3).setImageResource(R.drawable.img_fail)
                findViewById<TextView>(R.id.tv_watch_reason_3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_progress_3).text =
                    getString(R.string.progress_3_fail)
            }
        }
    }

    /**
     * 获取SN号
     */
    private fun getSn() {
        // A serial number can only be requested once the MAC is known and before the timeout has
        // fired.
        if (!TextUtils.isEmpty(deviceMac) && !getSnFail) {
            LogUtils.e("getSn")
            snViewModel.getSn(deviceMac!!)
        }
    }

    /**
     * 连接AP SOCKET
     */
    private fun connectSocket() {
        // The old client is closed and a new one built, so each attempt starts with a fresh
        // BioClient; the isConnectingSocket check stops a second attempt from starting while one
        // is running.
        closeSocket()
        newSocket()
        if (bioClient != null && !isConnectingSocket) {
            // Clearing the MAC means that the device's first "OK" reply on this connection leads
            // to a MAC request rather than to the router join.
            deviceMac = null
            isConnectingSocket = true
            // Allows 2 reconnects after the first failure, so 3 attempts in total, all inside the
            // 30s CONNECT_SOCKET_FAIL timeout. Both are set before connect(), whose callbacks come
            // from the socket's own thread and may come at once.
            socketRetryCount = 2
            _mHandler.sendEmptyMessageDelayed(CONNECT_SOCKET_FAIL, CONNECT_SOCKET_TIMEOUT_TIME)
            bioClient?.connect()
        }
    }

    private fun closeSocket() {
        if (bioClient != null) {
            bioClient!!.disconnect()
            bioClient = null
        }
    }

    private fun newSocket() {
        if (bioClient == null) {
            bioClient = BioClient(connectListener)
            bioClient?.setConnectAddress(DEVICE_AP_IP, DEVICE_AP_PORT)
        }
    }

    /**
     * These callbacks come from the socket's thread, so every change to a view is posted to the
     * handler.
     */
    private val connectListener = object : IConnectListener {
        override fun onConnectionSuccess() {
            _mHandler.post {
                findViewById<TextView>(R.id.tv_sn).text =
                    findViewById<TextView>(R.id.tv_sn).text.toString() + "\n" + "socket连接成功"
            }
            LogUtils.e("onConnectionSuccess")
            // Only a connection made during connectSocket counts: the 30 s timeout is cancelled
            // and the router credentials are sent.
            if (isConnectingSocket) {
                _mHandler.removeMessages(CONNECT_SOCKET_FAIL)
                isConnectingSocket = false
                setDeviceNetWork()
            }
        }

        override fun onConnectionFailed() {
            LogUtils.e("连接椅子AP 失败 onConnectionFailed:$isConnectingSocket")
            _mHandler.post {
                findViewById<TextView>(R.id.tv_sn).text =
                    findViewById<TextView>(R.id.tv_sn).text.toString() + "\n" + "socket连接失败"
            }
            if (isConnectingSocket) {
                // With socketRetryCount at 2, the first and second failures each reconnect and the
                // third gives up; the pending timeout is removed first, so only one
                // CONNECT_SOCKET_FAIL is handled.
                if (socketRetryCount > 0) {
                    socketRetryCount--
                    bioClient?.reconnect()
                } else {
                    _mHandler.removeMessages(CONNECT_SOCKET_FAIL)
                    //连接失败
                    _mHandler.sendEmptyMessage(CONNECT_SOCKET_FAIL)
                }
            }
        }

        override fun onMessage(bytes: ByteArray?) {
            _mHandler.post {
                findViewById<TextView>(R.id.tv_sn).text =
                    findViewById<TextView>(R.id.tv_sn).text.toString() + "\n" + "socket接收到消息"
            }
            if (bytes != null) {
                parseMessage(bytes)
            }
        }
    }

    /**
     * 配置设备der路由器信息
     */
    fun setDeviceNetWork() {
        // Backslashes are escaped first, so the backslashes added before commas and dollar signs
        // are not doubled. For example, SSID a,b$ becomes a\,b\$ and the message becomes
        // AT+SETWLAN=a\,b\$,pwd$, where the final $ ends the command.
        var ssid = scanResult?.SSID?.replace("\\", "\\\\")?.replace(",", "\\,")?.replace("$", "\\$")
        var pwd = psw?.replace("\\", "\\\\")?.replace(",", "\\,")?.replace("$", "\\$")
        val wifiStr = "AT+SETWLAN=$ssid,$pwd$"
        bioClient?.sendMsg(wifiStr)
    }

    /**
     * Any reply containing "OK" moves the exchange forward: with no MAC yet it asks for the MAC,
     * and with a MAC it starts the router join. Any other reply is read as raw MAC bytes.
     */
    private fun parseMessage(bytes: ByteArray) {
        val finalStr = String(bytes)
        LogUtils.e("解析设备发来的信息:$finalStr")
        _mHandler.post {
            findViewById<TextView>(R.id.tv_sn).text =
                findViewById<TextView>(R.id.tv_sn).text.toString() + "\n" + "消息内容" + finalStr
        }
        if (finalStr.contains("OK")) {
            if (deviceMac.isNullOrBlank()) {
                getDeviceMac()
            } else {
                connectRouter()
            }
        } else {
            val hexString = HexUtil.getHexString(bytes, 0, bytes.size, false)
            _mHandler.post {
                findViewById<TextView>(R.id.tv_sn).text =
                    findViewById<TextView>(R.id.tv_sn).text.toString() + "\n" + "mac" + hexString
            }
            LogUtils.e("椅子的mac：$hexString")
            // Only a 6-byte reply gives 12 hex characters; that value is stored uppercase, step 2
            // is marked done and the router join starts. Replies of any other length are ignored.
            if (hexString != null && hexString.length == 12) {
                deviceMac = hexString.uppercase(Locale.getDefault())
                _mHandler.post {
                    findViewById<TextView>(R.id.tv_sn).text =
                        findViewById<TextView>(R.id.tv_sn).text.toString() + "\n" + "mac" + deviceMac
                }
                _mHandler.sendEmptyMessage(GET_MAC_SUCCESS)
                connectRouter()
            }
        }
    }

    private fun getDeviceMac() {
        bioClient?.sendMsg("AT+GETMAC")
    }

    /**
     * The socket is closed because the phone leaves the hotspot, and the flag and the fresh count
     * of 5 make the next Wi-Fi callbacks count as router-phase events.
     */
    private fun connectRouter() {
        closeSocket()
        isConnectingWifi = true
        wifiRetryCount = 5
        WiFiManager.getInstance(this).connectAp(scanResult, psw)
    }

    /**
     * Handler:更新配网各步骤的成功/失败状态
     */
    private val _mHandler: MyHandler = MyHandler(this)

    /**
     * The handler holds the activity only weakly, so delayed messages and retries do not keep a
     * finished activity alive. The no-argument Handler() uses the looper of the thread that builds
     * it, and this field is built together with the activity.
     */
    class MyHandler(activity: NetConnectActivity) : Handler() {
        private var weakReference: WeakReference<NetConnectActivity>? = null

        init {
            weakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                AP_WIFI_CONNECT_FAIL -> {
                    weakReference?.get()?.onStepFail(weakReference?.get()?.findViewById(R.id.iv_state_1))
                }
                CONNECT_SOCKET_FAIL -> {
                    weakReference?.get()?.onStepFail(weakReference?.get()?.findViewById(R.id.iv_state_2))
                }
                USEFUL_WIFI_CONNECT_FAIL -> {
                    weakReference?.get()?.onStepFail(weakReference?.get()?.findViewById(R.id.iv_state_3))
                }
                // Step 3 is marked failed and getSnFail is set, so the Fail observer stops
                // retrying and any later getSn call does nothing.
                GET_SN_TIMEOUT -> {
                    weakReference?.get()?.onStepFail(weakReference?.get()?.findViewById(R.id.iv_state_3))
                    weakReference?.get()?.getSnFail = true
                }
                AP_WIFI_CONNECT_SUCCESS -> {
                    // Clearing this flag stops later Wi-Fi failure callbacks from being counted as
                    // hotspot failures.
                    weakReference?.get()?.isConnectingApWifi = false
                    weakReference?.get()?.onStepSuccess(weakReference?.get()?.findViewById(R.id.iv_state_1))
                }
                // Sent from parseMessage on the socket thread; it is handled here so that the step
                // 2 views change on the handler's thread.
                GET_MAC_SUCCESS -> {
                    weakReference?.get()?.onStepSuccess(weakReference?.get()?.findViewById(R.id.iv_state_2))
                }
                GET_SN_SUCCESS -> {
                    weakReference?.get()?.onStepSuccess(weakReference?.get()?.findViewById(R.id.iv_state_3))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending retries, delays and timeouts are dropped so nothing runs against the destroyed
        // views, and the socket to the chair is closed.
        closeSocket()
        _mHandler.removeCallbacksAndMessages(null)
        WiFiManager.getInstance(this).onDestroy(this)
    }

    override fun onClick(v: View?) {
        // Any of the three reason links opens ReasonActivity, and the manual-connect link opens
        // HandConnectActivity; both close this screen.
        val isWatchReason = (v?.id == R.id.tv_watch_reason_1 || v?.id == R.id.tv_watch_reason_2 || v?.id == R.id.tv_watch_reason_3)
        if (isWatchReason) {
            startActivity(Intent(this, ReasonActivity::class.java))
            finish()
        } else if (v?.id == R.id.tv_hand_connect) {
            startActivity(Intent(this, HandConnectActivity::class.java))
            finish()
        } else if (v?.id == R.id.tv_result) {
            // The result button opens room selection only when its text is the "start use" string
            // and the arc has reached 100. Any other text, such as "retry" set by onStepFail,
            // restarts the setup at StartNetActivity.
            if (findViewById<TextView>(R.id.tv_result).text.toString() == getString(R.string.start_use)) {
                if (findViewById<ArcSeekBar>(R.id.asb_progress).progress == 100) {
                    SelectRoomActivity.startSelectRoomActivity(mActivity)
                }
            } else {
                startActivity(Intent(this, StartNetActivity::class.java))
                finish()
            }
        }
    }
}
