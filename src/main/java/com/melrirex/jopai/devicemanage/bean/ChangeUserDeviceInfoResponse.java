package com.melrirex.jopai.devicemanage.bean;

/**
 * Empty type with no fields, so an instance carries no data.
 */
public class ChangeUserDeviceInfoResponse {
}
