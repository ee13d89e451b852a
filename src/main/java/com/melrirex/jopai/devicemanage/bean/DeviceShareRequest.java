package com.melrirex.jopai.devicemanage.bean;

/**
 * Offers the chair sn to the account whose phone number or e-mail is userName.
 */
public class DeviceShareRequest {
    public String sn;
    public String userName;
}
