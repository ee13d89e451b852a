// A plain BLE massage chair for the tests and the start, on Robolectric's Bluetooth shadows: it
// advertises a name, offers service 0000FF10 with characteristic 0000FFF1 (write + indicate), answers
// the serial-number query with its serial and each command frame with a status frame showing the result.
package com.melrirex.stubs.blechair;

import static org.robolectric.Shadows.shadowOf;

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
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import org.robolectric.shadows.ShadowBluetoothGatt;

public final class BleChair {
    public static final UUID SERVICE = UUID.fromString("0000FF10-0000-1000-8000-00805F9B34FB");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    public final String name, mac, serial;
    /** When set, connection attempts fail (status 133), as with a chair that is off or out of range. */
    public boolean refuseConnections;
    /** When cleared, the serial-number query goes unanswered. */
    public boolean answerSerialQuery = true;
    /** Every frame the app wrote, in upper-case hex. */
    public final List<String> received = new ArrayList<>();

    // The state the status frame carries (field names as the app's MassageArmchair6263E).
    public int powerOn, pause, autoeMode, massageTime = 3, orderMinute, orderSecond;
    public int massageSpeed, massageLev, gasLev, mechanismKD, handControlMode, zeroGravity;
    public int rollFoot, rollFootBack, hotBack, hotFoot, gasMode;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothGattCharacteristic characteristic;
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean connected, indicating;

    /** serial: 12 characters, as the chair reports it. */
    public BleChair(String name, String mac, String serial) {
        this.name = name;
        this.mac = mac;
        this.serial = serial;
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
    }

    /** Starts advertising (call with the phone's Bluetooth on) and accepts connections. */
    public BleChair advertise() {
        Context context = ApplicationProvider.getApplicationContext();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        byte[] adv = new byte[n.length + 2];
        adv[0] = (byte) (n.length + 1);
        adv[1] = 0x09; // complete local name
        System.arraycopy(n, 0, adv, 2, n.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv), -50, 0);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        shadowOf(scanner).addScanResult(result); // seen by scans started from now on
        for (ScanCallback running : shadowOf(scanner).getScanCallbacks()) {
            running.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        return this;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Sends the current state as a status frame (as the chair does on its own now and then). */
    public void sendStatus() {
        int[] b = {orderMinute, orderSecond, pause | powerOn << 2, autoeMode, 0,
                massageTime << 5, massageSpeed | massageLev << 4, gasLev, zeroGravity << 6,
                handControlMode | mechanismKD << 3, rollFoot | rollFootBack << 1 | hotBack << 2 | hotFoot << 3 | gasMode << 4, 0};
        StringBuilder data = new StringBuilder();
        for (int v : b) data.append(String.format(Locale.ROOT, "%02X", v & 0xFF));
        indicate(frame("00", data.toString()));
    }

    /** The chair goes away (switched off, out of range): the phone sees the link drop. */
    public void drop() {
        if (connected) shadowOf(gatt).notifyDisconnection(mac);
    }

    /** A chair-to-phone frame: F7F9, length 000E, 28, type, 12 data bytes, checksum, FD. */
    public static String frame(String type, String data24hex) {
        String body = "000E28" + type + data24hex;
        int sum = 0;
        for (int i = 0; i < body.length(); i += 2) sum += Integer.parseInt(body.substring(i, i + 2), 16);
        return "F7F9" + body + String.format(Locale.ROOT, "%02X", sum & 0xFF) + "FD";
    }

    private void accept(BluetoothGatt g) {
        ShadowBluetoothGatt s = shadowOf(g);
        gatt = g;
        app = s.getGattCallback();
        indicating = false;
        s.addDiscoverableService(service);
        s.allowCharacteristicNotification(characteristic);
        s.setGattCallback(new Link());
        main.post(() -> {
            if (gatt != g) return;
            if (refuseConnections) app.onConnectionStateChange(g, 133, BluetoothProfile.STATE_DISCONNECTED);
            else g.connect();
        });
    }

    private void onWrite(String hex) {
        received.add(hex);
        if (hex.equals("F7F900072802000000000031FD")) {
            if (!answerSerialQuery) return;
            StringBuilder data = new StringBuilder();
            for (byte c : serial.getBytes(StandardCharsets.US_ASCII)) data.append(String.format(Locale.ROOT, "%02X", c));
            indicate(frame("02", data.toString()));
        } else if (hex.startsWith("F7F90007280100") && hex.length() == 26) {
            apply(Integer.parseInt(hex.substring(14, 16), 16), Integer.parseInt(hex.substring(16, 18), 16));
            sendStatus();
        }
    }

    private void apply(int code, int value) {
        switch (code) {
            case 0x01:
                if (value == 0x02) {
                    pause ^= 1;
                } else if (powerOn == 0) {
                    powerOn = 1;
                    pause = 1;
                    orderMinute = massageTime * 5;
                    orderSecond = 0;
                    mechanismKD = 2; // the mechanism's width, reported once a massage runs
                } else {
                    powerOn = pause = autoeMode = orderMinute = orderSecond = mechanismKD = gasMode = 0;
                }
                break;
            case 0x02: autoeMode = value << 4 | 2; gasMode = 0; break; // auto program n
            case 0x03: autoeMode = value << 4 | 1; gasMode = 0; break; // AI-recommend program n
            case 0x04: gasMode = value; autoeMode = 0; break; // gas area n
            case 0x05: handControlMode = value; break;
            case 0x06: mechanismKD = value; break;
            case 0x07: massageSpeed = value; break;
            case 0x08: massageLev = value; break;
            case 0x09: gasLev = value; break;
            case 0x0B: zeroGravity = value; break;
            case 0x0C: if (value == 0x02) rollFootBack ^= 1; else rollFoot ^= 1; break;
            case 0x0D: if (value == 0x02) hotFoot ^= 1; else hotBack ^= 1; break;
            case 0x0E:
                massageTime = value;
                orderMinute = value * 5;
                orderSecond = 0;
                break;
            default: break;
        }
    }

    private void indicate(String hex) {
        byte[] value = new byte[hex.length() / 2];
        for (int i = 0; i < value.length; i++) value[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        BluetoothGatt g = gatt;
        main.post(() -> {
            if (connected && indicating && g == gatt) app.onCharacteristicChanged(g, characteristic, value);
        });
    }

    /** Sits between the phone's GATT and the app's callback: sees what the app writes. */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g == gatt) connected = newState == BluetoothProfile.STATE_CONNECTED;
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getUuid().equals(CCCD)) indicating = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] v = c.getValue();
            app.onCharacteristicWrite(g, c, status);
            StringBuilder hex = new StringBuilder();
            for (byte x : v) hex.append(String.format(Locale.ROOT, "%02X", x));
            onWrite(hex.toString());
        }
    }
}
