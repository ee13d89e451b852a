/*
 * Callback told whether the MQTT connection is now up or down.
 */
package com.melrirex.base.mqtt;

public interface MqttConnectListener {
    void onConnectStateChange(boolean isConnect);
}
