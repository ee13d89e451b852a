// Stand-in for the vendor library com.easepal.softaplib (no registry artifact), written from the
// app's callers in com.melrirex.joypal.distributionnetwork.activity.
package com.easepal.softaplib.wifi;

import android.net.wifi.ScanResult;

import java.util.List;

/** Receives the system's scan results on the main thread, each time a scan finishes. */
public interface OnWifiScanResultsListener {
    void onScanResults(List<ScanResult> scanResults);
}
