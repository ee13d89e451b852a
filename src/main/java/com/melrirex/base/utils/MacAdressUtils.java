/*
 * Reads the Wi-Fi MAC address by one of three methods chosen by SDK level: WifiManager connection
 * info below M, the wlan0 sysfs file on M, and the wlan0 network interface from N on. The public
 * method strips the colons from whichever result it gets. When that method yields null, it returns
 * a fixed fallback string instead.
 */
package com.melrirex.base.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacAdressUtils {

    /**
     * android 6.0以前的方式 ，通过wifi
     * @param context
     * @return
     */
    private static String getMacDefault(Context context) {
        String mac = null;
        // A null context returns null before any system service lookup.
        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager)
                context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return mac;
        }
        WifiInfo info = null;
        // Any exception from getConnectionInfo is swallowed, which leaves info null so the method
        // returns null.
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Locale.ENGLISH keeps the case mapping independent of the device locale.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * android 6-7 的方式 读取 /sys/class/net/wlan0/address
     * 利用的是IO 原理 输入流
     * @return
     */
    private static String getMacAddress() {
        String macAddress = null;
        // Only the file's first line is read, and try-with-resources closes the reader. An
        // IOException leaves the result null. The text is returned as read, without changing case.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            macAddress = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * android 7.0以后的方式 遍历所有网络下面的
     *
     * @return
     */
    private static String getMacFromHardware() {
        try {

            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());

            Log.d("Utils", "all:" + all.size());

            // Only the interface named wlan0, in any case, is considered. The first match ends the
            // search, and returns null if that interface has no hardware address.
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();

                if (macBytes == null) {
                    return null;
                }

                Log.d("Utils", "macBytes:" + macBytes.length + "," + nif.getName());

                StringBuilder res1 = new StringBuilder();

                for (byte b : macBytes) {
                    // %02X prints each byte as two upper-case digits, with negative bytes shown
                    // unsigned, followed by a colon. The trailing colon is then removed, so
                    // {0x02,0xAB} becomes "02:AB".
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }

                return res1.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when no interface is named wlan0 or an exception was caught.
        return null;
    }

    /**
     * android 6.0以前的方式 ，通过wifi
     * android 6-7 的方式 读取 /sys/class/net/wlan0/address
     * android 7.0以后的方式 遍历所有网络
     * @param context
     * @return
     */
    public static String getMacFromHardware(Context context) {
        //判断当前手机的版本SDK
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//android 6.0以前的方式 ，通过wifi
            String mMac = getMacDefault(context);
            if (mMac != null) {
                Log.d("Utils", "android 5.0以前的方式获取mac" + mMac);
                // Removing the colons turns a colon-separated six-byte address into twelve hex
                // characters.
                return mMac.replaceAll(":", "");
            }else {
                return "020000000000";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//android 6-7 的方式 读取 /sys/class/net/wlan0/address
            String mMac = getMacAddress();
            if (mMac != null) {
                Log.d("Utils", "android 6~7 的方式获取的mac" + mMac);
                return mMac.replaceAll(":", "");
            }else {
                return "020000000000";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0以后的方式 遍历所有网络

            String mMac = getMacFromHardware();
            if (mMac != null) {
                Log.d("Utils", "android 7以后 的方式获取的mac" + mMac);
                return mMac.replaceAll(":", "");
            }else {
                return "020000000000";
            }
        }
        Log.d("Utils", "没有获取到MAC");
        return null;
    }
}
