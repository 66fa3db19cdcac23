package com.taltelin.mobile.polygongeofences.domain

/**
 * A single query point for a geofence lookup.
 *
 * @property lat Latitude value
 * @property lng Longitude value
 */
data class GeoFenceQueryPoints(val lat: Double,val lng: Double)
