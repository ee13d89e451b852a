package com.melrirex.jopai.devicemanage.bean;

/**
 * Holds a serial number and a connection status, both as raw strings. conn_status keeps its
 * underscored name in the getter and setter.
 */
public class GetChairStatusColResponse {
    private String sn;
    private String conn_status;

    public String getConn_status() {
        return conn_status;
    }

    public void setConn_status(String conn_status) {
        this.conn_status = conn_status;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
