package com.melrirex.jopai.devicemanage.bean;

/**
 * Answers the share id: status "1" accepts, "2" refuses.
 */
public class PutDeviceShareRequest {
    public String id;
    public String status;
}
