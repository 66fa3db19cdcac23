package com.taltelin.mobile.location

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.util.permission.PermissionUtil

import kotlin.jvm.JvmStatic

/**
 *
 * Service that opens the GPS to obtain the most precise location possible.
 * The location is then sent with analytics tracking events.
 *
 */

class LocationAnalyticIntentService :
    IntentService("LocationAnalyticIntentService"), TaltelinContextProvider {

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private var numLocationUpdates = 0
    private lateinit var locationCallback: LocationCallback
    private var pageName = ""
    private var componentName = ""
    private var incomingAction = ""

    /**
     * fused location client class initialization
     */
    override fun onCreate() {
        super.onCreate()
        // Fused Location Provider
        fusedLocationProviderClient = LocationServices
            .getFusedLocationProviderClient(applicationContext)

        // Kept in a field so removeLocationUpdates receives the same callback instance that was
        // registered.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                processLocationResult(locationResult)
            }
        }
    }

    /**
     * Getting incoming action and starts the location check
     *
     * @param intent
     */
    @SuppressLint("MissingPermission")
    override fun onHandleIntent(intent: Intent?) {
        // A null intent or missing action becomes an empty string, which falls to the else branch
        // and is reported as an app launch.
        incomingAction = intent?.action ?: ""
        // Without location permission no updates are requested, so no analytics event is sent.
        if (PermissionUtil.isLocationGranted(applicationContext)) {
            val locationRequest = LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(5)
            // Results are delivered on the main looper, not on the IntentService worker thread.
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }
    }

    /**
     * Requires the application to implement TaltelinContextProvider; otherwise the cast throws
     * ClassCastException.
     */
    override fun getTaltelinContext(): TaltelinContext {
        return (application as TaltelinContextProvider).taltelinContext
    }

    /**
     * Stops the updates once more than 4 have been received.
     * Otherwise, the value of numLocationUpdates is incremented.
     * Passes the first location to the processTrackLocation method
     */
    private fun processLocationResult(locationResult: LocationResult?) {
        locationResult?.let {
            // The check runs before the increment. Each non-null result raises the count,
            // including results with no locations. Five results are handled for counts 0 to 4, and
            // the sixth result (count 5) only stops updates.
            if (numLocationUpdates > 4) {
                stopLocationUpdates()
                return
            }
            numLocationUpdates++
            if (it.locations.size > 0) {
                // Only the first location of a result is reported. After that, updates stop.
                processTrackLocation(locationResult.locations[0])
                // We received what we needed. No need to continue.
                stopLocationUpdates()
            }
        }
    }

    /**
     * Remove location updates
     */
    private fun stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }
    /**
     * Sends the location information with analytics events
     *
     * @param location
     */
    private fun processTrackLocation(location: Location?) {
        location?.apply {

            // pageName and componentName are fields, and they are overwritten on every tracked
            // location.
            when (incomingAction) {
                ACTION_LAUNCH -> {
                    pageName = "app:home"
                    componentName = "app launch"
                }
                ACTION_ELVETRO_ARRIVE -> {
                    pageName = "app:home"
                    componentName = "elvetro arrive"
                }
                ACTION_STORE_LOCATOR -> {
                    pageName = "app:storelocator:stores"
                    componentName = "stores"
                }
                ACTION_CLICKLIST_STORE_LOCATOR -> {
                    pageName = "app:stores:clicklist-search"
                    componentName = "clicklist storelocator"
                }
                else -> {
                    pageName = "app:home"
                    componentName = "app launch"
                }
            }

            // it should send tracking with Location Coordinates
            TrackLocationEvent(pageName, componentName, location).post()

            // This second event is sent alongside TrackLocationEvent. It carries the coordinates
            // as separate context data under the same pageName and componentName.
            val event = UsageAnalyticsBannerEvent("log-location", componentName, "log location")
            event.addContextData("eventCategory", "location")
            event.addContextData("myLocation", "current location")
            event.addContextData("latitude", latitude)
            event.addContextData("longitude", longitude)
            event.addContextData("pageName", pageName)
            event.send(taltelinContext)
        }
    }

    companion object {

        /**
         * Incoming action values
         */
        private const val ACTION_LAUNCH = "ACTION_LAUNCH"
        private const val ACTION_ELVETRO_ARRIVE = "ACTION_ELVETRO_ARRIVE"
        private const val ACTION_STORE_LOCATOR = "ACTION_STORE_LOCATOR"
        private const val ACTION_CLICKLIST_STORE_LOCATOR = "ACTION_CLICKLIST_STORE_LOCATOR"

        /**
         * starts service with from launch condition
         *
         * @param context
         */
        @JvmStatic
        fun fromLaunch(context: Context) {
            startIntentForAction(context, ACTION_LAUNCH)
        }

        /**
         * starts service with from Pickup Reminder condition
         *
         * @param context
         */
        @JvmStatic
        fun fromPickupReminder(context: Context) {
            startIntentForAction(context, ACTION_ELVETRO_ARRIVE)
        }

        /**
         * starts service with from StoreLocator condition
         *
         * @param context
         */
        @JvmStatic
        fun fromStoreLocator(context: Context) {
            startIntentForAction(context, ACTION_STORE_LOCATOR)
        }

        /**
         * starts service with from Clicklist StoreLocator condition
         *
         * @param context
         */
        @JvmStatic
        fun fromClicklistStoreLocator(context: Context) {
            startIntentForAction(context, ACTION_CLICKLIST_STORE_LOCATOR)
        }

        /**
         * initiates the service on a desired condition
         *
         * @param context
         * @param desiredAction
         */
        private fun startIntentForAction(
            context: Context,
            desiredAction: String
        ) {
            // The action set here selects the page and component names in processTrackLocation.
            val intent =
                Intent(context, LocationAnalyticIntentService::class.java)
            intent.action = desiredAction
            context.startService(intent)
        }
    }
}
