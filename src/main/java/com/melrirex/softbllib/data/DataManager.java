package com.melrirex.softbllib.data;

import com.clj.fastble.data.BleDevice;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrirex.softbllib.ble.BleStateManager;

/**
 * The chair connected over BLE now, and the serial number it reported.
 */
public class DataManager {

    /**
     * LiveEventBus key of the "chair disconnected" event (an Int).
     */
    public static String LIVE_EVENT_BUS_KEY_BLE_DIS = "LIVE_EVENT_BUS_KEY_BLE_DIS";

    private static final DataManager INSTANCE = new DataManager();

    private BleDevice bleDevice;
    private String serialNumber;

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Forgets what the last connected chair reported and tells the screens that the chair is gone
     * (every disconnect callback calls this).
     */
    public void clearBle() {
        serialNumber = null;
        LiveEventBus.get(LIVE_EVENT_BUS_KEY_BLE_DIS).post(BleStateManager.DEV_DISCONNECTED);
    }
}
