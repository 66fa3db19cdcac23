/*
 * Receives the wakeful intents forwarded by LocationReceiver and handles them one at a time. It
 * dispatches by kind: fused location results, geofence transitions, activity recognition, beacon
 * triggers, pickup-store fetches and forced sends. Paths that carry a location update
 * LocationDataManager first and then call sendLocation2. That method reads the manager's current
 * report, filters it against the static previousReport and posts it through LocationApi. Detected
 * activities are kept as JSON in default SharedPreferences under MOTION_ACTIVITY, so later reports
 * carry the last transport mode. Each non-null intent ends by releasing the receiver's wake lock.
 */
package com.elvetro.sdk;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.elvetro.sdk.model.CSTransport;
import com.elvetro.sdk.util.ActivityNames;
import com.elvetro.sdk.util.Logger;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *
 * LocationService handles location, geofence, activity recognition and beacon intents and
 * sends location reports to the server
 *
 * @hide
 */
public class LocationService extends IntentService {

    /**
     * Static so it outlives the service instances, which are created and destroyed as work
     * arrives. It holds the stripped copy of the last report that sendLocation2 sent and is
     * compared in both send paths.
     */
    static ADData previousReport;

    /**
     * Set only for beacon intents and cleared at the start of every intent.
     */
    private boolean beaconTriggered;
    private SharedPreferences prefs;
    /**
     * When true, sendLocation2 skips both the duplicate check and the time and distance strategy
     * check.
     */
    private boolean sendRequested = false;

