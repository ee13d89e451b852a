// Stand-in for the vendor library com.easepal.softaplib (no registry artifact), written from the
// app's callers in com.melrirex.joypal.distributionnetwork.activity.
package com.easepal.softaplib.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Singleton over the phone's {@link WifiManager}: scans, joins networks through the legacy
 * addNetwork/enableNetwork API, and turns the system's Wi-Fi broadcasts into listener calls on the
 * main thread. One receiver serves all the contexts that registered; it is released when the last
 * of them calls onDestroy.
 */
public class WiFiManager {

    private static WiFiManager instance;

    private final Context appContext;
    private final WifiManager wifiManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Context> registrants = new HashSet<>();

    private OnWifiConnectListener connectListener;
    private OnWifiScanResultsListener scanResultsListener;
    /** SSID of the network the phone is known to be on, or null; a change to another is reported. */
    private String connectedSsid;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                if (scanResultsListener != null) {
                    scanResultsListener.onScanResults(wifiManager.getScanResults());
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info == null) {
                    return;
                }
                if (info.isConnected()) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    String ssid = wifiInfo == null ? null : wifiInfo.getSSID();
                    if (ssid != null && !ssid.equals(connectedSsid)) {
                        connectedSsid = ssid;
                        if (connectListener != null) {
                            connectListener.onWiFiConnectSuccess(ssid);
                        }
                    }
                } else if (info.getState() == NetworkInfo.State.DISCONNECTED) {
                    connectedSsid = null;
                }
            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0)
                        == WifiManager.ERROR_AUTHENTICATING && connectListener != null) {
                    connectListener.onWiFiConnectFailure("authentication failed");
                }
            }
        }
    };

    private WiFiManager(Context appContext) {
        this.appContext = appContext;
        this.wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
    }

    /** The instance for this application (a new Application, as in each Robolectric test, gets a new one). */
    public static synchronized WiFiManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new WiFiManager(app);
        }
        return instance;
    }

    /** Starts listening to scan results and network changes on behalf of context. */
    public void registerBroadcastReceivers(Context context) {
        if (registrants.isEmpty()) {
            WifiInfo current = wifiManager.getConnectionInfo();
            connectedSsid = current != null && current.getNetworkId() != -1 ? current.getSSID() : null;
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            appContext.registerReceiver(receiver, filter);
        }
        registrants.add(context);
    }

    /** Releases context's registration and drops the listeners it set. */
    public void onDestroy(Context context) {
        connectListener = null;
        scanResultsListener = null;
        if (registrants.remove(context) && registrants.isEmpty()) {
            appContext.unregisterReceiver(receiver);
        }
    }

    public void setOnWifiConnectListener(OnWifiConnectListener listener) {
        connectListener = listener;
    }

    public void setOnWifiScanResultsListener(OnWifiScanResultsListener listener) {
        scanResultsListener = listener;
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public boolean openWiFi() {
        return wifiManager.setWifiEnabled(true);
    }

    public boolean closeWiFi() {
        return wifiManager.setWifiEnabled(false);
    }

    /** Asks the system for a scan; the results come to the scan-results listener. */
    public boolean startScan() {
        return wifiManager.startScan();
    }

    /** Joins the open (no key) network ssid. */
    public void connectOpenNetwork(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quote(ssid);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        connect(config);
    }

    /** Joins the scanned network: open when the password is empty, else WPA/WPA2 personal. */
    public void connectAp(ScanResult scanResult, String password) {
        if (scanResult == null) {
            runOnMain(() -> failure("no network given"));
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quote(scanResult.SSID);
        if (password == null || password.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = quote(password);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        connect(config);
    }

    /** Hands config to the system on the main thread; the outcome comes as a network broadcast. */
    private void connect(final WifiConfiguration config) {
        runOnMain(() -> {
            if (connectListener != null) {
                connectListener.onWiFiPreConnect(false);
            }
            int networkId = wifiManager.addNetwork(config);
            if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
                failure("cannot connect to " + config.SSID);
                return;
            }
            wifiManager.reconnect();
            if (connectListener != null) {
                connectListener.onWiFiPreConnect(true);
            }
        });
    }

    private void failure(String msg) {
        if (connectListener != null) {
            connectListener.onWiFiConnectFailure(msg);
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private static String quote(String s) {
        return "\"" + s + "\"";
    }
}
