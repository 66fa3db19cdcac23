package com.elvetro.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.elvetro.sdk.config.SdkConfig;

/**
 * Reads the device's location from Android's location manager: the last known one of its
 * providers, or one fresh update of the best enabled provider.
 */
class LocationFetcher {

    private final Context context;

    LocationFetcher(Context context) {
        this.context = context;
    }

    /**
     * @return the newest last known location of any provider, or null without one (or without
     * the location permission)
     */
    static Location getLastLocation() {
        Context context = SdkConfig.getInstance().getContext();
        if (context == null || !permitted(context)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /** Asks the enabled provider for one update; the callback gets it, or the reason there is none. */
    void fetch(final LocationResultCallback callback) {
        if (!permitted(context)) {
            callback.onError("Location permission not granted.");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean fine = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        String provider = fine && manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            callback.onError("Location services are disabled.");
            return;
        }
        manager.requestSingleUpdate(provider, callback::onCurrentLocation, Looper.getMainLooper());
    }

    private static boolean permitted(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
