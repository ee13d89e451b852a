package com.melrirex.jopai.devicemanage.bean;

/**
 * A chair another account offers to share with the user (GET userDevices/share).
 */
public class GetDeviceShareResponse {
    public String id;
    public String fromUserName;
    public String typeName;
    public String imgUrl;
}
