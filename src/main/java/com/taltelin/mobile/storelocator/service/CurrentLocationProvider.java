package com.taltelin.mobile.storelocator.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.service.LocationClient;

/**
 * Finds the device's current location with the platform's location providers and tells a
 * {@link LocationClient}: a last known fix younger than {@link #MAX_FIX_AGE_MILLIS} is taken at
 * once, else one new fix is asked for and the search is cancelled when none comes within
 * {@link #TIMEOUT_MILLIS}.
 */
public class CurrentLocationProvider {

    static final long MAX_FIX_AGE_MILLIS = 5 * 60 * 1000L;
    static final long TIMEOUT_MILLIS = 30 * 1000L;

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    /**
     * Starts the search; the client hears of it on the main thread.
     */
    public void findCurrentLocation(Context context, final LocationClient client) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        for (String candidate : PROVIDERS) {
            if (locationManager != null && locationManager.isProviderEnabled(candidate)) {
                provider = candidate;
                break;
            }
        }
        if (provider == null) {
            client.noLocationProvidersAvailable();
            return;
        }

        client.handleStartingSearchForCurrentLocation();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            client.handleCancelSearchForCurrentLocation();
            return;
        }

        try {
            android.location.Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown != null && System.currentTimeMillis() - lastKnown.getTime() <= MAX_FIX_AGE_MILLIS) {
                client.handleCurrentLocationFound(new Location(lastKnown.getLatitude(), lastKnown.getLongitude()));
                return;
            }

            final Handler handler = new Handler(Looper.getMainLooper());
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(android.location.Location location) {
                    handler.removeCallbacksAndMessages(null);
                    locationManager.removeUpdates(this);
                    client.handleCurrentLocationFound(new Location(location.getLatitude(), location.getLongitude()));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    locationManager.removeUpdates(listener);
                    client.handleCancelSearchForCurrentLocation();
                }
            }, TIMEOUT_MILLIS);
        } catch (SecurityException e) {
            client.handleCancelSearchForCurrentLocation();
        }
    }
}
