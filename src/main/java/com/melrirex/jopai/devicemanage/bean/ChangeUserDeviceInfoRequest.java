/*
 * Plain holder for the values sent when a user's device record is changed. Every field is a String
 * that starts null and changes only through its setter, and nothing here validates, trims or
 * copies the values.
 */
package com.melrirex.jopai.devicemanage.bean;

public class ChangeUserDeviceInfoRequest {
  /**
   * Unlike BindUserDevicesRequest, this class has id and userId and no sn. Its other eight fields
   * match that class name for name.
   */
  private String id;
    private String userId;
    private String name;
    private String readUuid;
    /**
     * The writerUuid spelling is used by the field, getter and setter, so a serializer keyed on
     * field or property names emits writerUuid.
     */
    private String writerUuid;
    private String peripheralUuid;
    /**
     * iosUuid and androidUuid are independent slots. Setting one leaves the other as it was, so
     * both can be sent together, or both can be null.
     */
    private String iosUuid;
    private String androidUuid;
    private String bluetoothName;
    /**
     * label is free text. Nothing limits its length or content before it is sent.
     */
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
