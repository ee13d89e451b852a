/*
 * Runs the MQTT side of the 6602 chair screens. On connect it subscribes to the device's up and
 * back topics and then asks for the running status. Messages on the up topic update the shared
 * Massage6602Armchair singleton, which then posts a device-state-change event. Messages on the
 * back topic post a numeric command result instead. publish checks that shared state before
 * sending. In every method, any exception opens MainActivity2 with the stack trace in an "error"
 * extra.
 */
package com.melrirex.project6263.base

import android.content.Intent
import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.base.bean.DeviceStateChangeBean
import com.melrirex.base.mqtt.MqttManager
import com.melrirex.base.utils.SpUtil
import com.melrirex.base.utils.toValidInt
import com.melrirex.project6263.R
import com.melrirex.project6263.activity.MainActivity2
import com.melrirex.project6263.bean.Device6602StateBean
import com.melrirex.project6263.bean.Massage6602Armchair
import com.melrirex.projectcommon.activity.BaseMqttActivity
import com.melrirex.projectcommon.constants.IntentKeyConstant

import kotlin.text.Charsets

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONObject

abstract class Base6602MqttActivity : BaseMqttActivity() {

    override fun abstractOnConnectStateChange(isConnect: Boolean) {

        try {
            // Drops every message and callback queued on mHandler before acting on the new
            // connection state.
            mHandler.removeCallbacksAndMessages(null)
            if (isConnect) {
                dismissLoadingDialog()

                // The serial number comes from preferences with an empty default and is used in
                // both topic names.
                val mSn = SpUtil["sn", ""] as String
                val mqttManager = MqttManager.getInstance()
                // Both topics are subscribed at MQTT QoS 2, meaning exactly-once delivery.
                mqttManager.subscribe(
                    arrayOf("cmd/up/$mSn", "cmd/back/" + mSn + "/" + mqttManager.clientId),
                    intArrayOf(2, 2),
                    object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken) {
                            // Once subscribed, the status query goes out at once, taking publish's
                            // query branch, which skips the command checks.
                            publish("runningStatusQuery", "")
                        }

                        override fun onFailure(
                            asyncActionToken: IMqttToken,
                            exception: Throwable
                        ) {
                            LogUtils.e("onFailure: ${exception.message}")

                            // A failed subscription is reported as a disconnect.
                            onConnectStateChange(false)
                        }
                    })
            } else {


                // On disconnect the shared state is reset to off with no status snapshot, so later
                // publish checks treat the chair as off.
                Massage6602Armchair.getInstance().runningStatus = 0
                Massage6602Armchair.getInstance().deviceStatusBean = null
                onDeviceStateChange()

            }
        } catch (e: Exception) {
            startActivity(Intent(this, MainActivity2::class.java).apply {
                putExtra("error", Log.getStackTraceString(e))
            })
        }
    }

    override fun abstractonReceiveMqttMsg(topic: String, message: MqttMessage) {
        try {
            val deviceState = String(message.payload, Charsets.UTF_8)
            Log.e("tag", "---" + topic + "---" + deviceState + "-")
            // Routing is by substring: "cmd/up/<sn>" goes to the state branch and
            // "cmd/back/<sn>/<clientId>" goes to the result branch.
            if (topic.contains("up")) {
                // Fault, elecTime and heartbeat messages leave the status snapshot untouched. Only
                // a fault message stores a value.
                if (deviceState.contains("fault") || deviceState.contains("elecTime") || deviceState.contains("heartbeat")) {
                    if (deviceState.contains("fault")) {
                        // getString also returns nested objects as text, so
                        // {"functions":{"fault":{"modelValue":"E1"}}} yields "E1".
                        val stateObj = JSONObject(deviceState)
                        val functionsObj = stateObj.getString("functions")
                        val faultObj = JSONObject(functionsObj).getString("fault")
                        val value = JSONObject(faultObj).getString("modelValue")
                        Massage6602Armchair.getInstance().fault = value
                    }
                } else {
                    // Any other up message is treated as a full status snapshot that replaces the
                    // previous one.
                    Massage6602Armchair.getInstance().deviceStatusBean =
                        GsonUtils.fromJson(deviceState, Device6602StateBean::class.java)
                    val runningStatusBean = Massage6602Armchair.getInstance().deviceStatusBean.functions.runningStatus

                    if (runningStatusBean != null) {
                        // A modelValue that is not numeric throws here and reaches the catch. A
                        // status of 0 then discards the snapshot.
                        val runningStatus = Integer.parseInt(runningStatusBean.modelValue)
                        Massage6602Armchair.getInstance().runningStatus = runningStatus
                        if (runningStatus == 0)
                            Massage6602Armchair.getInstance().deviceStatusBean = null
                    }

                    handleStatus()
                }

                // Listeners are told after every up message, heartbeats included.
                LiveEventBus.get(IntentKeyConstant.LIVE_EVENT_BUS_KEY_DEVICE_STATE_CHANGE, DeviceStateChangeBean::class.java).post(DeviceStateChangeBean())
            } else if (topic.contains("back")) {
                Log.e("tag", "---" + topic + "---" + deviceState + "-")

                // cmdResult maps success to 1, fail to 2, timeout to 3 and offline to 4. Any other
                // text maps to 0.
                val status = JSONObject(deviceState).getString("cmdResult")
                val resultCode = when (status) {
                    "success" -> 1
                    "fail" -> 2
                    "timeout" -> 3
                    "offline" -> 4
                    else -> 0
                }

                LiveEventBus.get(IntentKeyConstant.LIVE_EVENT_BUS_KEY_MSG_CALL_BACK, Int::class.java).post(resultCode)
            }
        } catch (e: Exception) {
            startActivity(Intent(this, MainActivity2::class.java).apply {
                putExtra("error", Log.getStackTraceString(e))
            })
        }
    }

    override fun publish(func: String?, model: String, addition: String?) {

        try {

            // The running status is read from the current snapshot before any branching, for every
            // call.
            val runningStatus = Massage6602Armchair.getInstance().deviceStatusBean.functions.runningStatus.modelValue.toValidInt()

            if ("runningStatusQuery" == func) {
                // Status queries are sent without any checks, and their addition is replaced by
                // null.
                super.publish(func, model, null)
                return
            } else {
                val resetFlag = Massage6602Armchair.getInstance().deviceStatusBean.functions.resetSucccessFlag.modelValue
                // While the reset flag is 1, every command other than a status query is refused
                // with a "resetting" toast.
                if (resetFlag.toValidInt() == 1) {
                    ToastUtils.showShort(getString(R.string.resetting))
                    return
                }

                if (runningStatus == 0) {
                    // While status is 0, only runningStatus with model "1" (turning the chair on)
                    // is sent and all others are refused.
                    if ("runningStatus" != func || "runningStatus" == func && model != "1") {
                        ToastUtils.showShort(getString(R.string.turn_on_first))
                        return
                    }
                } else if (runningStatus == 2) {
                    // At status 2, only runningStatus commands or commands with model "3" get
                    // through. Everything else shows the no_pause toast.
                    if ("runningStatus" == func || "runningStatusQuery" == func || model == "3") {

                    } else {
                        ToastUtils.showShort(getString(R.string.no_pause))
                        return
                    }

                }
            }

            // Any status other than 0 or 2, such as 1, lets every command through.
            super.publish(func, model, addition)
        } catch (e: Exception) {
            startActivity(Intent(this, MainActivity2::class.java).apply {
                putExtra("error", Log.getStackTraceString(e))
            })
        }
    }

    private fun handleStatus() {
    }

}
