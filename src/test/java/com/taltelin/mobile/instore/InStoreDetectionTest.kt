package com.taltelin.mobile.instore

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.dranotia.standin.BackendStandIn
import com.google.android.gms.location.LocationRequest
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature
import com.taltelin.mobile.polygongeofences.api.PolygonGeofencesApi
import com.taltelin.mobile.polygongeofences.domain.GeofenceLocation
import com.taltelin.mobile.polygongeofences.location.LocationRequestRange
import com.taltelin.mobile.polygongeofences.util.NearbyPolygonGeofenceService
import com.taltelin.mobile.polygongeofences.util.NearbyPolygonGeofenceService.NearbyPolygonGeofenceResults
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The in-store detection's geofence rules: where a location fix stands to the polygons the
 * geofence service (the stand-in) returns, and what the detection falls back to without
 * permission or with polygons switched off.
 */
@RunWith(RobolectricTestRunner::class)
class InStoreDetectionTest {

    private lateinit var server: BackendStandIn
    private lateinit var taltelinContext: TaltelinContext
    private lateinit var service: NearbyPolygonGeofenceService

    @Before
    fun setUp() {
        server = BackendStandIn.start(0)
        val application = RuntimeEnvironment.getApplication()
        taltelinContext = TaltelinContext(application, Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
        taltelinContext.componentManager.registerComponent(ConfigurationClient::class.java)
        val api = Retrofit.Builder()
            .baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PolygonGeofencesApi::class.java)
        service = NearbyPolygonGeofenceService(
            application, taltelinContext.getComponent(ConfigurationComponent::class.java), api
        )
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        polygons(true)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun polygons(enabled: Boolean) =
        taltelinContext.getComponent(ConfigurationClient::class.java)
            .updateBootstrapFeatures(listOf(ConfigurationFeature("InStoreModeEntryWithPolygonalGeofence2", enabled)))

    private fun resultAt(latitude: Double, longitude: Double): NearbyPolygonGeofenceResults = runBlocking {
        val locationManager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        }
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val request = LocationRequest()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(LocationRequestRange.VERY_CLOSE.interval)
        service.nearByPolygonGeoFences(request, listOf(GeofenceLocation.PARKING_LOT, GeofenceLocation.STORE)).first()
    }

    @Test
    fun aFixInsideAStorePolygonIsInsideThatStore() {
        val result = resultAt(39.753, -104.999) as NearbyPolygonGeofenceResults.NearbyPolygonGeofences
        val nearest = result.geofences.first()
        assertTrue(nearest.isInside)
        assertEquals("00001", nearest.geofence.store)
        assertEquals(GeofenceLocation.STORE, nearest.geofence.location)
    }

    @Test
    fun aFixJustOutsideTheEdgeIsWithinFifteenMetersButNotInside() {
        // the store polygon's north edge is at 39.7534; 0.0001 degrees of latitude is about 11 m
        val result = resultAt(39.7535, -104.999) as NearbyPolygonGeofenceResults.NearbyPolygonGeofences
        assertTrue(result.geofences.none { it.isInside })
        assertTrue(result.geofences.any { it.withinFifteenMeters })
    }

    @Test
    fun farFromEveryStoreThereAreNoGeofences() {
        assertEquals(NearbyPolygonGeofenceResults.NoNearbyPolygonGeofences, resultAt(40.5, -104.0))
    }

    @Test
    fun withPolygonsOffOrWithoutPermissionTheDetectionFallsBack() {
        polygons(false)
        val off = resultAt(39.753, -104.999) as NearbyPolygonGeofenceResults.PolygonsNotEnabled
        assertEquals(39.753, off.lastLocation.latitude, 1e-9)

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(NearbyPolygonGeofenceResults.RequireLocationPermissions, resultAt(39.753, -104.999))
    }
}
