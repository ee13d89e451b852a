package com.melrirex.jopai.devicemanage.bean;

/**
 * Empty class, no fields, so it holds no response data.
 */
public class PutDeviceShareResponse {
}
