/*
 * Base screen that keeps an MQTT link to the device named by the stored SN, then sends commands
 * and takes messages over it. On first start it looks for cached credentials for that SN. If none
 * are found it fetches them through GetMqttAccountViewModel, whose result is cached and then
 * triggers connectMqtt; otherwise it connects straight away. The screen registers as MqttManager's
 * receive and connect listener in onResume, clears the connect listener in onStop and unregisters
 * the receiver in onDestroy. publish sends only while connected and starts a reconnect otherwise.
 * Subclass hooks for messages and connection state are wrapped so their exceptions open the test
 * screen.
 */
package com.melrirex.projectcommon.activity

import android.content.Intent
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.base.R
import com.melrirex.base.base.BaseActivity
import com.melrirex.base.bean.DeviceStateChangeBean
import com.melrirex.base.bean.LoadState
import com.melrirex.base.bean.MqttAccountBean
import com.melrirex.base.mqtt.MqttConnectListener
import com.melrirex.base.mqtt.MqttManager
import com.melrirex.base.mqtt.MqttReceiveListener
import com.melrirex.base.utils.SpUtil
import com.melrirex.base.utils.isEmptyStr
import com.melrirex.projectcommon.constants.IntentKeyConstant
import com.melrirex.projectcommon.constants.UrlPathConstant
import com.melrirex.projectcommon.viewmodel.GetMqttAccountViewModel
import org.eclipse.paho.client.mqttv3.MqttMessage

abstract class BaseMqttActivity : BaseActivity(), MqttConnectListener, MqttReceiveListener {

    /**
     * Assigned in initViewModel; any use before initView runs throws
     * UninitializedPropertyAccessException, which the callers' try blocks route to the test
     * screen.
     */
    private lateinit var mGetMqttAccountViewModel: GetMqttAccountViewModel

