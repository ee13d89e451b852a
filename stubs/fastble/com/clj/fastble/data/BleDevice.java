// Stand-in for FastBle's BleDevice, written from the app's callers (getDevice, getName, getMac).
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;
    private final String advertisedName;

    /** advertisedName: the name from the scan record, or null; the device's own name is used otherwise. */
    public BleDevice(BluetoothDevice device, String advertisedName) {
        this.device = device;
        this.advertisedName = advertisedName;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return advertisedName != null ? advertisedName : device.getName();
    }

    public String getMac() {
        return device.getAddress();
    }
}
