/*
 * Obtains a device location through Google Play services and passes it to a ResultReceiver carried
 * as the "receiver" extra of the given intent. Construction runs setUp, which builds a
 * GoogleApiClient and a balanced-power LocationRequest only when Play services report SUCCESS,
 * then connects that client. When the client connects, onConnected checks that fine or coarse
 * location permission is granted, caches the fused client's last known location and registers this
 * object for updates. On a location update, onLocationChanged caches the fix, stops updates,
 * disconnects and nulls the client, then sends the fix under "locationResults" with result code
 * 31.
 */
package com.taltelin.mobile.instore

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.ResultReceiver

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * activity is the Context used for every Play services call and permission check; intent is read
 * only when a fix is sent.
 */
class InStoreUserLocation(private val activity: Context, private val intent: Intent) :
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Starts false and is set only by createLocationRequest; removeUpdates disconnects only when
     * it is true.
     */
    private var servicesAvailable: Boolean? = false
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLocationRequest: LocationRequest? = null

    private var mLastLocation: Location? = null

    private var mFusedLocationClient: FusedLocationProviderClient? = null

    private var mLocationCallback: LocationCallback? = null
    private var latitude: Double? = null
    private var longitude: Double? = null

    init {
        setUp()
    }

    private fun setUp() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)

        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
            }
        }

        // When Play services are missing, neither the client nor the request is built, so the safe
        // call below connects nothing and no location is ever sent.
        if (servicesConnected()) {
            buildGoogleApiClient()
            createLocationRequest()
        }

        mGoogleApiClient?.connect()
    }

    @Synchronized
    private fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(activity)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()

    }

    private fun createLocationRequest() {
        mLocationRequest = LocationRequest()
        mLocationRequest?.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        // 15 * 60 * 1000 = 900,000 ms, one update every 15 minutes.
        mLocationRequest?.interval = InStoreUserLocation.Companion.UPDATE_INTERVAL
        // Checks availability again; removeUpdates depends on this flag.
        servicesAvailable = servicesConnected()
    }

    private fun servicesConnected(): Boolean {
        val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
        return resultCode == ConnectionResult.SUCCESS
    }

    /**
     * Passing this makes onLocationChanged the listener; if both permissions are denied it returns
     * without requesting anything.
     */
    private fun startLocationUpdates() {
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            android.support.v4.app.ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(
            mGoogleApiClient,
            mLocationRequest,
            this
        )
    }

    override fun onConnected(bundle: Bundle?) {

        // The client is null once removeUpdates has disconnected it, so a late callback does
        // nothing.
        if (mGoogleApiClient == null) return

        if (android.support.v4.app.ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            android.support.v4.app.ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Runs asynchronously; a null result keeps whatever mLastLocation already held.
        mFusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
            if (location != null) {
                mLastLocation = location
            }
        }

        startLocationUpdates()
    }

    override fun onConnectionSuspended(i: Int) {

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        removeUpdates()
    }

    override fun onLocationChanged(location: Location) {
        mLastLocation = location
        // Removing updates after the first fix means each connection delivers at most one
        // location.
        removeUpdates()
        displayLocation(location)
    }


    private fun removeUpdates() {
        // Guards the !! dereferences that follow.
        if (servicesAvailable == null || mGoogleApiClient == null) return
        if (servicesAvailable!! && mGoogleApiClient!!.isConnected) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            mGoogleApiClient!!.disconnect()
            // Dropping the client makes later removeUpdates calls return early.
            mGoogleApiClient = null
        }
    }

    private fun displayLocation(location: Location) {
        mLastLocation = location
        if (mLastLocation != null) {
            latitude = mLastLocation?.latitude
            longitude = mLastLocation?.longitude
        }

        // Both values come from the same location, so they are either both set or both still null
        // from earlier.
        if (latitude != null && longitude != null) {
            val loc = Location("")
            loc.latitude = latitude!!
            loc.longitude = longitude!!

            val bundle = Bundle()
            // The receiver reads the fix under the key "locationResults".
            bundle.putParcelable("locationResults", location)

            // Without a "receiver" extra the location is cached but never delivered.
            if (intent.hasExtra("receiver")) {
                val receiver = intent.getParcelableExtra<ResultReceiver>("receiver")
                // Result code 31 lets the receiver tell this result apart from others.
                receiver?.send(31, bundle)
            }
        }
    }

    companion object {
        private val UPDATE_INTERVAL: Long = 15 * 60 * 1000
        private const val REQUEST_CHECK_SETTINGS = 65
    }
}
