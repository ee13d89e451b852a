package com.melrirex.jopai.devicemanage.bean;

/**
 * A chair's state from GET chair/status: code "01" online, "02" offline.
 */
public class GetChairStatusResponse {
    public String sn;
    public String code;
}
