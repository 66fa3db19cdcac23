package com.taltelin.mobile.polygongeofences.api

import com.taltelin.mobile.polygongeofences.domain.GeoFenceQueryPoints
import com.taltelin.mobile.polygongeofences.domain.contracts.PolygonGeofencesContract
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The polygon geofences of the stores near a point, of the kinds asked for.
 */
interface PolygonGeofencesApi {

    @POST("mobilegeofences/api/v1/geofences/nearby")
    suspend fun nearbyGeofences(
        @Body point: GeoFenceQueryPoints,
        @Query("geofenceTypes") geofenceTypes: String
    ): PolygonGeofencesContract
}
