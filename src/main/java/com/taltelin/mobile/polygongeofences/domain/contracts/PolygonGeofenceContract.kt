package com.taltelin.mobile.polygongeofences.domain.contracts

/**
 * One geofence of the polygon geofence service: the store it belongs to, its kind (store,
 * parkingLot, ...) and its outline as [longitude, latitude] pairs.
 */
data class PolygonGeofenceContract(
    val division: String?,
    val store: String?,
    val geofenceType: String?,
    val coordinates: List<List<Double>>?
)

/**
 * The polygon geofence service's answer: the geofences near the query point.
 */
data class PolygonGeofencesContract(
    val geofences: List<PolygonGeofenceContract>?
)
