package com.melrirex.jopai.devicemanage.bean;

/**
 * Has no fields or methods, so instances hold no data.
 */
public class DeleteUserDeviceResponse {
}
