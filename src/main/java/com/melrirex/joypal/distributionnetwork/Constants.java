package com.melrirex.joypal.distributionnetwork;

/**
 * Holds two AT command strings, with no line terminator appended.
 */
public class Constants {

    public static final String AT_GET_VERSION="AT+GETVER";
    public static final String AT_GET_MAC="AT+GETMAC";

}
