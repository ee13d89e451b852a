/*
 * Mutable holder pairing a device type with a command string for a light event; both fields stay
 * null until their setters run.
 */
package com.melrirex.projectcommon.datacollect.bean;

public class LightEventBean {
    private String deviceType;

    private String command;

    public String getDeviceType() {
        return deviceType;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
