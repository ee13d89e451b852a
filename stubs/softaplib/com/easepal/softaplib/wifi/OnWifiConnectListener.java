// Stand-in for the vendor library com.easepal.softaplib (no registry artifact), written from the
// app's callers in com.melrirex.joypal.distributionnetwork.activity.
package com.easepal.softaplib.wifi;

/** Wi-Fi connection events of {@link WiFiManager}, all delivered on the main thread. */
public interface OnWifiConnectListener {

    /** A connect request is being handed to the system (false), and has been handed over (true). */
    void onWiFiPreConnect(boolean isFinished);

    /** The phone became connected to a network; ssid as WifiInfo.getSSID() gives it (quoted). */
    void onWiFiConnectSuccess(String ssid);

    /** A connect request was refused by the system, or authentication failed. */
    void onWiFiConnectFailure(String msg);
}
