/*
 * Drives a three-step Wi-Fi setup of a chair, shown as three spinning state icons and an arc
 * progress that reaches 33, 66 and 100. Step one joins the chair's open access point. Step two
 * opens a BioClient socket to the chair and sends AT+GETVER; whether a reply containing "ESP"
 * arrives within 15 seconds decides if the chair is new or old. The app then sends the router's
 * SSID and password and collects the chair's MAC or serial number. Step three rejoins the chosen
 * router and asks GetSnViewModel for the serial number from the MAC. Step results are posted as
 * MyHandler message codes that update the screen on the main thread, while the flags isApSuccess,
 * isConnectingApWifi, isConnectingWifi and isConnectingSocket, shared by the Wi-Fi listener,
 * socket listener and handler, decide which step a callback belongs to.
 */
package com.melrirex.joypal.distributionnetwork.activity

import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView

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
import kotlinx.android.synthetic.main.activity_net_connect.*

import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Reads the target router from the intent extras "scanResult" and "psw" in initView; both stay
 * null when the extras are absent.
 */
class NetConnectActivity2 : BaseActivity(), View.OnClickListener {

    /**
     * Reconnect budget for whichever Wi-Fi join is in progress: first the chair's access point,
     * then the router after connectRouter resets it to 5. With 5, the first five callbacks naming
     * the wrong network each retry, and the sixth reports failure.
     */
    private var wifiRetryCount = 5
    /**
     * Reconnects allowed after a failed socket connect; connectSocket resets it to 2, so the third
     * onConnectionFailed reports CONNECT_SOCKET_FAIL.
     */
    private var socketRetryCount = 2

    //是否正在连接socket
    private var isConnectingSocket = false

    //是否连接ap成功
    private var isApSuccess = false

    //是否连接热点wifi
    private var isConnectingWifi = false

    //是否正在连接AP wifi
    private var isConnectingApWifi = false

    /**
     * One rotating animation shared by the three state icons; onStepSuccess cancels it on the
     * finished icon and attaches it to the next one.
     */
    private lateinit var animation: Animation
    /**
     * Router chosen on the previous screen; its SSID is both sent to the chair and used to
     * recognise the phone's router join in step three.
     */
    private var scanResult: ScanResult? = null
    /**
     * Router password, sent to the chair in AT+SETWLAN and used for the phone's own join.
     */
    private var psw: String? = null

    /**
     * MAC reported by the chair as an upper-case hex string; cleared at each socket connect, and
     * getSn does nothing while it is null or empty.
     */
    private var deviceMac: String? = null

    /**
     * Looks up the serial number from the MAC once the phone is back on the router.
     */
    private lateinit var snViewModel: GetSnViewModel

    /**
     * Set when the AT+GETVER reply contains "ESP"; an OK reply then no longer leads to AT+GETMAC
     * or the router step.
     */
    private var isNewChair = false
    /**
     * Set by GET_SN_TIMEOUT; stops both getSn and the 2-second retry after a failed lookup.
     */
    private var getSnFail = false

    override fun getLayoutId(): Int {
        return R.layout.activity_net_connect
    }

    /**
     * Registers the receivers and the Wi-Fi listener before starting step one, so the listener is
     * in place before connectOpenNetwork can report.
     */
    override fun initView() {
        super.initView()
        setTitle(getString(R.string.connect_wifi))
        // Released by WiFiManager.onDestroy in onDestroy; connect results arrive through the
        // listener set next.
        WiFiManager.getInstance(this).registerBroadcastReceivers(this)
        initWifiConnectListener()
        tv_watch_reason_1.setOnClickListener(this)
        tv_watch_reason_2.setOnClickListener(this)
        tv_watch_reason_3.setOnClickListener(this)
        tv_hand_connect.setOnClickListener(this)
        tv_result.setOnClickListener(this)
        layout_top.setOnLongClickListener {
            //长按切换调试日志的显示
            if (tv_sn.visibility == View.VISIBLE) {
                tv_sn.visibility = View.GONE
            } else {
                tv_sn.visibility = View.VISIBLE
            }
            true
        }
        initAnimation()
        initProgressListener()

        scanResult = intent.getParcelableExtra("scanResult")
        psw = intent.getStringExtra("psw")
        // Double quotes are stripped so the name can be compared with AUTO_LINK_SSID as plain
        // text.
        val currentSSID =
            WiFiManager.getInstance(this).connectionInfo.ssid.replace("\"".toRegex(), "")
        LogUtils.e("currentSSID:$currentSSID")
        // On this path isConnectingApWifi stays false, so later Wi-Fi callbacks skip the step-one
        // retry branch.
        if (AUTO_LINK_SSID == currentSSID) {
            //当前已连接自动配网热点，由于该页面进入时只监听wifi连接成功，此次跳过
            isApSuccess = true
            _mHandler.sendEmptyMessage(AP_WIFI_CONNECT_SUCCESS)
        } else {
            //连接配网热点wifi
            WiFiManager.getInstance(this).connectOpenNetwork(AUTO_LINK_SSID)
            isConnectingApWifi = true
        }
        initViewModel()
    }

