package com.melrirex.jopai.devicemanage.bean;

/**
 * One chair of the user's list (GET userDevices/devices). quoteUserDeviceId is empty for an own
 * chair and names the owner's record for a chair shared with the user; isOnline is set from the
 * status query ("01" online, "02" offline).
 */
public class UserDeviceBean {
    public String id;
    public String deviceId;
    public String sn;
    public String name;
    public String typeCode;
    public String typeName;
    public String imageSrc;
    public String androidUuid;
    public String iosUuid;
    public String readUuid;
    public String writerUuid;
    public String peripheralUuid;
    public String bluetoothName;
    public String label;
    public String quoteUserDeviceId;
    public String isOnline;
}
