/*
 * Holds the description of one device type. It has a numeric id and six string attributes, among
 * them image, name, code, network method and rule strings, set and read through one-line
 * accessors.
 */
package com.melrirex.jopai.devicemanage.bean;

public class DeviceTypeBean {
	/**
	 * id is the only primitive field, so an unset id reads as 0 rather than null.
	 */
	private int id;
	private String imageSrc;
	private String typeName;
	/**
	 * bluetoothRules and wifiRules are kept as raw strings. This class never parses or checks
	 * them.
	 */
	private String bluetoothRules;
	private String typeCode;
	private String netMethod;
	private String wifiRules;

	public int getId() { return id; }

	public void setId(int id) { this.id = id; }

	public String getImageSrc() { return imageSrc; }

	public void setImageSrc(String imageSrc) { this.imageSrc = imageSrc; }

	public String getTypeName() { return typeName; }

	public void setTypeName(String typeName) { this.typeName = typeName; }

	public String getBluetoothRules() { return bluetoothRules; }

	public void setBluetoothRules(String bluetoothRules) { this.bluetoothRules = bluetoothRules; }

	public String getTypeCode() { return typeCode; }

	public void setTypeCode(String typeCode) { this.typeCode = typeCode; }

	public String getNetMethod() { return netMethod; }

	public void setNetMethod(String netMethod) { this.netMethod = netMethod; }

	public String getWifiRules() { return wifiRules; }

	public void setWifiRules(String wifiRules) { this.wifiRules = wifiRules; }
}
