/*
 * Wraps one Paho MqttAndroidClient as a process-wide singleton. initClient must run first, because
 * it builds the client, the connect options and the Gson instance that connect, publish and
 * isConnect use. Credentials come from setMqttMsg, and connect and publish hand their network
 * calls to a thread pool. Incoming messages fan out to the registered receive listeners, and
 * connection changes go to the single connect listener. A list of per-device account beans keyed
 * by SN, plus the current SN, is kept alongside for callers.
 */
package com.melrirex.base.mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.melrirex.base.R;
import com.melrirex.base.bean.MqttAccountBean;
import com.melrirex.base.bean.PublishBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager implements MqttCallbackExtended {
    String TAG = "MqttManager";
    private Context mContext;
    private Gson mGson;
    /**
     * Five threads on which connect and publish run, so the blocking Paho calls happen off the
     * caller's thread.
     */
    private ScheduledExecutorService pool = Executors.newScheduledThreadPool(5);
    private List<MqttReceiveListener> mMqttReceiveListeners = new ArrayList<>();
    private List<MqttDeviceStateListener> mDeviceStateListeners = new ArrayList<>();
    private List<MqttSendMsgCallback> mMsgSendCallbacks = new ArrayList<>();
    private MqttAndroidClient mqttClient;
    private MqttConnectOptions options;
    private String mqttAccount;
    private String mqttPsw;
    private String clientId;
    private MqttConnectListener mConnectListener;


    /**
     * Per-device credentials kept in memory; addMqttAccountBean keeps SNs unique, but
     * setMqttAccountBeanList replaces the list as given.
     */
    private List<MqttAccountBean> mqttAccountBeanList = new ArrayList<>();

    public List<MqttAccountBean> getMqttAccountBeanList() {
        return mqttAccountBeanList;
    }

    /**
     * Adding an SN that is already present overwrites the stored username and password in place,
     * so the list size stays the same; an unknown SN is appended.
     */
    public void addMqttAccountBean(MqttAccountBean mqttAccountBean) {

        boolean hasIt = false;

        // update the credentials of an already known device instead of adding it twice
        for (int i = 0; i < mqttAccountBeanList.size(); i++) {
            MqttAccountBean bean = mqttAccountBeanList.get(i);
            if (bean.getSn().equals(mqttAccountBean.getSn())) {
                bean.setPassword(mqttAccountBean.getPassword());
                bean.setUsername(mqttAccountBean.getUsername());
                hasIt = true;
            }
        }
        if (!hasIt)
            mqttAccountBeanList.add(mqttAccountBean);
    }

    private String curSn;//当前设备SN

    public String getCurSn() {
        return curSn;
    }

    public void setCurSn(String curSn) {
        this.curSn = curSn;
    }

    public void setMqttAccountBeanList(List<MqttAccountBean> mqttAccountBeanList) {
        this.mqttAccountBeanList = mqttAccountBeanList;
    }

    /**
     * The holder class is loaded only on the first getInstance call, which creates the single
     * instance lazily, with class initialization making it thread-safe.
     */
    private static class InstanceHolder {
        private static final MqttManager INSTANCE = new MqttManager();
    }

    private MqttManager() {
    }

    public static MqttManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public void initClient(Context context) {
        // A new random suffix from 10000 to 99999 on each call, so each initClient gets a fresh
        // client id such as "android" followed by five digits.
        clientId = "android" + (int) ((Math.random() * 9 + 1) * 10000);
        mContext = context.getApplicationContext();
        // A JVM system property overrides the broker URL, and the string resource is the fallback.
        mqttClient = new MqttAndroidClient(mContext, System.getProperty("joypal.mqtt.url", mContext.getString(R.string.mqtt_server_url)), clientId);
        mqttClient.setCallback(this);
        options = new MqttConnectOptions();
        // With a clean session the broker keeps no subscriptions for this client between sessions.
        options.setCleanSession(true);
        options.setAutomaticReconnect(true);
        options.setConnectionTimeout(500);
        // This later call replaces the 500 set just above, leaving a 20-second connection timeout.
        options.setConnectionTimeout(20);
        options.setKeepAliveInterval(20);
        // Paho takes this delay in milliseconds, so automatic reconnect attempts are spaced at
        // most 5 seconds apart.
        options.setMaxReconnectDelay(5000);
        options.setMaxInflight(10);
        mGson = new Gson();

    }

    public String getClientId() {
        return clientId;
    }

    public void setMqttMsg(String mqttAccount, String mqttPsw) {
        this.mqttAccount = mqttAccount;
        this.mqttPsw = mqttPsw;
    }

    public String getMqttAccount() {
        return mqttAccount;
    }

    public String getMqttPsw() {
        return mqttPsw;
    }

    public void setMqttConnectListener(MqttConnectListener listener) {
        mConnectListener = listener;
    }

    public void clearMqttConnectListener() {
        mConnectListener = null;
    }

    /**
     * The contains check keeps one entry per listener, so each is notified once per message
     * however often it registers.
     */
    public void registeronReceiveMqttMsg(MqttReceiveListener listener) {
        if (!mMqttReceiveListeners.contains(listener))
            mMqttReceiveListeners.add(listener);
    }

    public void unRegisteronReceiveMqttMsg(MqttReceiveListener listener) {
        mMqttReceiveListeners.remove(listener);
    }

    public void registerMqttSendMsgCallback(MqttSendMsgCallback callback) {
        if (!mMsgSendCallbacks.contains(callback))
            mMsgSendCallbacks.add(callback);
    }

    public void unRegisterMqttSendMsgCallback(MqttSendMsgCallback callback) {
        mMsgSendCallbacks.remove(callback);
    }

    public void registerMqttDeviceStateListener(MqttDeviceStateListener listener) {
        if (!mDeviceStateListeners.contains(listener))
            mDeviceStateListeners.add(listener);
    }

    public void unRegisterMqttDeviceStateListener(MqttDeviceStateListener listener) {
        mDeviceStateListeners.remove(listener);
    }


    /**
     * Returns false without trying when either credential is empty. True means only that a connect
     * was scheduled: success is reported later through connectComplete, and a failure is only
     * printed.
     */
    public boolean connect() {
        if (TextUtils.isEmpty(mqttAccount) || TextUtils.isEmpty(mqttPsw))
            return false;
        LogUtils.e(TAG, "mqtt connect:" + mqttAccount);
        options.setUserName(mqttAccount);
        options.setPassword(mqttPsw.toCharArray());
        pool.execute(() -> {
            try {
                mqttClient.connect(options);

            } catch (MqttException e) {
                e.printStackTrace();
            }
        });
        return true;
    }

    /**
     * The application context is passed as the user context that Paho hands back to the callback.
     */
    public void subscribe(String[] topic, int[] qos, IMqttActionListener callback) {
        try {
            mqttClient.subscribe(topic, qos, mContext, callback);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the message silently when not connected, with no queueing or retry; the payload is
     * built on the caller's thread and sent on the pool.
     */
    private void publish(String topic, int qos, String msg) {

        if (!isConnect())
            return;


        MqttMessage mqttMessage = new MqttMessage(msg.getBytes());
        mqttMessage.setQos(qos);
        pool.execute(() -> {
            try {
                mqttClient.publish(topic, mqttMessage);

                LogUtils.e("发送：" + topic + " : " + qos + " : " + msg);

            } catch (MqttException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The topic is "cmd/down/" followed by the SN captured when the bean was created, and the
     * message is sent at QoS 2.
     */
    public void publish(String functionCode, String modelValue, String additionalValue) {
        PublishBean publishBean = new PublishBean();
        publishBean.setFunctionCode(functionCode);
        publishBean.setModelValue(modelValue);
        publishBean.setClientId(clientId);
        publishBean.setAdditionalValue(additionalValue);
        publish("cmd/down/" + publishBean.getSn(), 2, mGson.toJson(publishBean));
    }

    public void publish(String functionCode, String modelValue) {
        publish(functionCode, modelValue, null);
    }


    /**
     * Any exception, including the one raised when initClient has not run and the client is null,
     * is reported as not connected.
     */
    public boolean isConnect() {
        try {
            return mqttClient.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Does nothing when not connected; otherwise it disconnects synchronously and reports the
     * state as false.
     */
    public void disconnect() {
        if (isConnect()) {
            try {
                mqttClient.disconnect();
                onConnectChange(false);
            } catch (MqttException e) {
                e.printStackTrace();
            }

        }
    }

    private void onConnectChange(boolean isConnect) {
        LogUtils.e("onConnectChange:" + isConnect);
        if (mConnectListener != null)
            mConnectListener.onConnectStateChange(isConnect);
    }

    /**
     * disconnect() only acts if the client still reports a connection, so the explicit call below
     * ensures listeners hear false either way; automatic reconnect can later trigger
     * connectComplete.
     */
    @Override
    public void connectionLost(Throwable cause) {
        LogUtils.e("connectionLost");
        disconnect();
        onConnectChange(false);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // The payload bytes are decoded with the platform default charset.
        String str = new String(message.getPayload());
        LogUtils.e("接收消息：" + topic + "-----------messageArrived---------" + str);


        if (mMqttReceiveListeners != null) {
            // Listeners are called in registration order, and one that throws stops the loop and
            // propagates to Paho.
            for (int i = 0; i < mMqttReceiveListeners.size(); i++) {
                mMqttReceiveListeners.get(i).onReceiveMqttMsg(topic, message);
            }

        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

        // Any failure while reading the delivered payload is logged instead of being thrown back
        // into the client.
        try {
            byte[] bytes = token.getMessage().getPayload();
            String str = new String(bytes);
            LogUtils.e("deliveryComplete：" + str);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("deliveryComplete：" + e.getMessage());
        }

    }

    /**
     * Called after the first connect and after each automatic reconnect, and both report the state
     * as true.
     */
    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        LogUtils.e("connectComplete：" + reconnect);
        onConnectChange(true);
    }
}
