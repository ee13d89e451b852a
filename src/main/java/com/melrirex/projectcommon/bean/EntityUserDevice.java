/*
 * Public fields with no logic, one per column; userName and userId land in columns user_name and
 * user_id, and every column but deviceSN may hold null.
 */
package com.melrirex.projectcommon.bean;

/**
 * A chair of a visitor's list, kept in the local database (table EntityUserDevice).
 */
public class EntityUserDevice {
    public String userName;
    public String userId;
    public String id;
    public String deviceId;
    public String imageSrc;
    public String bluetoothName;
    public String typeCode;
    public String typeName;
    public String bluetoothRules;
    /**
     * The table's primary key, so two devices with the same serial never exist as two rows.
     */
    public String deviceSN;
    public String readUuid;
    public String writerUuid;
    public String peripheralUuid;
    public String androidUuid;
    public String iosUuid;
    public String status;
    public String label;
    public String quoteUserDeviceId;
    public String createTime;
    public String wifiName;
    public String wifiPwd;
    public String deviceName;
    public String devicePwd;
    public String netMethod;
    public String wifiRules;
}
