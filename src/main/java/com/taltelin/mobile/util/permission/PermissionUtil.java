package com.taltelin.mobile.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.taltelin.mobile.R;

/**
 * Checks and requests runtime permissions, and tells the user how to grant a permission that was
 * denied.
 */
public final class PermissionUtil {

    /**
     * How long the snack bar about a denied permission stays, in milliseconds.
     */
    private static final int SNACK_DURATION = 10000;

    private PermissionUtil() {
    }

    /**
     * @return the permissions that location needs.
     */
    public static String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * @return whether every one of the given permissions is granted.
     */
    public static boolean checkPermissionsGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return whether the app may read the device's location (fine or coarse).
     */
    public static boolean isLocationGranted(Context context) {
        return checkPermissionsGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || checkPermissionsGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * @return whether the device's location service is switched on (GPS or network).
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Asks the user for the given permissions; the answer comes to the activity's
     * onRequestPermissionsResult with {@code requestCode}.
     */
    public static void requestPermissions(Activity activity, int requestCode,
                                          String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Tells the user that location is denied, with an action that opens the app's settings.
     */
    public static void showSnackForLocation(Context context, Activity activity, View view,
                                            int actionColorResource) {
        showSnackForSettings(context, activity, view, actionColorResource,
                R.string.permission_util_location_denied);
    }

    /**
     * Tells the user that the camera is denied, with an action that opens the app's settings.
     */
    public static void showSnackForCamera(Context context, Activity activity, View view,
                                          int actionColorResource) {
        showSnackForSettings(context, activity, view, actionColorResource,
                R.string.permission_util_camera_denied);
    }

    private static void showSnackForSettings(Context context, final Activity activity, View view,
                                             int actionColorResource, int messageResource) {
        if (view == null || activity == null) {
            return;
        }
        Snackbar.make(view, messageResource, SNACK_DURATION)
                .setAction(R.string.permission_util_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent settingsIntent =
                                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(settingsIntent);
                    }
                })
                .setActionTextColor(ContextCompat.getColor(context, actionColorResource))
                .show();
    }
}
