package com.melrirex.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;

import com.melrirex.base.base.BaseApp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * App and device facts, and small helpers the screens share.
 */
public class AppUtil {

    /**
     * True when a location provider is on, which a BLE or Wi-Fi scan needs.
     */
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo(BaseApp.appContext);
        return info == null ? "" : info.versionName;
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The file's bytes as Base64 text, for an image sent in a JSON body.
     */
    public static String imageToBase64(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shows the password in clear when visible is true, hidden otherwise; the eye icon is selected
     * while it is shown.
     */
    public static void switchPasswordState(boolean visible, ImageView eye, EditText password) {
        eye.setSelected(visible);
        password.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        password.setSelection(password.getText().length());
    }
}