    /**
     * Feeds GetSnViewModel's results into step three: a failed lookup is retried every 2 seconds
     * until GET_SN_TIMEOUT sets getSnFail, and a found device stores its serial number before
     * GET_SN_SUCCESS is posted.
     */
    private fun initViewModel() {
        snViewModel = ViewModelProviders.of(this).get(GetSnViewModel::class.java)
        snViewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {
                    LogUtils.e("LoadState.Loading")
                }
                is LoadState.Success -> {

                }
                is LoadState.Fail -> {
                    LogUtils.e("LoadState.Fail:${it.msg}")
                    if (!getSnFail) {
                        _mHandler.postDelayed({
                            getSn()
                        },2000)
                    }

                }
            }
        })
        snViewModel.deviceBean.observe(this, Observer {
            LogUtils.e("deviceBean  获取数据成功:${it.sn}")
            tv_sn.text = tv_sn.text.toString() + "\n序列号${it.sn}"
            // Removed before the success message, so a late GET_SN_TIMEOUT cannot mark the
            // finished step as failed.
            _mHandler.removeMessages(GET_SN_TIMEOUT)
            // Reads the stored bean, changes only deviceSN and writes it back.
            val projectConfigWifiDeviceBean = ProjectSpUtils.getProjectConfigWifiDeviceBean()
            projectConfigWifiDeviceBean.deviceSN = it.sn
            ProjectSpUtils.setProjectConfigWifiDeviceBean(projectConfigWifiDeviceBean)
            _mHandler.sendEmptyMessage(GET_SN_SUCCESS)
        })
    }

    /**
     * 初始化wifi连接监听
     */
    private fun initWifiConnectListener() {
        WiFiManager.getInstance(this).setOnWifiConnectListener(object : OnWifiConnectListener {
            override fun onWiFiPreConnect(isFinished: Boolean) {
                LogUtils.e("onWiFiPreConnect:$isFinished")
            }

            override fun onWiFiConnectSuccess(s: String?) {
                // Callbacks with no name or an "unknown ssid" name are ignored and use up no
                // retry.
                if (s == null || s.contains("unknown ssid")) {
                    return
                }

                val realWifiName = s.replace("\"".toRegex(), "")
                // Step one: joining any network other than the chair's counts as a miss and
                // retries connectOpenNetwork until wifiRetryCount runs out.
                if (!isApSuccess) {
                    if (isConnectingApWifi) {
                        if (AUTO_LINK_SSID == realWifiName) {
                            isApSuccess = true
                            _mHandler.postDelayed({
                                _mHandler.sendEmptyMessage(AP_WIFI_CONNECT_SUCCESS)
                            }, 1000)
                        } else {
                            if (wifiRetryCount > 0) {
                                wifiRetryCount--
                                WiFiManager.getInstance(this@NetConnectActivity2)
                                    .connectOpenNetwork(AUTO_LINK_SSID)
                            } else {
                                _mHandler.sendEmptyMessage(AP_WIFI_CONNECT_FAIL)
                            }
                        }
                    }
                }

                // Also reached in the same call that just set isApSuccess; isConnectingWifi is
                // still false then, so nothing happens until connectRouter runs.
                if (isApSuccess) {
                    if (isConnectingWifi) {
                        // Matching the router's SSID ends the join; the flag is cleared first so
                        // later callbacks for the same network do not call getSn again.
                        if (scanResult != null && realWifiName == scanResult!!.SSID) {
                            isConnectingWifi = false
                            getSn()
                            // Only the old chair's lookup by MAC can time out; a new chair sent
                            // its serial number before the phone left its network.
                            if (!deviceMac.isNullOrEmpty()) {
                                _mHandler.sendEmptyMessageDelayed(GET_SN_TIMEOUT, SN_TIMEOUT_TIME)
                            }
                        } else {
                            // A callback naming another network while joining the router retries
                            // connectAp with the same credentials, using the budget reset in
                            // connectRouter.
                            if (wifiRetryCount > 0) {
                                wifiRetryCount--
                                WiFiManager.getInstance(this@NetConnectActivity2)
                                    .connectAp(this@NetConnectActivity2.scanResult, psw)
                            } else {
                                _mHandler.sendEmptyMessage(USEFUL_WIFI_CONNECT_FAIL)
                            }
                        }
                    }
                }
            }

            override fun onWiFiConnectFailure(s: String?) {
                LogUtils.e("onWiFiConnectFailure:$s")
                // A failed join fails the step it belongs to: the device AP (1) or the router (3).
                if (!isApSuccess && isConnectingApWifi) {
                    _mHandler.sendEmptyMessage(AP_WIFI_CONNECT_FAIL)
                }
                if (isApSuccess && isConnectingWifi) {
                    _mHandler.sendEmptyMessage(USEFUL_WIFI_CONNECT_FAIL)
                }
            }
        })
    }

    /**
     * 初始化进度条监听
     */
    private fun initProgressListener() {
        asb_progress.setOnProgressChangeListener(object : ArcSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                seekBar: ArcSeekBar,
                progress: Int,
                isUser: Boolean
            ) {
                tv_progress.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: ArcSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: ArcSeekBar) {
            }
        })
    }


    /**
     * 初始化动画
     */
    private fun initAnimation() {
        // The same Animation instance is set on all three icons but started only on the first; the
        // other icons stay hidden in their groups until onStepSuccess shows and starts them.
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate)
        animation.repeatCount = Animation.INFINITE
        animation.interpolator = LinearInterpolator()
        iv_state_1.animation = animation
        iv_state_2.animation = animation
        iv_state_3.animation = animation
        iv_state_1.animation.start()
    }

    /**
     * 某个步骤执行成功，准备开启下一个步骤或者结束流程
     */
    private fun onStepSuccess(ivState: ImageView?) {
        when (ivState?.id) {
            R.id.iv_state_1 -> {
                if (iv_state_1.animation != null) {
                    iv_state_1.animation.cancel()
                    iv_state_1.animation = null
                }
                tv_progress_1.text = getString(R.string.progress_1_success)
                iv_state_1.setImageResource(R.drawable.img_complete)

                asb_progress.progress = 33
                group_progress_2.visibility = View.VISIBLE
                // The shared animation was detached only from the finished icon; it is attached
                // here if this icon has none.
                if (iv_state_2.animation == null) {
                    iv_state_2.animation = animation
                }
                iv_state_2.animation.start()
                _mHandler.post {
                    tv_sn.text = "${tv_sn.text}\n开始连接socket"
                }
                //连接socket
                _mHandler.postDelayed({
                    connectSocket()
                }, 1000)
            }
            R.id.iv_state_2 -> {
                if (iv_state_2.animation != null) {
                    iv_state_2.animation.cancel()
                    iv_state_2.animation = null
                }
                tv_progress_2.text = getString(R.string.progress_2_success)
                iv_state_2.setImageResource(R.drawable.img_complete)

                asb_progress.progress = 66
                group_progress_3.visibility = View.VISIBLE
                if (iv_state_3.animation == null) {
                    iv_state_3.animation = animation
                }
                iv_state_3.animation.start()
            }
            R.id.iv_state_3 -> {
                if (iv_state_3.animation != null) {
                    iv_state_3.animation.cancel()
                    iv_state_3.animation = null
                }
                tv_progress_3.text = getString(R.string.progress_3_success)
                iv_state_3.setImageResource(R.drawable.img_complete)

                asb_progress.progress = 100

            }
        }
    }

    /**
     * 某个步骤失败
     */
    private fun onStepFail(ivState: ImageView?) {
        tv_reason.text = getString(R.string.net_config_fail_tip)
        group_progress.visibility = View.GONE
        iv_fail_tip.visibility = View.VISIBLE
        tv_result.text = getString(R.string.retry)
        when (ivState?.id) {
            R.id.iv_state_1 -> {
                if (iv_state_1.animation != null) {
                    iv_state_1.animation.cancel()
                    iv_state_1.animation = null
                }
                iv_state_1.setImageResource(R.drawable.img_fail)
                tv_watch_reason_1.visibility = View.VISIBLE
                tv_progress_1.text = getString(R.string.progress_1_fail)
            }
            R.id.iv_state_2 -> {
                if (iv_state_2.animation != null) {
                    iv_state_2.animation.cancel()
                    iv_state_2.animation = null
                }
                iv_state_2.setImageResource(R.drawable.img_fail)
                tv_watch_reason_2.visibility = View.VISIBLE
                tv_progress_2.text = getString(R.string.progress_2_fail)
            }
            R.id.iv_state_3 -> {
                if (iv_state_3.animation != null) {
                    iv_state_3.animation.cancel()
                    iv_state_3.animation = null
                }
                iv_state_3.setImageResource(R.drawable.img_fail)
                tv_watch_reason_3.visibility = View.VISIBLE
                tv_progress_3.text = getString(R.string.progress_3_fail)
            }
        }
    }

    /**
     * Current socket to the chair; connectSocket replaces it with a new instance and closeSocket
     * sets it to null.
     */
    private var bioClient: BioClient? = null


    /**
     * 发送请求版本号命令
     */
    private fun getVersion() {
        bioClient?.sendMsg("AT+GETVER")
        _mHandler.post {
            tv_sn.text = "${tv_sn.text}\nAT+GETVER请求版本号"
        }
    }

    /**
     * 发送请求序列号命令
     */
    private fun getSn() {
        if (!deviceMac.isNullOrEmpty() && !getSnFail) {
            LogUtils.e("getSn")
            snViewModel.getSn(deviceMac!!)
        }
    }

    /**
     * socket连接AP
     */
    private fun connectSocket() {
        closeSocket()
        newSocket()
        if (bioClient != null) {
            // Skipped while a connect is still pending, so a second call adds no second deadline
            // and does not reset the retry count. Clearing the MAC keeps an earlier attempt's
            // value from sending parseMessage straight to the router step.
            if (!isConnectingSocket) {
                //清空mac地址
                deviceMac = null
                isConnectingSocket = true
                // Set before connect(), whose callbacks come from the socket's own thread and may
                // come at once. onConnectionFailed allows two reconnects before reporting failure.
                socketRetryCount = 2
                _mHandler.sendEmptyMessageDelayed(CONNECT_SOCKET_FAIL, CONNECT_SOCKET_TIMEOUT_TIME)
                bioClient!!.connect()
            }
        }
    }

    /**
     * socket 断开
     */
    private fun closeSocket() {
        _mHandler.post {
            tv_sn.text = "${tv_sn.text}\n断开socket"
        }
        if (bioClient != null) {
            bioClient!!.disconnect()
            bioClient = null
        }
    }

    /**
     * 新建socket连接
     */
    private fun newSocket() {
        if (bioClient == null) {
            bioClient = BioClient(connectListener)
            //指定ip和端口
            bioClient!!.setConnectAddress(
                System.getProperty(CHAIR_AP_PROPERTY, getString(R.string.chair_ap_ip)), DEVICE_AP_PORT
            )
        }
    }

    /**
     * Callbacks arrive off the main thread, so text changes go through _mHandler;
     * isConnectingSocket limits the connect callbacks to a connect started by connectSocket.
     */
    private val connectListener: IConnectListener = object : IConnectListener {
        override fun onConnectionSuccess() {
            _mHandler.post {
                tv_sn.text = "${tv_sn.text}\nsocket连接成功"
            }
            LogUtils.e("onConnectionSuccess")
            // Success during a connect cancels the 30-second deadline and starts the 15-second
            // version check.
            if (isConnectingSocket) {
                _mHandler.removeMessages(CONNECT_SOCKET_FAIL)
                isConnectingSocket = false
                getVersion()
                _mHandler.sendEmptyMessageDelayed(GET_VERSION_TIMEOUT, VERSION_TIMEOUT_TIME)
            }
        }

        override fun onConnectionFailed() {
            LogUtils.e("连接椅子AP 失败 onConnectionFailed:$isConnectingSocket")
            _mHandler.post {
                tv_sn.text = "${tv_sn.text}\nsocket连接失败"
            }
            if (isConnectingSocket) {
                // With the budget of 2, the first two failures reconnect and the third replaces
                // the pending deadline with an immediate CONNECT_SOCKET_FAIL.
                if (socketRetryCount > 0) {
                    socketRetryCount--
                    bioClient?.reconnect()
                } else {
                    _mHandler.removeMessages(CONNECT_SOCKET_FAIL)
                    _mHandler.sendEmptyMessage(CONNECT_SOCKET_FAIL)
                }
            }
        }

        override fun onMessage(bytes: ByteArray?) {
            _mHandler.post {
                tv_sn.text = "${tv_sn.text}\nsocket接收到消息"
            }
            if (bytes != null) {
                parseMessage(bytes)
            }
        }
    }

    /**
     * 设置设备的WiFi
     */
    fun setDeviceNetWork() {
        val command = String.format(
            "AT+SETWLAN=%s,%s$",
            scanResult?.SSID?.replace("\\", "\\\\")?.replace(",", "\\,")?.replace(
                "$",
                "\\$"
            ),
            psw?.replace("\\", "\\\\")?.replace(",", "\\,")?.replace("$", "\\$")
        )
        _mHandler.post {
            tv_sn.text = "${tv_sn.text}\n发送$command"
        }
        bioClient?.sendMsg(command)
    }

    /**
     * Called only from GET_VERSION_SUCCESS, 3 seconds before the Wi-Fi command.
     */
    fun setServerAddress() {
        val serverAddress = "device-server.example:8018"
        val command = "AT+SETSRGN=$serverAddress"
        _mHandler.post {
            tv_sn.text = "${tv_sn.text}\n发送$command"
        }
        bioClient?.sendMsg(command)
    }

    /**
     * Classifies each reply by content, checked in this order: an OK acknowledgement, a version
     * containing "ESP", a 17-character serial number, and otherwise raw bytes whose hex form has
     * 12 characters, taken as the MAC. Anything else is ignored. Because of this order, a reply
     * containing both OK and ESP is treated as OK.
     */
    private fun parseMessage(msg: ByteArray) {
        val result = String(msg)
        LogUtils.e("解析设备发来的信息:$result")
        _mHandler.post {
            tv_sn.text = "${tv_sn.text}\n消息内容${result}"
        }
        if (result.contains("OK")) {
            _mHandler.post {
                tv_sn.text = "${tv_sn.text}\nok"
            }
            // With no MAC yet, an OK sends AT+GETMAC; with a MAC it moves on to the router.
            if (!isNewChair) {
                //旧椅子才执行获取Mac流程
                if (deviceMac.isNullOrBlank()) {
                    getDeviceMac()
                } else {
                    connectRouter()
                }
            }

        } else if (result.contains("ESP")) {
            _mHandler.post {
                tv_sn.text = "${tv_sn.text}\n版本号${result}"
            }
            isNewChair = true
            _mHandler.removeMessages(GET_VERSION_TIMEOUT)
            _mHandler.sendEmptyMessage(GET_VERSION_SUCCESS)
        } else if (result.length == 17) {
            _mHandler.post {
                tv_sn.text = "${tv_sn.text}\nsn${result}"
            }
            // Stores the serial number the same way as the view-model path, then completes steps
            // two and three and starts the router join 3 seconds later.
            val projectConfigWifiDeviceBean = ProjectSpUtils.getProjectConfigWifiDeviceBean()
            projectConfigWifiDeviceBean.deviceSN = result
            ProjectSpUtils.setProjectConfigWifiDeviceBean(projectConfigWifiDeviceBean)
            getSnSuccess()
            _mHandler.removeMessages(GET_SN_TIMEOUT)
            _mHandler.sendEmptyMessage(GET_MAC_SUCCESS)
            _mHandler.sendEmptyMessage(GET_SN_SUCCESS)
            _mHandler.postDelayed({
                connectRouter()
            }, SEND_WIFI_MAS_DELAY)
        } else {
            // Any other reply is read as binary; a 12-character hex form becomes the MAC,
            // upper-cased with Locale.ROOT so the text does not depend on the device locale.
            val tempMacStr = HexUtil.getHexString(msg, 0, msg.size, false)
            if (tempMacStr != null && tempMacStr.length == 12) {
                LogUtils.e("椅子的mac：$tempMacStr")
                _mHandler.post {
                    tv_sn.text = "${tv_sn.text}\nmac${tempMacStr}"
                }
                deviceMac = tempMacStr.uppercase(Locale.ROOT)
                _mHandler.post {
                    tv_sn.text = "${tv_sn.text}\nmac${deviceMac}"
                }
                _mHandler.sendEmptyMessage(GET_MAC_SUCCESS)
                // A new chair stays on the access point here; its router join follows the
                // serial-number reply.
                if (!isNewChair) {
                    connectRouter()
                }
            }

        }
    }

    /**
     * 发送获取序列号命令
     */
    private fun getSnSuccess() {
        bioClient?.sendMsg("AT+GETSN")
    }

    /**
     * 发送获取Mac地址命令
     *
     */
    private fun getDeviceMac() {
        bioClient?.sendMsg("AT+GETMAC")
        _mHandler.post {
            tv_sn.text = "${tv_sn.text}\n请求Mac"
        }
    }

    /**
     * 连接可用wifi
     */
    private fun connectRouter() {
        _mHandler.post {
            tv_sn.text = "${tv_sn.text}\n连接可用热点"
        }

        closeSocket()
        isConnectingWifi = true
        wifiRetryCount = 5
        WiFiManager.getInstance(this).connectAp(scanResult, psw)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the socket to the chair, then drops all pending timeouts, retries and delayed
        // commands, so none fire after the activity is gone.
        closeSocket()
        _mHandler.removeCallbacksAndMessages(null)
        WiFiManager.getInstance(this).onDestroy(this)
    }


    /**
     * 持有页面弱引用的消息处理器
     */
    class MyHandler(activity: NetConnectActivity2) : Handler() {
        private var weakReference: WeakReference<NetConnectActivity2>

        init {
            weakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                AP_WIFI_CONNECT_FAIL -> {
                    //连接AP wifi失败
                    weakReference.get()?.onStepFail(weakReference.get()?.iv_state_1)
                }

                USEFUL_WIFI_CONNECT_FAIL -> {
                    //连接可用wifi失败
                    weakReference.get()?.onStepFail(weakReference.get()?.iv_state_3)
                }

                CONNECT_SOCKET_FAIL -> {
                    //socket连接AP失败
                    weakReference.get()?.onStepFail(weakReference.get()?.iv_state_2)
                }

                AP_WIFI_CONNECT_SUCCESS -> {
                    //连接AP wifi成功
                    weakReference.get()?.isConnectingApWifi = false
                    weakReference.get()?.onStepSuccess(weakReference.get()?.iv_state_1)
                }

                // Posted by both the MAC and the serial-number replies; completes step two.
                GET_MAC_SUCCESS -> {
                    //获取mac成功
                    weakReference.get()?.onStepSuccess(weakReference.get()?.iv_state_2)
                }

                // Marks step three failed and sets getSnFail so pending and future lookups stop.
                GET_SN_TIMEOUT -> {
                    //获取sn超时
                    weakReference.get()?.onStepFail(weakReference.get()?.iv_state_3)
                    weakReference.get()?.getSnFail = true
                }

                GET_SN_SUCCESS -> {
                    //获取sn成功
                    weakReference.get()?.onStepSuccess(weakReference.get()?.iv_state_3)
                }

                // No version reply within 15 seconds, so the chair is treated as old and the Wi-Fi
                // command is sent at once.
                GET_VERSION_TIMEOUT -> {
                    //请求版本号超时,判定为旧椅子
                    weakReference.get()?.tv_sn?.text =
                        "${weakReference.get()?.tv_sn?.text}\n请求版本号超时，判断为旧椅子"
                    weakReference.get()?.isNewChair = false
                    weakReference.get()?.setDeviceNetWork()
                }

                // Sends the server address now and the Wi-Fi command 3 seconds later through
                // SEND_WIFI_MSG.
                GET_VERSION_SUCCESS -> {
                    weakReference.get()?.tv_sn?.text =
                        "${weakReference.get()?.tv_sn?.text}\n请求版本号成功，判断为新椅子"
                    weakReference.get()?.isNewChair = true
                    //新椅子，设置服务器地址，延迟3秒发送wifi信息
                    weakReference.get()?.setServerAddress()
                    weakReference.get()?._mHandler?.sendEmptyMessageDelayed(
                        SEND_WIFI_MSG,
                        SEND_WIFI_MAS_DELAY
                    )
                }

                SEND_WIFI_MSG -> {
                    //发送连接wifi消息
                    weakReference.get()?.setDeviceNetWork()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Socket and Wi-Fi callbacks, timeouts and delayed commands all go through this one handler,
     * which lets onDestroy clear them with a single removeCallbacksAndMessages call.
     */
    private val _mHandler = NetConnectActivity2.MyHandler(this)

    /**
     * The reason and manual-connect links leave this screen and finish it. tv_result opens room
     * selection only when its label is start_use and the arc shows 100; with any other label, such
     * as retry after a failure, it restarts from StartNetActivity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_watch_reason_1, R.id.tv_watch_reason_2, R.id.tv_watch_reason_3 -> {
                startActivity(Intent(this, ReasonActivity::class.java))
                finish()
            }
            R.id.tv_hand_connect -> {
                startActivity(Intent(this, HandConnectActivity::class.java))
                finish()
            }
            R.id.tv_result -> {
                if (tv_result.text.toString() == getString(R.string.start_use)) {
                    if (asb_progress.progress == 100) {
                        SelectRoomActivity.startSelectRoomActivity(mActivity)
                    }
                } else {
                    startActivity(Intent(this, StartNetActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * Message codes 1 to 10 are the step outcomes MyHandler handles. Times are in milliseconds: 30
     * seconds for the socket, 15 for the version reply, 60 for the serial lookup, and 3 seconds
     * before the Wi-Fi or router command follows.
     */
    companion object {
        /**
         * 椅子的ap默认ssid
         */
        const val AUTO_LINK_SSID = "OGAWATECH-WIFI"

        //连接ap wifi失败
        const val AP_WIFI_CONNECT_FAIL = 1

        //socket连接AP失败
        const val CONNECT_SOCKET_FAIL = 2

        //连接可用wifi失败
        const val USEFUL_WIFI_CONNECT_FAIL = 3

        //获取sn超时
        const val GET_SN_TIMEOUT = 4

        //连接AP wifi成功
        const val AP_WIFI_CONNECT_SUCCESS = 5

        //获取mac成功
        const val GET_MAC_SUCCESS = 6

        //获取sn成功
        const val GET_SN_SUCCESS = 7

        //获取版本号超时
        const val GET_VERSION_TIMEOUT = 8

        //获取版本号成功
        const val GET_VERSION_SUCCESS = 9

        //发送连接wifi消息
        const val SEND_WIFI_MSG = 10

        //socket连接30秒超时
        const val CONNECT_SOCKET_TIMEOUT_TIME: Long = 30 * 1000

        //发送sn请求超时
        const val SN_TIMEOUT_TIME: Long = 60 * 1000

        //发送版本号15秒超时
        const val VERSION_TIMEOUT_TIME: Long = 15 * 1000

        //ap Ip: the setting chair_ap_ip (the chair's own 10.10.100.1), overridden by this system property
        const val CHAIR_AP_PROPERTY = "joypal.chair.ap"

        //ap Port
        const val DEVICE_AP_PORT = 5000

        //发送wifi账号密码等后续命令的延迟时间
        const val SEND_WIFI_MAS_DELAY = (3 * 1000).toLong()
    }
}
