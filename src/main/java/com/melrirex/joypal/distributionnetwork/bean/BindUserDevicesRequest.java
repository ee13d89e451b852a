package com.melrirex.joypal.distributionnetwork.bean;

/**
 * Plain holder for the values sent when a device is bound to a user. All nine fields are Strings
 * that start null and change only through their setters, without validation or copying.
 */
public class BindUserDevicesRequest {
    /**
     * sn is the only identifier carried. Unlike ChangeUserDeviceInfoRequest, there is no id or
     * userId field.
     */
    private String sn ;
    private String name;
    private String readUuid;
    /**
     * The writerUuid spelling is shared by the field and its accessors, so name-based
     * serialization emits writerUuid.
     */
    private String writerUuid;
    private String peripheralUuid;
    /**
     * iosUuid and androidUuid are separate slots. Either can be null while the other is set.
     */
    private String iosUuid;
    private String androidUuid;
    private String bluetoothName;
    /**
     * label is free text with no length or content limits applied here.
     */
    private String label;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReadUuid() {
        return readUuid;
    }

    public void setReadUuid(String readUuid) {
        this.readUuid = readUuid;
    }

    public String getWriterUuid() {
        return writerUuid;
    }

    public void setWriterUuid(String writerUuid) {
        this.writerUuid = writerUuid;
    }

    public String getPeripheralUuid() {
        return peripheralUuid;
    }

    public void setPeripheralUuid(String peripheralUuid) {
        this.peripheralUuid = peripheralUuid;
    }

    public String getIosUuid() {
        return iosUuid;
    }

    public void setIosUuid(String iosUuid) {
        this.iosUuid = iosUuid;
    }

    public String getAndroidUuid() {
        return androidUuid;
    }

    public void setAndroidUuid(String androidUuid) {
        this.androidUuid = androidUuid;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
