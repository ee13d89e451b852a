/*
 * Declares no methods, so it only marks the types implementing it.
 */
package com.melrirex.base.mqtt;

public interface MqttSendMsgCallback {
}
