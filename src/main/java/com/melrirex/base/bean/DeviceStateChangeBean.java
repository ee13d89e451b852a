/*
 * Declares an empty type with no fields or methods.
 */
package com.melrirex.base.bean;

public class DeviceStateChangeBean {
}
