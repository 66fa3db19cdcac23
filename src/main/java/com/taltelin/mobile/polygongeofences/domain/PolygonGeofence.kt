package com.taltelin.mobile.polygongeofences.domain

import com.google.android.gms.maps.model.LatLng
import com.taltelin.mobile.polygongeofences.domain.contracts.PolygonGeofenceContract

/**
 * A store's geofence: its division and store numbers, its kind and its outline.
 */
data class PolygonGeofence(
    val division: String,
    val store: String,
    val location: GeofenceLocation,
    val polygon: List<LatLng>
) {
    companion object {
        /**
         * Null for a geofence without a store or with fewer than three corners.
         */
        fun fromContract(contract: PolygonGeofenceContract): PolygonGeofence? {
            val division = contract.division ?: return null
            val store = contract.store ?: return null
            val polygon = contract.coordinates.orEmpty()
                .filter { it.size >= 2 }
                .map { LatLng(it[1], it[0]) }
            if (polygon.size < 3) return null
            return PolygonGeofence(division, store, GeofenceLocation.byValue(contract.geofenceType), polygon)
        }
    }
}
