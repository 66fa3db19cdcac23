package com.elvetro.sdk.util;

import com.elvetro.sdk.LocationReport;

/** Distance in meters between two reported locations, on the WGS84 ellipsoid as Android computes it. */
public final class DistanceUtils {

    private DistanceUtils() {
    }

    public static float distanceBetween(LocationReport.Location first, LocationReport.Location second) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(first.lat, first.lng, second.lat, second.lng, results);
        return results[0];
    }
}
