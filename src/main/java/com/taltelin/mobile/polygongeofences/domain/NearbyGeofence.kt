package com.taltelin.mobile.polygongeofences.domain

import com.google.android.gms.maps.model.LatLng

/**
 * A geofence near the device, with where the device stands to it: inside its polygon, within
 * fifteen meters of its edge, and the polygon's center (null for an empty outline).
 */
data class NearbyGeofence(
    val geofence: PolygonGeofence,
    val isInside: Boolean,
    val withinFifteenMeters: Boolean,
    val centerPoint: LatLng?,
    val distanceMeters: Double
)
