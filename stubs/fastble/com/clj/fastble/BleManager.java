// Stand-in for FastBle's BleManager (com.clj.fastble), written from the app's callers: only the
// members the app calls, done through Android's own BLE API.
// Threading: every app callback runs on the main thread. Internal state is touched only on the main
// thread: the app calls scan/connect/indicate/disconnect from there, Android's GATT and scan
// callbacks are posted there, and write() (callable from any thread) posts its work there.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("deprecation") // pre-API-33 value/write forms: they still work on every API level
public class BleManager {
    private static final String TAG = "FastBle";
    private static final long SCAN_TIMEOUT_MS = 10000;
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothAdapter adapter;
    private boolean log;
    private int reconnectCount = 0;
    private long reconnectInterval = 5000;
    private long operateTimeout = 5000;

    private BluetoothLeScanner scanner;
    private LeScan leScan;                 // the running scan, or null
    private BleScanCallback scanCallback;
    private final List<BleDevice> found = new ArrayList<>();
    private final Runnable scanTimeout = this::finishScan;

    private final Map<String, Link> links = new LinkedHashMap<>(); // by MAC

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (main.getLooper() != Looper.getMainLooper()) main = new Handler(Looper.getMainLooper());
        context = app;
        BluetoothManager bm = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = bm == null ? null : bm.getAdapter();
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMs) {
        reconnectCount = Math.max(0, count);
        reconnectInterval = Math.max(0, intervalMs);
        return this;
    }

    public BleManager setOperateTimeout(int ms) {
        operateTimeout = ms;
        return this;
    }

    // ---------------------------------------------------------------- scan

    public void scan(BleScanCallback callback) {
        finishScan(); // a running scan ends (and reports) before a new one starts
        scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            main.post(() -> {
                callback.onScanStarted(false);
                callback.onScanFinished(new ArrayList<>());
            });
            return;
        }
        scanCallback = callback;
        leScan = new LeScan();
        main.post(() -> callback.onScanStarted(true));
        scanner.startScan(null, new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), leScan);
        // The scan always stops after a fixed 10 seconds. FastBle takes this timeout from its scan
        // rule, where 10 seconds is only the default.
        main.postDelayed(scanTimeout, SCAN_TIMEOUT_MS);
        log("scan started");
    }

    public void cancelScan() {
        finishScan();
    }

    private void finishScan() {
        if (leScan == null) return;
        main.removeCallbacks(scanTimeout);
        if (isBlueEnable()) scanner.stopScan(leScan); // stopScan throws while Bluetooth is off
        BleScanCallback cb = scanCallback;
        List<BleDevice> list = new ArrayList<>(found);
        leScan = null;
        scanCallback = null;
        found.clear();
        main.post(() -> cb.onScanFinished(list));
        log("scan finished, " + list.size() + " device(s)");
    }

    private void onScanResult(LeScan from, ScanResult r) {
        if (from != leScan) return; // a late result of a finished scan
        BluetoothDevice d = r.getDevice();
        for (BleDevice b : found) if (b.getMac().equals(d.getAddress())) return;
        ScanRecord rec = r.getScanRecord();
        BleDevice b = new BleDevice(d, rec == null ? null : rec.getDeviceName());
        found.add(b);
        scanCallback.onScanning(b);
    }

    private final class LeScan extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            main.post(() -> BleManager.this.onScanResult(this, result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult r : results) onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
        }

        @Override
        public void onScanFailed(int errorCode) {
            main.post(() -> {
                log("scan failed " + errorCode);
                if (leScan == this) finishScan();
            });
        }
    }

    // ---------------------------------------------------------------- connection

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        main.post(callback::onStartConnect);
        if (!isBlueEnable() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            main.post(() -> callback.onConnectFail(null,
                    new BleException("Bluetooth is off or the address is invalid: " + mac)));
            return null;
        }
        Link old = links.remove(mac);
        if (old != null) close(old);
        Link l = new Link(new BleDevice(adapter.getRemoteDevice(mac), null), callback);
        l.retriesLeft = reconnectCount;
        links.put(mac, l);
        return open(l);
    }

    private BluetoothGatt open(Link l) {
        log("connectGatt " + l.device.getMac());
        l.gatt = l.device.getDevice().connectGatt(context, false, l, BluetoothDevice.TRANSPORT_LE);
        if (l.gatt == null) main.post(() -> { if (!l.closed) attemptFailed(l, BluetoothGatt.GATT_FAILURE); });
        return l.gatt;
    }

    private void onConnectionState(Link l, BluetoothGatt g, int status, int newState) {
        if (l.closed || g != l.gatt) return;
        log("connection state " + newState + " status " + status + " " + l.device.getMac());
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            if (!l.connected && !g.discoverServices()) attemptFailed(l, BluetoothGatt.GATT_FAILURE);
        } else if (!l.connected) {
            attemptFailed(l, status);
        } else { // an established link dropped
            links.remove(l.device.getMac(), l);
            close(l);
            l.callback.onDisConnected(false, l.device, g, status);
        }
    }

    private void onServicesDiscovered(Link l, BluetoothGatt g, int status) {
        if (l.closed || g != l.gatt || l.connected) return;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            attemptFailed(l, status);
            return;
        }
        l.connected = true; // getAllConnectedDevice() now lists it
        log("connected " + l.device.getMac());
        l.callback.onConnectSuccess(l.device, g, status);
    }

    /** One connection attempt failed: retry per setReConnectCount, else report onConnectFail. */
    private void attemptFailed(Link l, int status) {
        BluetoothGatt g = l.gatt;
        l.gatt = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
        if (l.retriesLeft > 0) {
            l.retriesLeft--;
            log("connect failed (status " + status + "), retrying");
            main.postDelayed(l.retry, reconnectInterval);
        } else {
            l.closed = true;
            links.remove(l.device.getMac(), l);
            l.callback.onConnectFail(l.device, new BleException("connect failed, gatt status " + status));
        }
    }

    /** Silent teardown: disconnects and closes the gatt, fails queued operations. */
    private void close(Link l) {
        l.closed = true;
        l.connected = false;
        main.removeCallbacks(l.retry);
        BluetoothGatt g = l.gatt;
        l.gatt = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
        List<Op> pending = new ArrayList<>();
        if (l.current != null) pending.add(l.current);
        pending.addAll(l.ops);
        l.current = null;
        l.ops.clear();
        for (Op op : pending) {
            main.removeCallbacks(op.timeout);
            main.post(() -> fail(l, op, "disconnected"));
        }
        l.indications.clear();
    }

    /** Disconnects and closes every gatt (no onDisConnected is sent) and empties the list. */
    public void disconnectAllDevice() {
        for (Link l : new ArrayList<>(links.values())) close(l);
        links.clear();
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Link l : links.values()) if (l.connected) list.add(l.device);
        return list;
    }

    public boolean isConnected(BleDevice device) {
        return connectedLink(device) != null;
    }

    private Link connectedLink(BleDevice device) {
        Link l = device == null ? null : links.get(device.getMac());
        return l != null && l.connected ? l : null;
    }

    private static BluetoothGattCharacteristic find(Link l, String serviceUuid, String charUuid) {
        if (l == null) return null;
        BluetoothGattService s = l.gatt.getService(UUID.fromString(serviceUuid));
        return s == null ? null : s.getCharacteristic(UUID.fromString(charUuid));
    }

    // ---------------------------------------------------------------- indicate / write

    public void indicate(BleDevice device, String serviceUuid, String charUuid, BleIndicateCallback callback) {
        Link l = connectedLink(device);
        BluetoothGattCharacteristic c = find(l, serviceUuid, charUuid);
        BluetoothGattDescriptor d = c == null ? null : c.getDescriptor(CCCD);
        String error = l == null ? "device not connected"
                : d == null ? "characteristic or its 0x2902 descriptor not found"
                : !l.gatt.setCharacteristicNotification(c, true) ? "setCharacteristicNotification failed"
                : null;
        if (error != null) {
            main.post(() -> callback.onIndicateFailure(new BleException(error)));
            return;
        }
        l.indications.put(c.getUuid(), callback);
        Op op = new Op();
        op.desc = d;
        op.data = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        op.indicate = callback;
        op.charUuid = c.getUuid();
        enqueue(l, op);
    }

    public boolean stopIndicate(BleDevice device, String serviceUuid, String charUuid) {
        Link l = connectedLink(device);
        BluetoothGattCharacteristic c = find(l, serviceUuid, charUuid);
        if (c == null) return false;
        l.indications.remove(c.getUuid());
        boolean ok = l.gatt.setCharacteristicNotification(c, false);
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        if (d != null) {
            Op op = new Op();
            op.desc = d;
            op.data = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            enqueue(l, op);
        }
        return ok;
    }

    /** Thread-safe: queued on the main thread, one GATT operation outstanding at a time. */
    public void write(BleDevice device, String serviceUuid, String charUuid, byte[] data, BleWriteCallback callback) {
        // Data goes out as a single characteristic write, whatever its length, and onWriteSuccess
        // always reports packet 1 of 1 with the whole array. FastBle's write with these arguments
        // splits data longer than 20 bytes into 20-byte packets and reports each one with its
        // index and the packet count.
        byte[] copy = data.clone();
        main.post(() -> {
            Link l = connectedLink(device);
            BluetoothGattCharacteristic c = find(l, serviceUuid, charUuid);
            if (c == null) {
                callback.onWriteFailure(new BleException(l == null ? "device not connected" : "characteristic not found"));
                return;
            }
            Op op = new Op();
            op.chr = c;
            op.data = copy;
            op.write = callback;
            enqueue(l, op);
        });
    }

    private void enqueue(Link l, Op op) {
        l.ops.add(op);
        next(l);
    }

    private void next(Link l) {
        while (l.current == null && !l.ops.isEmpty() && !l.closed) {
            Op op = l.ops.poll();
            l.current = op;
            op.timeout = () -> {
                if (l.current != op) return;
                l.current = null;
                fail(l, op, "operation timed out after " + operateTimeout + " ms");
                next(l);
            };
            main.postDelayed(op.timeout, operateTimeout);
            boolean started;
            if (op.desc != null) {
                op.desc.setValue(op.data);
                started = l.gatt.writeDescriptor(op.desc);
            } else {
                op.chr.setValue(op.data);
                started = l.gatt.writeCharacteristic(op.chr);
            }
            if (!started && l.current == op) {
                main.removeCallbacks(op.timeout);
                l.current = null;
                fail(l, op, "GATT refused the operation");
            }
        }
    }

    private void onOperationDone(Link l, BluetoothGatt g, int status, boolean descriptorWrite) {
        Op op = l.current;
        if (g != l.gatt || op == null || (op.desc != null) != descriptorWrite) return;
        main.removeCallbacks(op.timeout);
        l.current = null;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            fail(l, op, "gatt status " + status);
        } else if (op.write != null) {
            op.write.onWriteSuccess(1, 1, op.data);
        } else if (op.indicate != null) {
            op.indicate.onIndicateSuccess();
        }
        next(l);
    }

    private static void fail(Link l, Op op, String why) {
        if (op.write != null) op.write.onWriteFailure(new BleException(why));
        if (op.indicate != null) {
            l.indications.remove(op.charUuid, op.indicate);
            op.indicate.onIndicateFailure(new BleException(why));
        }
    }

    private void onChanged(Link l, BluetoothGatt g, UUID charUuid, byte[] value) {
        main.post(() -> {
            BleIndicateCallback cb = g == l.gatt ? l.indications.get(charUuid) : null;
            if (cb != null) cb.onCharacteristicChanged(value);
        });
    }

    private void log(String msg) {
        if (log) Log.d(TAG, msg);
    }

    /** A queued GATT operation: a characteristic write, or a 0x2902 descriptor write. */
    private static final class Op {
        BluetoothGattCharacteristic chr;
        BluetoothGattDescriptor desc;
        byte[] data;
        BleWriteCallback write;
        BleIndicateCallback indicate;
        UUID charUuid;
        Runnable timeout;
    }

    /** One device's connection; also its Android GATT callback, whose events hop to the main thread. */
    private final class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Runnable retry = () -> { if (!this.closed) open(this); };
        final Map<UUID, BleIndicateCallback> indications = new HashMap<>();
        final ArrayDeque<Op> ops = new ArrayDeque<>();
        BluetoothGatt gatt;
        Op current;
        int retriesLeft;
        boolean connected, closed;

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> onConnectionState(this, g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> BleManager.this.onServicesDiscovered(this, g, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.post(() -> onOperationDone(this, g, status, false));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> onOperationDone(this, g, status, true));
        }

        @Override // API 33+
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            onChanged(this, g, c.getUuid(), value.clone());
        }

        @Override // before API 33
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] v = c.getValue();
            onChanged(this, g, c.getUuid(), v == null ? new byte[0] : v.clone());
        }
    }
}
