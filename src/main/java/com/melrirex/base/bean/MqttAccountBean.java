package com.melrirex.base.bean;

/**
 * The MQTT account of a chair (GET /api/app/v1/mqttuser/{sn}); sn is set by the app.
 */
public class MqttAccountBean {
    private String sn;
    private String username;
    private String password;

    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
