// Stand-in for FastBle's BleScanCallback, written from the app's callers. Called on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;
import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    /** Once per newly found device. */
    public abstract void onScanning(BleDevice bleDevice);

    /** After the scan timeout or cancelScan, with every device found. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
