/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.melrirex.base.mqtt;

public interface MqttDeviceStateListener {
}
