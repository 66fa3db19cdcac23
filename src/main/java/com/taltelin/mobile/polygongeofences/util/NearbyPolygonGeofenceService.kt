package com.taltelin.mobile.polygongeofences.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.polygongeofences.api.PolygonGeofencesApi
import com.taltelin.mobile.polygongeofences.domain.GeoFenceQueryPoints
import com.taltelin.mobile.polygongeofences.domain.GeofenceLocation
import com.taltelin.mobile.polygongeofences.domain.NearbyGeofence
import com.taltelin.mobile.polygongeofences.domain.PolygonGeofence
import com.taltelin.mobile.util.permission.PermissionUtil
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.FlowPreview
import javax.inject.Inject

/**
 * Follows the device's location at the pace of a [LocationRequest] and tells, for each fix, where
 * the device stands to the polygon geofences of the stores near it.
 */
class NearbyPolygonGeofenceService @Inject constructor(
    private val context: Context,
    private val configurationComponent: ConfigurationComponent,
    private val polygonGeofencesApi: PolygonGeofencesApi
) {

    companion object {
        private const val WITHIN_METERS = 15.0
    }

    /**
     * What one location fix gave.
     */
    sealed class NearbyPolygonGeofenceResults {
        /** The app may not read the location. */
        object RequireLocationPermissions : NearbyPolygonGeofenceResults()

        /** The geofence service failed. */
        data class NearbyPolygonError(val throwable: Throwable) : NearbyPolygonGeofenceResults()

        /** No geofence of the kinds asked for is near the device. */
        object NoNearbyPolygonGeofences : NearbyPolygonGeofenceResults()

        /** Polygon geofences are switched off: the caller judges by distance from [lastLocation]. */
        data class PolygonsNotEnabled(val lastLocation: LatLng) : NearbyPolygonGeofenceResults()

        /** The nearby geofences, nearest first, as seen from [lastLocation]. */
        data class NearbyPolygonGeofences(
            val geofences: List<NearbyGeofence>,
            val lastLocation: LatLng
        ) : NearbyPolygonGeofenceResults()
    }

    /**
     * One result for each location fix; without location permission, RequireLocationPermissions
     * alone.
     */
    @OptIn(FlowPreview::class)
    fun nearByPolygonGeoFences(
        locationRequest: LocationRequest,
        geofenceLocations: List<GeofenceLocation>
    ): Flow<NearbyPolygonGeofenceResults> {
        if (!PermissionUtil.isLocationGranted(context)) {
            return flow { emit(NearbyPolygonGeofenceResults.RequireLocationPermissions) }
        }
        return locationUpdates(locationRequest).flatMapConcat { location ->
            flow { emit(resultFor(location, geofenceLocations)) }
        }
    }

    private suspend fun resultFor(location: LatLng, geofenceLocations: List<GeofenceLocation>): NearbyPolygonGeofenceResults {
        if (!configurationComponent.isBootstrapFeatureEnabled(
                BootstrapFeatureWrapper.BootstrapFeature.INSTORE_POLYGON_GEOFENCE_ENTRANCE
            )
        ) {
            return NearbyPolygonGeofenceResults.PolygonsNotEnabled(location)
        }
        val geofences = try {
            polygonGeofencesApi.nearbyGeofences(
                GeoFenceQueryPoints(location.latitude, location.longitude),
                geofenceLocations.joinToString(",") { it.geoFenceType }
            ).geofences.orEmpty()
        } catch (e: Exception) {
            return NearbyPolygonGeofenceResults.NearbyPolygonError(e)
        }
        val nearby = geofences
            .mapNotNull { PolygonGeofence.fromContract(it) }
            .filter { it.location in geofenceLocations }
            .map { nearbyGeofence(it, location) }
            .sortedBy { it.distanceMeters }
        return if (nearby.isEmpty()) NearbyPolygonGeofenceResults.NoNearbyPolygonGeofences
        else NearbyPolygonGeofenceResults.NearbyPolygonGeofences(nearby, location)
    }

    private fun nearbyGeofence(geofence: PolygonGeofence, location: LatLng): NearbyGeofence {
        val inside = PolygonGeometry.contains(geofence.polygon, location)
        val distance = if (inside) 0.0 else PolygonGeometry.distanceToEdge(geofence.polygon, location)
        return NearbyGeofence(
            geofence = geofence,
            isInside = inside,
            withinFifteenMeters = distance <= WITHIN_METERS,
            centerPoint = PolygonGeometry.center(geofence.polygon),
            distanceMeters = distance
        )
    }

    /**
     * The platform's location fixes, from GPS for a high-accuracy request when it is on, else from
     * the network, with the last known fix first.
     */
    @SuppressLint("MissingPermission")
    private fun locationUpdates(request: LocationRequest): Flow<LatLng> = callbackFlow {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val provider = if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY &&
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        ) {
            LocationManager.GPS_PROVIDER
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            LocationManager.NETWORK_PROVIDER
        } else {
            LocationManager.GPS_PROVIDER
        }
        val listener = object : LocationListener {
            override fun onLocationChanged(location: android.location.Location) {
                trySend(LatLng(location.latitude, location.longitude))
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }
        locationManager.getLastKnownLocation(provider)?.let {
            trySend(LatLng(it.latitude, it.longitude))
        }
        locationManager.requestLocationUpdates(provider, request.interval, 0f, listener, Looper.getMainLooper())
        awaitClose { locationManager.removeUpdates(listener) }
    }
}
