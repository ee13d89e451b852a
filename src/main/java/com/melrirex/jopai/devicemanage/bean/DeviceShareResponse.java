package com.melrirex.jopai.devicemanage.bean;

/**
 * An empty class whose instances carry no values at all.
 */
public class DeviceShareResponse{
}
