/*
 * Callback handed each received MQTT message together with its topic.
 */
package com.melrirex.base.mqtt;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface MqttReceiveListener {
    void onReceiveMqttMsg(String topic, MqttMessage message);
}