    override fun initView() {
        try {
            super.initView()

            // Must run before the reconnect branch below, because getMqttAccount relies on the
            // view model created here.
            initViewModel()

            LiveEventBus
                .get(
                    IntentKeyConstant.LIVE_EVENT_BUS_KEY_DEVICE_STATE_CHANGE,
                    DeviceStateChangeBean::class.java
                )
                .observe(this, Observer {
                    // The DeviceStateChangeBean payload is ignored; subclasses are only told that
                    // a change happened.
                    onDeviceStateChange()
                })

            LiveEventBus
                .get(IntentKeyConstant.LIVE_EVENT_BUS_KEY_MSG_CALL_BACK, Int::class.java)
                .observe(this, Observer {
                    sendMsgCallback(it)
                })

            // Defaults to true when never stored and is cleared right away below, so later
            // initView calls skip connecting until something sets the flag true again.
            val isNeedReConnectMqtt = SpUtil.get(SpUtil.IS_NEED_RE_CONNECT_MQTT, true) as Boolean
            val sn = SpUtil.get(SpUtil.SN, "") as String
            var isNeedMqttAccount = true
            val mqttAccountBeanList = MqttManager.getInstance().mqttAccountBeanList
            // The loop does not break, so if several cached entries match the SN, the last one's
            // credentials are the ones set. Entries with an empty sn never match.
            for (mqttAccountBean in mqttAccountBeanList) {
                if (!mqttAccountBean.sn.isEmptyStr() && mqttAccountBean.sn == sn) {
                    MqttManager.getInstance().setMqttMsg(mqttAccountBean.username, mqttAccountBean.password)
                    isNeedMqttAccount = false
                }
            }

            if (isNeedReConnectMqtt) {
                SpUtil.set(SpUtil.IS_NEED_RE_CONNECT_MQTT, false)
                if (isNeedMqttAccount) {
                    // Example: flag true and no cached entry for the SN leads to a fetch; flag
                    // true with a match connects directly; flag false does neither.
                    LogUtils.e("获取账号")
                    getMqttAccount()
                } else {
                    LogUtils.e("直接连接")
                    connectMqtt()
                }
            }
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    override fun onResume() {
        super.onResume()

        try {

            // Registration happens on every resume, while the connect listener is cleared in
            // onStop, so a returning screen becomes the listener again.
            MqttManager.getInstance().registeronReceiveMqttMsg(this)

            MqttManager.getInstance().setMqttConnectListener(this)
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }


    override fun onStop() {
        super.onStop()

        MqttManager.getInstance().clearMqttConnectListener()
    }

    override fun onNewIntent(intent: Intent?) {
        try {
            super.onNewIntent(intent)
            // 更新mqtt账号
            getMqttAccount()
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        mHandler.removeCallbacksAndMessages(null)

        // The receive listener stays registered while the screen is stopped and is removed only
        // here.
        MqttManager.getInstance().unRegisteronReceiveMqttMsg(this)
    }

    /**
     * 设备状态变化回调
     */
    open fun onDeviceStateChange() {

    }

    private fun initViewModel() {
        try {
            mGetMqttAccountViewModel =
                ViewModelProviders.of(this).get(GetMqttAccountViewModel::class.java)
            // Added as a lifecycle observer, so the view model gets this activity's lifecycle
            // events.
            lifecycle.addObserver(mGetMqttAccountViewModel)
            // Loading shows a dialog that cannot be dismissed by touching outside it; both Fail
            // and Success dismiss it.
            mGetMqttAccountViewModel.getLoadState().observe(this, Observer {
                when (it) {
                    is LoadState.Loading -> {
                        showLoadingDialog(canceledOnTouchOutside = false)
                    }
                    is LoadState.Fail -> {
                        dismissLoadingDialog()
                    }
                    is LoadState.Success -> {
                        dismissLoadingDialog()
                    }
                }
            })

            mGetMqttAccountViewModel.mqttAccountBean.observe(this, Observer {
                // The account is cached under the SN read at delivery time, so the next initView
                // finds it in the loop and connects without fetching. A null result turns into the
                // text "null" for both fields through toString().
                val sn = SpUtil.get(SpUtil.SN, "") as String
                val mqttAccountBean = MqttAccountBean()
                mqttAccountBean.sn = sn
                mqttAccountBean.username = it?.username.toString()
                mqttAccountBean.password = it?.password.toString()
                MqttManager.getInstance().addMqttAccountBean(mqttAccountBean)
                MqttManager.getInstance().setMqttMsg(it?.username.toString(), it?.password.toString())
                connectMqtt()
            })
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    /**
     * 获取Mqtt账号密码
     */
    private fun getMqttAccount() {
        try {
            // Skipped while connected, so onNewIntent fetches nothing if the link is already up.
            if (!MqttManager.getInstance().isConnect()) {
                LogUtils.e(TAG, "获取Mqtt账号密码 getMqttAccount")
                mGetMqttAccountViewModel.getMqttAccount()
            }
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    /**
     * 连接Mqtt
     */
    private fun connectMqtt() {
        try {
            LogUtils.e(TAG, "connectMqtt")
            // An existing connection is dropped first, and connect() is tried 500 ms later; if
            // connect() returns false, no dialog or timeout is scheduled.
            if (MqttManager.getInstance().isConnect()) {
                MqttManager.getInstance().disconnect()
            }
            mHandler.postDelayed({
                if (MqttManager.getInstance().connect()) {
                    val strLoadMsg = getString(R.string.waiting)
                    lateShowLoading(strLoadMsg, false)

                    // 30 * 1000 = 30000 ms. Thirty seconds after connect() returns true, unless
                    // the connection is up by then, the dialog is dismissed, a timeout toast shown
                    // and the attempt dropped. Handler posts are only removed in onDestroy.
                    mHandler.postDelayed({
                        if (!MqttManager.getInstance().isConnect()) {
                            dismissLoadingDialog()
                            ToastUtils.showShort(getString(R.string.mqtt_connect_time_out))
                            MqttManager.getInstance().disconnect()
                        }
                    }, 30 * 1000)
                }
            }, 500)
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }


    open fun publish(func: String?, model: String, addition: String?) {
        try {
            // While disconnected the command is not kept: only a reconnect starts, and the caller
            // must publish again once connected.
            if (MqttManager.getInstance().isConnect()) {
                val strLoadMsg = getString(R.string.waiting)
                lateShowLoading(strLoadMsg, false)
                // The waiting dialog shown above is dismissed by sendMsgCallback when a result
                // arrives on the message-callback key.
                MqttManager.getInstance().publish(func, model, addition)
            } else {
                connectMqtt()
            }
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    open fun publish(func: String?, model: String) {
        try {
            publish(func, model, null)
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    /**
     * 状态监测
     */
    abstract fun abstractOnConnectStateChange(isConnect: Boolean)

    /**
     * Wrapping keeps an exception thrown by the subclass from escaping into MqttManager; it is
     * routed to the test screen instead.
     */
    override fun onConnectStateChange(isConnect: Boolean) {
        try {
            abstractOnConnectStateChange(isConnect)
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }

    }

    /**
     * Same handling as the BLE screen: the dialog always closes, and states 2, 3 and 4 each show
     * their own toast.
     */
    private fun sendMsgCallback(state: Int) {
        try {
            dismissLoadingDialog()
            when (state) {
                2 -> {
                    ToastUtils.showShort(getString(R.string.send_command_fail))

                }
                3 -> {
                    ToastUtils.showShort(getString(R.string.send_command_timeout))

                }
                4 -> {
                    ToastUtils.showShort(getString(R.string.device_offline))
                }
            }
        } catch (ex: Exception) {
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    /**
     * 接收消息
     */
    abstract fun abstractonReceiveMqttMsg(topic: String, message: MqttMessage)

    override fun onReceiveMqttMsg(topic: String, message: MqttMessage) {
        try {
            abstractonReceiveMqttMsg(topic, message)
        } catch (ex: Exception) {
            // Prints the stack trace to the log as well as routing it, so subclass failures in
            // message handling stay visible even if navigation does not happen.
            ex.printStackTrace()
            ARouter.getInstance().build(UrlPathConstant.ACTIVITY_TEST)
                .withString("error", Log.getStackTraceString(ex)).navigation()
        }
    }

    fun isSnExist(): Boolean {
        return true
    }

}
