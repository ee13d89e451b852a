/*
 * Tries the vendor permission-editor action for this package first. When no activity resolves it,
 * falls back to the standard app-details settings page for the package, then starts whichever
 * intent was chosen.
 */
package com.melrirex.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the user grants this app its permissions.
 */
public class MiuiUtils {

    public static void jumpToPermissionsEditorActivity(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        // resolveActivity returns null when nothing handles the intent, and starting such an
        // intent would throw.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
