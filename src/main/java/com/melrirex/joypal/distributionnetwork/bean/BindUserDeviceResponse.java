package com.melrirex.joypal.distributionnetwork.bean;

/**
 * This empty class declares nothing, so instances hold no data.
 */
public class BindUserDeviceResponse {
}
