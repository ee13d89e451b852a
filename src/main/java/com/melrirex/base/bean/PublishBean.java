/*
 * Holds the payload that MqttManager serializes with Gson and publishes to the device command
 * topic. Construction fills in three defaults: the current time in milliseconds, a random message
 * id and the device SN read from SpUtil. Callers set the function code, model value, client id and
 * optional additional value before serialization.
 */
package com.melrirex.base.bean;

import com.melrirex.base.utils.SpUtil;

public class PublishBean {

    private String functionCode;
    private String modelValue;
    private long timestamp = System.currentTimeMillis();
    private String clientId;
    private String additionalValue;//附加pb值

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Math.random() is in [0,1), so (x*9+1)*10000 lies in [10000,100000) and the cast gives a
     * five-digit id from 10000 to 99999; ids can repeat.
     */
    private String messageId = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
    /**
     * The SN is read once, when the object is created, with "" as the default, so a later change
     * to the stored SN does not affect beans that already exist.
     */
    private String sn = (String) SpUtil.Companion.get(SpUtil.SN, "");//设备SN

    public String getSn() {
        return sn;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getModelValue() {
        return modelValue;
    }

    public void setModelValue(String modelValue) {
        this.modelValue = modelValue;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessageId() {
        return messageId;
    }


    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAdditionalValue() {
        return additionalValue;
    }

    public void setAdditionalValue(String additionalValue) {
        this.additionalValue = additionalValue;
    }
}
