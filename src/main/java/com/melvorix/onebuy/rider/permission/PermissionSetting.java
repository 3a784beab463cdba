package com.melvorix.onebuy.rider.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app, where the user can grant a permission that was
 * denied for good.
 */
public class PermissionSetting {
    public static void execute(Activity activity) {
        // The package URI points the settings screen at this app's own page rather than the list
        // of all apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
