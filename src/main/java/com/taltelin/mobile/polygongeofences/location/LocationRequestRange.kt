package com.taltelin.mobile.polygongeofences.location

import com.google.android.gms.location.LocationRequest

/**
 * How often, and how precisely, the in-store detection asks for the device's location, by the
 * distance in meters to the nearest store: the closer the store, the more often and the finer.
 */
enum class LocationRequestRange(val maxDistanceMeters: Int, val interval: Long, val accuracy: Int) {
    VERY_CLOSE(100, 5_000L, LocationRequest.PRIORITY_HIGH_ACCURACY),
    CLOSE(500, 15_000L, LocationRequest.PRIORITY_HIGH_ACCURACY),
    MEDIUM(2_000, 60_000L, LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY),
    FAR(10_000, 5 * 60_000L, LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY),
    VERY_FAR(Int.MAX_VALUE, 15 * 60_000L, LocationRequest.PRIORITY_LOW_POWER);

    companion object {
        /**
         * The first range whose bound the distance stays under; a negative distance counts as
         * very close.
         */
        fun fromDistance(distanceMeters: Int): LocationRequestRange =
            values().first { distanceMeters < it.maxDistanceMeters || it == VERY_FAR }
    }
}
