/*
 * Detects whether the user is at a store by collecting nearby parking-lot and store polygon
 * geofences and publishing StartInStore or ExitInStore as one-shot events. A host lifecycle drives
 * it: resume launches a collection job on the main-thread scope, and pause cancels that job's
 * children. Each result either stops updates, falls back to a distance check against a cached or
 * service-supplied modality, or rebuilds the location request from the distance to the nearest
 * store and starts collecting again. startInStoreExperience and stopInStoreExperience switch the
 * mode and the active modality on the same scope.
 */
package com.taltelin.mobile.instore.service

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.taltelin.mobile.instore.utils.InStoreModalityManager
import com.taltelin.mobile.instore.utils.InStoreSwitcher
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.polygongeofences.domain.GeofenceLocation
import com.taltelin.mobile.polygongeofences.domain.NearbyGeofence
import com.taltelin.mobile.polygongeofences.location.LocationRequestRange
import com.taltelin.mobile.polygongeofences.util.NearbyPolygonGeofenceService
import com.taltelin.mobile.polygongeofences.util.NearbyPolygonGeofenceService.NearbyPolygonGeofenceResults.NearbyPolygonError
import com.taltelin.mobile.polygongeofences.util.NearbyPolygonGeofenceService.NearbyPolygonGeofenceResults.NearbyPolygonGeofences
import com.taltelin.mobile.polygongeofences.util.NearbyPolygonGeofenceService.NearbyPolygonGeofenceResults.NoNearbyPolygonGeofences
import com.taltelin.mobile.polygongeofences.util.NearbyPolygonGeofenceService.NearbyPolygonGeofenceResults.PolygonsNotEnabled
import com.taltelin.mobile.polygongeofences.util.NearbyPolygonGeofenceService.NearbyPolygonGeofenceResults.RequireLocationPermissions
import com.taltelin.mobile.store.model.Location
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.store.utils.distanceTo
import com.taltelin.mobile.store.utils.milesToMeters
import com.taltelin.mobile.util.permission.PermissionUtil
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
@FlowPreview
@Singleton
class InStoreExperienceDetection @Inject constructor(
    private val nearbyPolygonGeofenceService: NearbyPolygonGeofenceService,
    private val context: Context,
    private val inStoreSwitcher: InStoreSwitcher,
    private val inStoreModalityManager: InStoreModalityManager,

    ) : LifecycleObserver {

    /**
     * Events delivered to observers. StartInStore carries the modality of the store the user was
     * matched to; ExitInStore carries nothing.
     */
    sealed class InStoreExperience {
        data class StartInStore(val currentInStoreModality: Modality) : InStoreExperience()
        object ExitInStore : InStoreExperience()
    }

    companion object {
        /**
         * Distances strictly below this many meters count as inside the store (see isInGeofence).
         */
        private const val GEOFENCE_RADIUS_METERS = 175.0
        /**
         * Caps how many geofence results one collection job handles before it finishes.
         */
        private const val MAX_LOCATION_UPDATES = 10
        /**
         * Fastest interval in milliseconds for the initial request only; restartLocationSearch
         * replaces it with the range's own interval.
         */
        private const val LOCATION_REQUEST_FASTEST_INTERVAL = 5000L
    }

    /**
     * Latest collection job; startObservingForInStoreMode overwrites it on every launch, and it
     * stays null until the first launch.
     */
    private var nearbyGeoFenceJob: Job? = null
    /**
     * The SupervisorJob keeps one failing launch from cancelling the scope and the other launches
     * on it.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Written through postUpdate and exposed read-only below, so only this class emits events.
     */
    private val _inStoreExperienceLiveEvent = SingleLiveEvent<InStoreExperience>()

    val inStoreExperienceLiveData: LiveData<InStoreExperience> = _inStoreExperienceLiveEvent

    /**
     * Starting request with balanced power accuracy and the MEDIUM interval; restartLocationSearch
     * swaps in a new one sized to the distance to the nearest store.
     */
    internal var locationRequest: LocationRequest = LocationRequest()
        .setFastestInterval(LOCATION_REQUEST_FASTEST_INTERVAL)
        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        .setInterval(LocationRequestRange.MEDIUM.interval)

    /**
     * Called whenever the observed host resumes, so each resume can start a fresh collection.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun hostOnResume() {
        startObservingForInStoreMode()
    }

    /**
     * Stops updates while the host is paused; the next resume starts them again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun hostOnPaused() {
        cancelLocationUpdates()
    }

    private fun startObservingForInStoreMode() {
        // Skips collection entirely when the check below fails, so no events are posted.
        if (shouldCheckLocation()) {
            nearbyGeoFenceJob = scope.launch {
                // nearby parking lot and store geofences, limited to a fixed number of updates
                nearbyPolygonGeofenceService.nearByPolygonGeoFences(
                    locationRequest,
                    listOf(GeofenceLocation.PARKING_LOT, GeofenceLocation.STORE)
                )
                    .take(MAX_LOCATION_UPDATES)
                    .collect {
                        // Permission problems, errors and an empty area stop updates.
                        // PolygonsNotEnabled falls back to a radius check around the last
                        // location, and real geofence results go to polygon classification.
                        when (it) {
                            is RequireLocationPermissions,
                            is NearbyPolygonError -> cancelLocationUpdates()
                            is NoNearbyPolygonGeofences -> {
                                cancelLocationUpdates()
                            }

                            is PolygonsNotEnabled -> fetchTaltelinStores(it.lastLocation)
                            is NearbyPolygonGeofences -> handleNearbyGeoFence(it)
                        }
                    }
            }
        }
    }

    /**
     * True only when location is enabled and the user is either not in store mode or in a mode
     * that has expired; for example, an active, unexpired in-store session returns false.
     */
    private fun shouldCheckLocation(): Boolean =
        PermissionUtil.isLocationEnabled(context) && (inStoreSwitcher.hasInStoreExpired() || !inStoreSwitcher.isInStore())


    /**
     * Tries the cached modality first. A cache miss, or a store 175 m or more away, defers to the
     * service. A cached modality with no store location posts nothing. Example: a store 120 m away
     * gives 120 < 175, so StartInStore is posted and updates stop.
     */
    internal suspend fun fetchTaltelinStores(latLng: LatLng) {
        val modality = inStoreModalityManager.getModalityFromCache(latLng)

        if (modality == null) {
            getTaltelinStoreFromService(latLng)
        } else {
            val currentLocation = Location(latLng.latitude, latLng.longitude)
            val targetLocation = modality.storeDetails?.location
            targetLocation?.let {
                val distance = currentLocation.distanceTo(it)

                if (distance.isInGeofence()) {
                    postUpdate(InStoreExperience.StartInStore(modality))
                    cancelLocationUpdates()
                } else {
                    getTaltelinStoreFromService(latLng)
                }
            }
        }
    }

    /**
     * The service distance is in miles and is converted to meters before the radius check.
     * Example: 0.1 mi is about 161 m, which is under 175, so the user counts as in store.
     */
    internal suspend fun getTaltelinStoreFromService(latLng: LatLng) {
        val modality = inStoreModalityManager.getModalityFromService(latLng)

        // inside the geofence: post the in-store modality and stop location updates
        if (modality != null && modality.distance.milesToMeters().isInGeofence()) {
            postUpdate(InStoreExperience.StartInStore(modality))
            cancelLocationUpdates()
        } else {
            // Otherwise the modality's distance, converted to meters and truncated to an Int, picks
            // the new range. With no modality, the widest range, VERY_FAR, is used.
            val restartedRequest = modality?.let {
                // restart range query with new range from distance to store
                LocationRequestRange.fromDistance(it.distance.milesToMeters().toInt())
            } ?: LocationRequestRange.VERY_FAR

            restartLocationSearch(restartedRequest)
            postUpdate(InStoreExperience.ExitInStore)
        }
    }

    /**
     * Precedence: a polygon the user is inside wins, then any polygon within fifteen meters, and
     * only then the distance-based restart.
     */
    internal suspend fun handleNearbyGeoFence(nearbyGeofences: NearbyPolygonGeofences) {
        val insidePolygon = nearbyGeofences.geofences.firstOrNull { it.isInside }
        if (insidePolygon != null) {
            insideStore(insidePolygon)

        } else if (nearbyGeofences.geofences.any { it.withinFifteenMeters }) {
            withinFifteenMeters()
        } else {
            notClose(nearbyGeofences)
        }
    }

    /**
     * Posts the exit first, then sizes the next request from the first geofence's center. A
     * missing center gives a distance of 0.0.
     */
    private fun notClose(nearbyPolygons: NearbyPolygonGeofences) {
        postUpdate(InStoreExperience.ExitInStore)

        val geofence = nearbyPolygons.geofences.first()
        val distanceToCloseStore = geofence.centerPoint?.let {
            val currentLocation =
                Location(nearbyPolygons.lastLocation.latitude, nearbyPolygons.lastLocation.longitude)
            val storeCenterPoint = Location(it.latitude, it.longitude)
            currentLocation.distanceTo(storeCenterPoint)
        } ?: 0.0


        val restartedRequest = LocationRequestRange.fromDistance(distanceToCloseStore.toInt())
        restartLocationSearch(restartedRequest)
    }

    /**
     * The user is near but outside every polygon: post an exit and poll at the closest range.
     */
    private fun withinFifteenMeters() {
        postUpdate(InStoreExperience.ExitInStore)
        restartLocationSearch(LocationRequestRange.VERY_CLOSE)
    }

    /**
     * Builds the store id from the geofence's division and store. StartInStore is posted only if a
     * modality is found, but updates stop either way.
     */
    internal suspend fun insideStore(polygon: NearbyGeofence) {
        val storeId = StoreId(polygon.geofence.division, polygon.geofence.store)
        val modality = findModalityFromId(storeId)
        modality?.let {
            postUpdate(InStoreExperience.StartInStore(modality))
        }

        cancelLocationUpdates()
    }

    /**
     * False only when fastest interval, priority and interval all already match the range, so an
     * identical request is never restarted.
     */
    private fun shouldUpdateLocationRequest(rangeLocationRequest: LocationRequestRange): Boolean {
        return !(locationRequest.fastestInterval == rangeLocationRequest.interval &&
                locationRequest.priority == rangeLocationRequest.accuracy &&
                locationRequest.interval == rangeLocationRequest.interval)
    }

    /**
     * Cancels, rebuilds the request and starts again. The restart still passes through
     * shouldCheckLocation, so it may launch nothing.
     */
    private fun restartLocationSearch(newRequestRange: LocationRequestRange) {
        if (shouldUpdateLocationRequest(newRequestRange)) {
            cancelLocationUpdates()
            locationRequest = LocationRequest()
                .setFastestInterval(newRequestRange.interval)
                .setPriority(newRequestRange.accuracy)
                .setInterval(newRequestRange.interval)

            startObservingForInStoreMode()
        }
    }

    internal suspend fun findModalityFromId(
        storeId: StoreId
    ): Modality? = inStoreModalityManager.findModalityFromStoreId(storeId)

    /**
     * postValue lets this be called from any thread; the value reaches observers on the main
     * thread.
     */
    private fun postUpdate(experienceStatus: InStoreExperience) {
        _inStoreExperienceLiveEvent.postValue(experienceStatus)
    }

    /**
     * Switches into in-store mode before installing the modality, both within one coroutine on the
     * main scope.
     */
    fun startInStoreExperience(modality: Modality) {
        scope.launch {
            inStoreSwitcher.startInStoreMode()
            inStoreModalityManager.updateModality(modality)
        }
    }

    /**
     * manualExit chooses the user-exit path over a plain stop. The preferred store modality is
     * restored afterward in both cases.
     */
    fun stopInStoreExperience(manualExit: Boolean = false) {
        scope.launch {
            if (manualExit) {
                inStoreSwitcher.userExitInStoreMode()
            } else {
                inStoreSwitcher.stopInStoreMode()
            }
            inStoreModalityManager.restorePreferredStoreModality()
        }
    }

    /**
     * Acts only on the most recent job's children; does nothing before the first launch.
     */
    internal fun cancelLocationUpdates() = nearbyGeoFenceJob?.cancelChildren()

    /**
     * Strict comparison: exactly 175.0 m counts as outside.
     */
    private fun Double.isInGeofence(): Boolean {
        return this < GEOFENCE_RADIUS_METERS
    }
}
