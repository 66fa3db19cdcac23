/*
 * Maps geofence type strings to GeofenceLocation constants, and falls back to UNKNOWN for anything
 * it does not recognise.
 */
package com.taltelin.mobile.polygongeofences.domain

enum class GeofenceLocation(val geoFenceType: String) {
    PARKING_LOT("parkingLot"),
    STORE("store"),
    PICKUP_PARKING("pickupParking"),
    FUEL_CENTER("fuelCenter"),
    UNKNOWN("unknown");



    companion object {
        fun byValue(value: String?): GeofenceLocation {
            // Both sides are lowercased, so "ParkingLot" and "PARKINGLOT" both match PARKING_LOT.
            // A null value never equals a lowercased name, so it becomes UNKNOWN.
            val valueLc = value?.lowercase()
            return when  {
                valueLc == PARKING_LOT.geoFenceType.lowercase() ->  PARKING_LOT
                valueLc == STORE.geoFenceType.lowercase() -> STORE
                valueLc == PICKUP_PARKING.geoFenceType.lowercase() -> PICKUP_PARKING
                valueLc == FUEL_CENTER.geoFenceType.lowercase() -> FUEL_CENTER
                else -> UNKNOWN
            }
        }
    }
}