    public LocationService() {
        // The name passed to IntentService becomes the worker thread's name.
        super("LocationService");

        Logger.log(String.format("%s:     Created new Location Service object", "LocationService"));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any intent is handled; storeActivity and getLastActivity depend on it being
        // non-null.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected synchronized void onHandleIntent(Intent intent) {
            Logger.log(String.format("%s: onHandleIntent", "LocationService"));
            try {
                // Reset on every intent because these flags belong to the service instance, not to
                // one intent.
                beaconTriggered = false;
                sendRequested = false;
                //Extract the intent
                if (LocationResult.hasResult(intent)) {

                    // Only the newest fix of the batch is reported.
                    final Location locationBeingTracked = LocationResult.extractResult(intent).getLastLocation();

                    // This must run before sendLocation2, which builds its report from the manager
                    // rather than from this fix.
                    LocationDataManager.getInstance().updateLocation(locationBeingTracked);

                    // The KML placemark lists longitude before latitude, as KML coordinates
                    // require.
                    Logger.log(String.format(Locale.getDefault(), "%s:    Key location changed to: %.8f, %.8f \n__KML__ <Placemark><Point><coordinates>%.2f, %.2f</coordinates></Point></Placemark> ", "LocationService", locationBeingTracked.getLatitude(), locationBeingTracked.getLongitude(), locationBeingTracked.getLongitude(), locationBeingTracked.getLatitude()));

                    sendLocation2();

                } else if (intent.hasExtra("com.elvetro.EXTRA_GEO_FENCE")) {

                    GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

                    if (!geofencingEvent.hasError()) {
                        Location newLocation = geofencingEvent.getTriggeringLocation();
                        LocationDataManager.getInstance().updateLocation(newLocation);

                        int transition = geofencingEvent.getGeofenceTransition();
                        List<String> geoFenceIds = new ArrayList<String>();
                        List<Geofence> triggeredFences = geofencingEvent.getTriggeringGeofences();

                        boolean fenceInteresting = false;
                        String state = "Unknown";
                        String visualLogType = null;
                        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_DWELL || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                            for (Geofence fence : triggeredFences) {
                                geoFenceIds.add(fence.getRequestId());
                            }

                            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                                state = "Entered";
                                visualLogType = LogEventType.VLTypeGeoFenceEnter.type;
                                // Entering only the user's own tracking fence is ignored. For
                                // example, IDs [tid] give false, while IDs [tid, storeFence] give
                                // true and trigger a send.
                                fenceInteresting = !(geoFenceIds.size() == 1 && geoFenceIds.contains(CSUserSessionImpl.getImpl().getTrackingIdentifier()));
                            } else if (transition == Geofence.GEOFENCE_TRANSITION_DWELL) {
                                state = "Dwell";
                                fenceInteresting = false;
                            } else {
                                state = "Exited";
                                // On exit, a send happens only if the user's tracking fence is
                                // among those exited.
                                if (geoFenceIds.contains(CSUserSessionImpl.getImpl().getTrackingIdentifier())) {
                                    fenceInteresting = true;
                                    Logger.log("User fence exited..sending location.");
                                }
                            }

                            // visualLogType stays null for dwell and exit, because only entry has
                            // a visual log type.
                            Logger.log("\n__VISUAL:" + VisualLogFormatter.format(newLocation,visualLogType,0,null));
                        }

                        // For any other transition no IDs are collected, the state stays "Unknown"
                        // and no send happens.
                        Logger.log(String.format(Locale.getDefault(), "%s:    Geofence tripped and the new location is: %.2f,%.2f. Fences %s went to state %s", "LocationService", newLocation.getLatitude(), newLocation.getLongitude(), geoFenceIds.toString(), state));


                        if (fenceInteresting) {
                            Logger.log(String.format("%s: Sending locations after tripping geofence", "LocationService"));
                            sendLocation2();
                        }
                    } else {
                        Logger.log(String.format("%s: Error occurred during Geofencing event. Error code is: %s", "LocationService", geofencingEvent == null ? "unknown" : String.format("%d", geofencingEvent.getErrorCode())));
                    }
                } else if (ActivityRecognitionResult.hasResult(intent)) {

                    ActivityRecognitionResult activityRecognitionResult = ActivityRecognitionResult.extractResult(intent);

                    // Only the single most probable activity is used; its confidence travels with
                    // it.
                    notifyTransportMode(activityRecognitionResult.getMostProbableActivity());

                    Logger.log(String.format("%s: ActivityRecognitionResult. Activity %d", "LocationService", activityRecognitionResult.getMostProbableActivity().getType()));

                } else if (intent.hasExtra("com.elvetro.EXTRA_BLE")) {

                    // Beacon intents send the current report through the same duplicate and
                    // strategy checks as location updates.
                    beaconTriggered = true;
                    Logger.log(String.format("%s:     Beacon detected!!!", "LocationService"));
                    sendLocation2();

                } else if (intent.hasExtra("com.elvetro.EXTRA_TRACKING_LOCS")) {
                    Logger.log(String.format("%s:     Extra Fetch Tracking Locs...fetching pickup stores now", "LocationService"));
                    fetchPickupStores();
                } else if (intent.hasExtra("com.elvetro.SEND_LATEST_LOCATION_REPORT")) {
                    Logger.log(String.format("%s:   Sending latest location report", "LocationService"));
                    // Cleared at the start of each intent, so only this send skips the duplicate
                    // and strategy checks.
                    sendRequested = true;
                    sendLocation2();
                }
            } catch (Exception e) {
                Logger.log(String.format("%s:     Error in updating location due to: %s", "LocationService", e.toString()));
            } finally {
                if (intent != null) {
                    // This releases the wake lock taken by startWakefulService; if it were
                    // skipped, the device would stay awake.
                    LocationReceiver.completeWakefulIntent(intent);
                } else {
                    Logger.log(String.format("%s:     Intent is null...", "LocationService"));
                }
            }
    }

    /**
     * apply writes asynchronously, so a read right after may still see the old value in the file
     * but not in memory.
     */
    final void storeActivity(DetectedActivity detectedActivity) {
        Gson gson = new Gson();
        String activityJson = gson.toJson(detectedActivity);
        prefs.edit().putString("MOTION_ACTIVITY", activityJson).apply();
    }

    /**
     * Sends a transport-mode change at low priority, skipping the send when the activity name
     * matches the stored one. When there is no usable report, or the report equals the last one
     * sent, it sends a minimal report. That report carries the app package name, tracking ID,
     * subscription and transport.
     */
    private void notifyTransportMode(DetectedActivity detectedActivity) {

        if(detectedActivity == null) {
            Logger.log(String.format("%s: detected activity is null..returning", "LocationService"));
            return;
        }

        String detectedActivityString =  ActivityNames.getName(detectedActivity.getType());
        DetectedActivity lastActivity = getLastActivity();
        String lastActivityString = lastActivity == null ? null :  ActivityNames.getName(getLastActivity().getType());

        // Activities are compared by name only. For example, two STILL readings with different
        // confidences count as the same and nothing is sent.
        if(lastActivityString != null && detectedActivityString.equals(lastActivityString)) {
            Logger.log(String.format("%s: detected activity %s similar to the previous activity %s..returning", "LocationService", detectedActivityString, lastActivityString));
            return;
        }

        Logger.log(String.format("%s: Sending transport mode %s", "LocationService", detectedActivityString));

        List<CSTransport> transportList = new ArrayList<CSTransport>();
        transportList.add(new CSTransport(ActivityNames.getName(detectedActivity.getType()), detectedActivity.getConfidence()));

        ADData report = LocationDataManager.getInstance().getLocationReport();

        // A report identical to previousReport is not resent with its locations; only the
        // transport goes out.
        if (report == null || report.isEqual(previousReport)) {
            Logger.log(String.format("%s: Sending transport mode %s without location", "LocationService", detectedActivityString));
            report = new ADData(CSUserSessionImpl.getImpl().getAppPackageName(), CSUserSessionImpl.getInstance().getTrackingIdentifier(), null, CSUserSessionImpl.getImpl().getSubscription(), null, null, null, null, null, null, null, null, null, null);
            report.transport = transportList;
        } else {
            // A report without locations is logged with a null location.
            Logger.log(String.format("%s: Sending transport mode %s with location: %s", "LocationService", detectedActivityString, report.locations == null || report.locations.isEmpty() ? null : new Gson().toJson(report.locations.get(0))));
            report.transport = transportList;
        }

        // The activity is stored here only on Android O and newer.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            storeActivity(detectedActivity);
        }

        LocationApi.getClient().notify(NotifyPriority.LOW.value, report, new ActivityCallback(this, detectedActivity));
    }

    private DetectedActivity getLastActivity() {
        // Returns null when nothing has been stored yet, which disables the duplicate check in
        // notifyTransportMode.
        String detectedActivityJson = prefs.getString("MOTION_ACTIVITY", null);
        if(detectedActivityJson != null) {
            Gson gson = new Gson();
            return gson.fromJson(detectedActivityJson, DetectedActivity.class);
        }

        return null;
    }

    /**
     * Maps the server's update strategy onto location requests. OFF stops updates, CONTINUOUS asks
     * for high accuracy, and any other mode asks for balanced power. With no tracking info or
     * strategy, nothing changes.
     */
    final void adjustPowerLevel() {

        Logger.log(String.format("%s:         Adjusting power level", "LocationService"));
        TrackingInfo ti = CSUserSessionImpl.getImpl().getTrackingInfo();

        //Figure out which level of power we should be working at

        if (ti != null && ti.updateStrategy != null) {
            UpdateLocationMode ulm = ti.updateStrategy.getLocationMode();
            if (ulm == UpdateLocationMode.OFF) {

                LocationDataManager.getInstance().stopLocationUpdates();

            } else {

                int basePriority;

                if (ulm == UpdateLocationMode.CONTINUOUS) {
                    basePriority = LocationRequest.PRIORITY_HIGH_ACCURACY;
                } else {
                    basePriority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
                }

                int updateDelay = ti.updateStrategy.getDelayInMilliSeconds();

                // The strategy delay fills both timing arguments; for example, a 30000 ms strategy
                // gives 30000 and 30000.
                LocationDataManager.getInstance().requestLocationUpdates(basePriority, (long) updateDelay, (long) updateDelay );

                float distanceDifference = ti.updateStrategy.getDistance();

                // Fixes closer than this many metres to the last one are not delivered as updates.
                LocationDataManager.getInstance().setSmallestDisplacement(distanceDifference);
            }

        }
    }

    /**
     * Sends the manager's current report at high priority unless it has no locations, equals
     * previousReport, or fails the server strategy. sendRequested skips the last two checks. The
     * last stored activity is attached as the transport mode before the report is sent.
     */
    private void sendLocation2() {
        Logger.log(String.format("%s: sendLocation()", "LocationService"));

        ADData currentReport = LocationDataManager.getInstance().getLocationReport();
        // Nothing is sent without at least one location, even when the send was forced.
        if (currentReport == null || currentReport.locations == null || currentReport.locations.size() == 0) {
            Logger.log(String.format("%s: Null or empty LocationReport..returning", "LocationService"));
            return;
        }

        if (sendRequested == false) {


            if (currentReport.isEqual(previousReport)) {

                Logger.log(String.format("%s: location report is equal to previous location report..returning", "LocationService"));
                return;
            }

            Logger.log(String.format("%s: location report is not equal to previous location report", "LocationService"));

            // Without tracking info or an update strategy, no strategy check applies.
            TrackingInfo ti = CSUserSessionImpl.getImpl().getTrackingInfo();
            if (ti != null && ti.updateStrategy != null) {
                int timeDifferenceBetweenLocation = currentReport.timeDifferenceBetweenLocation(previousReport);
                int updateStrategyDelay = ti.updateStrategy.getDelayInMilliSeconds();
                Logger.log(String.format("%s: TimeDifference is: %d  and updateStrategyDelay is : %d.", "LocationService", timeDifferenceBetweenLocation, updateStrategyDelay));
                float distanceBetweenLocation = currentReport.distanceBetween(previousReport);
                float updateStrategyDistance = ti.updateStrategy.getDistance();
                Logger.log(String.format("%s: Distance between two locations is: %.2f m  and updateStrategyDistance is : %.2f m.", "LocationService", distanceBetweenLocation, updateStrategyDistance));
                // Either condition is enough. For example, 30 m against a 50 m strategy fails on
                // distance, but 70000 ms against a 60000 ms delay passes on time, so the report is
                // sent.
                boolean respectStrategy = (distanceBetweenLocation >= updateStrategyDistance || timeDifferenceBetweenLocation >= updateStrategyDelay);
                if (!respectStrategy) {
                    Logger.log(String.format("%s: Neither time or distance strategy is respected..hence not sending location", "LocationService"));
                    return;
                }
            }
        } else {
            Logger.log(String.format("%s: Send location as fcm is asking for it.", "LocationService"));
        }

        Logger.log(String.format("%s: Preparing to send location to the server", "LocationService"));

        DetectedActivity detectedActivity = getLastActivity();
        if (detectedActivity != null) {
            List<CSTransport> transportList = new ArrayList<CSTransport>();
            transportList.add(new CSTransport(ActivityNames.getName(detectedActivity.getType()), detectedActivity.getConfidence()));
            // The transport is set on the manager's report object itself.
            currentReport.transport = transportList;
        }

        ADData temp = currentReport;

        // The copy keeps the app ID, tracking ID, subscription, destinations, locations and beacon
        // IDs, and leaves out the transport list.
        currentReport = new ADData(currentReport.appId, currentReport.tid, null, currentReport.subscription, currentReport.destinations
                , null, null, null, null, null, currentReport.locations, null
                , currentReport.beacons == null ? null : currentReport.beacons.ids, null);

        // previousReport is updated before the request goes out, whatever the request's outcome
        // here.
        previousReport = currentReport;

        // The full report, including transport, is the one sent.
        currentReport = temp;

        try {

            LocationApi.getClient().notify(NotifyPriority.HIGH.value, currentReport, new LocationReportCallback(this));

        } catch (Exception e) {
            Logger.log(String.format("%s: Exception occurred due to %s", "LocationService", e.toString()));
        }

        return;
    }

    /**
     * Requests nearby pickup stores by notifying the server with the current locations and an
     * empty destination list. It does nothing without a tracking identifier and logs any exception
     * instead of throwing it.
     */
    public void fetchPickupStores() {
        try {

            String currentTid = CSUserSession.getImpl().getTrackingIdentifier();
            if (currentTid == null || currentTid.isEmpty() ) {
                Logger.log(String.format("%s: Cannot fetch stores as tracking is null..returning", "LocationService"));
                return;
            }

            Logger.log(String.format("%s: Fetching pickup stores as lastDelta > MIN_TIME_INTERVAL_FOR_STORE_FETCH", "LocationService"));

            List<LocationReport.Location> locations = LocationDataManager.getInstance().getLocations();
            // An empty or null location list is sent as null.
            ADData report = new ADData(CSUserSessionImpl.getImpl().getAppPackageName(), currentTid, null, CSUserSessionImpl.getImpl().getSubscription(), new ArrayList<Destination>(), null, null, null, null, null, locations == null || locations.size() == 0 ? null : locations, null, null, null);

            // High priority is used while the user has open trips, and low priority otherwise.
            NotifyPriority priority = CSUserSession.getImpl().hasOpenTrips() ? NotifyPriority.HIGH  : NotifyPriority.LOW;
            LocationApi.getClient().notify(priority.value, report, new PickupStoresCallback(this));

        } catch (Exception e) {
            Logger.log(String.format("%s: StringError occurred during fetching of stores due to %s", "LocationService", e.toString()));
        }
    }
}
