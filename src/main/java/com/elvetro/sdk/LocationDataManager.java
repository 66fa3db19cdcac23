package com.elvetro.sdk;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import com.elvetro.sdk.config.SdkConfig;
import com.elvetro.sdk.util.Logger;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Keeps the user's locations while the session watches them: the fused location provider's
 * updates (through LocationReceiver and LocationService) are collected as pending locations until a report carrying them reaches the server,
 * and the update strategy of the server's last answer sets how often updates come.
 */
class LocationDataManager {

    private static final String TAG = "LocationDataManager";

    /**
     * Used until the server sends an update strategy: a location a minute, balanced power.
     */
    private static final long DEFAULT_INTERVAL_MS = 60000;

    private static LocationDataManager sInstance;

    private final List<LocationReport.Location> mPendingLocations = new ArrayList<>();

    private boolean mWatching;

    private boolean mRequestingUpdates;

    private int mPriority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;

    private long mInterval = DEFAULT_INTERVAL_MS;

    private float mSmallestDisplacement;

    static synchronized LocationDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new LocationDataManager();
        }
        return sInstance;
    }

    /**
     * Starts collecting locations (the session has a registered user).
     */
    synchronized void startWatching() {
        Logger.log(String.format("%s: startWatching", TAG));
        mWatching = true;
        requestLocationUpdates(mPriority, mInterval, mInterval);
    }

    /**
     * Stops collecting locations; the pending ones stay until they are sent.
     */
    synchronized void stopWatching() {
        Logger.log(String.format("%s: stopWatching", TAG));
        mWatching = false;
        stopLocationUpdates();
    }

    synchronized boolean isTracking() {
        return mWatching;
    }

    /**
     * Keeps a location to be sent with the next report.
     */
    synchronized void updateLocation(Location location) {
        if (location != null) {
            mPendingLocations.add(new LocationReport.Location(location));
        }
    }

    /**
     * @return a copy of the locations not yet sent, oldest first
     */
    synchronized List<LocationReport.Location> getPendingLocations() {
        return new ArrayList<>(mPendingLocations);
    }

    List<LocationReport.Location> getLocations() {
        return getPendingLocations();
    }

    ADData getLocationReport() {
        return getAdData();
    }

    synchronized void setSmallestDisplacement(float smallestDisplacement) {
        mSmallestDisplacement = smallestDisplacement;
    }

    /**
     * Takes the server's answer to a report: the locations sent with it are no longer pending,
     * and its update strategy sets how locations are requested from now on.
     */
    synchronized void updateTrackingInfo(TrackingInfo trackingInfo) {
        mPendingLocations.clear();
        if (trackingInfo == null || trackingInfo.updateStrategy == null) {
            return;
        }
        UpdateLocationMode mode = trackingInfo.updateStrategy.getLocationMode();
        if (mode == UpdateLocationMode.OFF) {
            stopLocationUpdates();
            return;
        }
        int priority = mode == UpdateLocationMode.CONTINUOUS
                ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        long delay = trackingInfo.updateStrategy.getDelayInMilliSeconds();
        mSmallestDisplacement = trackingInfo.updateStrategy.getDistance();
        if (mWatching) {
            requestLocationUpdates(priority, delay > 0 ? delay : DEFAULT_INTERVAL_MS,
                    delay > 0 ? delay : DEFAULT_INTERVAL_MS);
        } else {
            mPriority = priority;
            mInterval = delay > 0 ? delay : DEFAULT_INTERVAL_MS;
        }
    }

    /**
     * @return a report of the pending locations for the registered user, or null while no user is
     * registered
     */
    synchronized ADData getAdData() {
        CSUserSessionImpl session = CSUserSession.getImpl();
        if (session == null || session.getTrackingIdentifier() == null
                || session.getTrackingIdentifier().isEmpty()) {
            return null;
        }
        List<LocationReport.Location> locations = getPendingLocations();
        return new ADData(session.getAppPackageName(), session.getTrackingIdentifier(), session.getCustomerInfo(),
                session.getSubscription(), null, null, null, null, null, null,
                locations.isEmpty() ? null : locations, null, null, null);
    }

    /**
     * Sends the pending locations now; the answer's tracking info goes to the session and to this
     * manager.
     */
    void sendLatestLocationReport() {
        final ADData report = getAdData();
        if (report == null || report.locations == null) {
            Logger.log(String.format("%s: No locations to report..returning", TAG));
            return;
        }
        final CSUserSessionImpl session = CSUserSession.getImpl();
        NotifyPriority priority = session.hasOpenTrips() ? NotifyPriority.HIGH : NotifyPriority.LOW;
        LocationApi.getClient().notify(priority.value, report, new Callback<TrackingInfo>() {
            @Override
            public void success(TrackingInfo trackingInfo, Response response) {
                session.setTrackingInfo(trackingInfo);
                updateTrackingInfo(trackingInfo);
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.log(String.format("%s: Sending the location report failed due to %s", TAG, error));
            }
        });
    }

    /**
     * Asks the fused location provider for updates at the given priority and intervals; nothing
     * happens without the location permission.
     */
    synchronized void requestLocationUpdates(int priority, long interval, long fastestInterval) {
        mPriority = priority;
        mInterval = interval;
        Context context = SdkConfig.getInstance().getContext();
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Logger.log(String.format("%s: No location permission, no location updates", TAG));
            return;
        }
        LocationRequest request = LocationRequest.create()
                .setPriority(priority)
                .setInterval(interval)
                .setFastestInterval(fastestInterval)
                .setSmallestDisplacement(mSmallestDisplacement);
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        client.requestLocationUpdates(request, locationIntent(context));
        mRequestingUpdates = true;
    }

    synchronized void stopLocationUpdates() {
        Context context = SdkConfig.getInstance().getContext();
        if (mRequestingUpdates && context != null) {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(locationIntent(context));
        }
        mRequestingUpdates = false;
    }

    /**
     * The fused location provider's updates go to LocationReceiver, which hands them to
     * LocationService.
     */
    private static PendingIntent locationIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, LocationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
