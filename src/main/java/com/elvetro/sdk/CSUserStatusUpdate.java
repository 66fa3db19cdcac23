/*
 * Turns a site arrival response into a list of per-user status objects by joining its estimates
 * and open trips on tracking identifier, and lets a monitoring-session user acknowledge one of
 * those users. The two factories differ in which list drives the output: one yields an object per
 * estimate, filled in from a matching trip, and the other an object per open trip, filled in from
 * a matching estimate. Both also set the monitoring session's alarm interval from the statuses
 * they see. Acknowledgement posts to the server and reports its outcome asynchronously on the
 * event bus that the factories attach to each object.
 */
package com.elvetro.sdk;

import android.location.Location;
import android.util.Log;

import com.elvetro.sdk.event.Event;
import com.elvetro.sdk.event.EventBus;
import com.elvetro.sdk.event.Path;
import com.elvetro.sdk.event.Status;
import com.elvetro.sdk.event.Type;
import com.elvetro.sdk.model.CSUserInfo;
import com.elvetro.sdk.util.ActivityNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CSUserStatusUpdate {
    private static final transient String TAG = "CSUserStatusUpdate";
    private String monitoringSessionTrackingIdentifier;
    private String acknowledgedToken;
    private String trackingIdentifier;
    private boolean hasAcknowledgedUser;
    private String siteCsin;
    /**
     * These defaults stay in place when no estimate is applied. Objects built from a trip alone
     * therefore report UNKNOWN status and motion, zero distance and ETA, and a null location.
     */
    private CSUserStatus userStatus = CSUserStatus.UNKNOWN;
    private String lastUpdateTimeStamp;
    private String monitoringSessionUserAcknowledegedTimeStamp;
    private Location location;
    private int distance;
    private float eta;
    private CSMotionActivity motionActivity = CSMotionActivity.UNKNOWN;
    private CSUserInfo customerInfo;
    private List<CSTripInfo> tripsInfo;
    private String zone;
    EventBus eventBus;

    /**
     * Yields one result per estimate, in estimate order. Trips are indexed first so each estimate
     * finds its trip by a map lookup. When the estimate list is null the result is empty and the
     * alarm interval is left unchanged.
     */
    static List<CSUserStatusUpdate> prepareUserLocationObjectFromEstimates(final SiteArrivalInformation arrivalInformationObj) {
        Map<String, OpenTrip> tripsMap = new HashMap<>();
        List<OpenTrip> trips = arrivalInformationObj.getOpenTrips();
        if (null != trips) {

            for (OpenTrip trip: trips) {
                // If two trips share a tracking identifier, the later one replaces the earlier in
                // the map, so only the last is attached.
                tripsMap.put(trip.getTrackingIdentifier(), trip);
            }
        }
        List<Estimate> estimates = arrivalInformationObj.getEstimates();
        boolean shouldRefreshLocationMoreFrequently = false;
        List<CSUserStatusUpdate> userLocationUpdateObjects = new ArrayList<>();
        if (null != estimates) {
            for (Estimate estimate : estimates) {
                CSUserStatusUpdate userLocationActivity = new CSUserStatusUpdate();
                userLocationActivity.setTrackingIdentifier(estimate.getTrackingIdentifier());
                userLocationActivity.setDistance(estimate.getDistanceFromSiteInMeters());
                userLocationActivity.setLastUpdateTimeStamp(estimate.getLastUpdateTimeStamp());
                userLocationActivity.setLocation(estimate.getLocation());
                userLocationActivity.setMonitoringSessionUserAcknowledegedTimeStamp(estimate.getMonitoringSessionUserAcknowledgedTimestamp());
                userLocationActivity.setSiteCsin(estimate.getSiteId());
                userLocationActivity.setUserStatus(estimate.getUserStatus());

                // Check if the status is approaching or arrived, if yes, then update shouldRefreshLocationMoreFrequently flag to true,
                // indicating that the location should be refreshed more frequently
                if (!shouldRefreshLocationMoreFrequently && (userLocationActivity.getUserStatus() == CSUserStatus.APPROACHING ||
                        userLocationActivity.getUserStatus() == CSUserStatus.ARRIVED || userLocationActivity.getUserStatus() == CSUserStatus.INITIATED_ARRIVED) ) {
                    shouldRefreshLocationMoreFrequently = true;
                }
                userLocationActivity.setEstimatedTimeOfArrivalInSeconds(estimate.getEstimatedTimeOfArrivalInSeconds());
                userLocationActivity.setHasMonitoringSessionUserAcknowledgedRequest(estimate.hasAcknowledgedRequest());
                userLocationActivity.setMonitoringSessionTrackingIdentifier(estimate.getMonitoringSessionUserTrackingIdentifier());
                userLocationActivity.setAcknowledgedToken(estimate.getAcknowledgedToken());
                // Each object needs this bus before
                // monitoringSessionUserAcknowledgesUserWithMessage is called, since that method
                // posts its results only through it.
                userLocationActivity.setEventBus(CSMonitoringSession.getImpl().getEventBus());
                userLocationActivity.setArrivalZone(estimate.getZone());
                userLocationActivity.setTransportMode(estimate.getTransportMode());

                String trackingId = estimate.getTrackingIdentifier();
                // An estimate with no matching trip keeps null trip and customer info.
                if (tripsMap.containsKey(trackingId)) {
                    userLocationActivity.setTripsInfo(tripsMap.get(trackingId).getTrips());
                    userLocationActivity.setCustomerInfo(tripsMap.get(trackingId).getCustomerInfo());
                }

                userLocationUpdateObjects.add(userLocationActivity);
            }
            // A non-null but empty estimate list still reaches here and selects 15. For example,
            // statuses IN_TRANSIT and ARRIVED give 5, while only IN_TRANSIT entries give 15.
            if (shouldRefreshLocationMoreFrequently){
                CSMonitoringSession.getImpl().setAlarmInterval(5);
            } else {
                CSMonitoringSession.getImpl().setAlarmInterval(15);
            }
        }
        return userLocationUpdateObjects;
    }

    /**
     * Yields one result per open trip, in trip order. Estimates are indexed by tracking
     * identifier, and a later estimate with a duplicate identifier replaces an earlier one. A null
     * trip list returns an empty list and leaves the alarm interval unchanged.
     */
    static List<CSUserStatusUpdate> prepareUserLocationObjectFromTrips(final SiteArrivalInformation arrivalInformationObj) {
        Map<String, Estimate> estimateMap = new HashMap<>();
        List<Estimate> estimates = arrivalInformationObj.getEstimates();
        if (null != estimates) {
            for (Estimate e : estimates) {
                estimateMap.put(e.getTrackingIdentifier(), e);
            }
        }
        List<OpenTrip> openTrips = arrivalInformationObj.getOpenTrips();
        boolean shouldRefreshLocationMoreFrequently = false;
        List<CSUserStatusUpdate> userLocationUpdateObjects = new ArrayList<>();
        if (null != openTrips) {
            for (OpenTrip openTrip : openTrips) {
                CSUserStatusUpdate userLocationActivity = new CSUserStatusUpdate();
                userLocationActivity.setTrackingIdentifier(openTrip.getTrackingIdentifier());
                userLocationActivity.setTripsInfo(openTrip.getTrips());
                userLocationActivity.setEventBus(CSMonitoringSession.getImpl().getEventBus());
                userLocationActivity.setCustomerInfo(openTrip.getCustomerInfo());

                // A trip without an estimate is emitted with only its identifier, trips, customer
                // info and bus set. It takes no part in choosing the alarm interval.
                if (!estimateMap.containsKey(openTrip.getTrackingIdentifier())) {
                    userLocationUpdateObjects.add(userLocationActivity);
                    continue;
                }

                Estimate estimate = estimateMap.get(openTrip.getTrackingIdentifier());
                userLocationActivity.setDistance(estimate.getDistanceFromSiteInMeters());
                userLocationActivity.setLastUpdateTimeStamp(estimate.getLastUpdateTimeStamp());
                userLocationActivity.setLocation(estimate.getLocation());
                userLocationActivity.setMonitoringSessionUserAcknowledegedTimeStamp(estimate.getMonitoringSessionUserAcknowledgedTimestamp());
                userLocationActivity.setSiteCsin(estimate.getSiteId());
                userLocationActivity.setUserStatus(estimate.getUserStatus());

                // Check if the status is approaching or arrived, if yes, then update shouldRefreshLocationMoreFrequently flag to true,
                // indicating that the location should be refreshed more frequently
                if (!shouldRefreshLocationMoreFrequently && (userLocationActivity.getUserStatus() == CSUserStatus.APPROACHING ||
                        userLocationActivity.getUserStatus() == CSUserStatus.ARRIVED || userLocationActivity.getUserStatus() == CSUserStatus.INITIATED_ARRIVED) ) {
                    shouldRefreshLocationMoreFrequently = true;
                }
                userLocationActivity.setEstimatedTimeOfArrivalInSeconds(estimate.getEstimatedTimeOfArrivalInSeconds());
                userLocationActivity.setHasMonitoringSessionUserAcknowledgedRequest(estimate.hasAcknowledgedRequest());
                userLocationActivity.setMonitoringSessionTrackingIdentifier(estimate.getMonitoringSessionUserTrackingIdentifier());
                userLocationActivity.setAcknowledgedToken(estimate.getAcknowledgedToken());
                userLocationActivity.setArrivalZone(estimate.getZone());
                userLocationActivity.setTransportMode(estimate.getTransportMode());
                userLocationUpdateObjects.add(userLocationActivity);
            }
            // Only trips that had an estimate can switch this to 5. For example, three trips of
            // which just one has an APPROACHING estimate still select 5.
            if (shouldRefreshLocationMoreFrequently){
                CSMonitoringSession.getImpl().setAlarmInterval(5);
            } else {
                CSMonitoringSession.getImpl().setAlarmInterval(15);
            }
        }
        return userLocationUpdateObjects;
    }

    String getAcknowledgedToken() {
        return acknowledgedToken;
    }

    public String getArrivalZone() {
        return zone;
    }

    public int getDistanceFromSiteInMeters() {
        return distance;
    }

    public float getEstimatedTimeOfArrivalInSeconds() {
        return eta;
    }

    public String getLastUpdateTimeStamp() {
        return lastUpdateTimeStamp;
    }

    public Location getLocation() {
        return location;
    }

    public String getMonitoringSessionUserAcknowledgedTimestamp() {
        return monitoringSessionUserAcknowledegedTimeStamp;
    }

    public String getMonitoringSessionUserTrackingIdentifier() {
        return monitoringSessionTrackingIdentifier;
    }

    public String getTrackingIdentifier() {
        return trackingIdentifier;
    }

    public CSMotionActivity getTransportMode() {
        return motionActivity;
    }

    public CSUserInfo getUserInfo() {
        return customerInfo;
    }

    public List<CSTripInfo> getTripsInfo() {
        return tripsInfo;
    }

    public CSUserStatus getUserStatus() {
        return this.userStatus;
    }

    public boolean hasAcknowledgedUser() {
        return hasAcknowledgedUser;
    }

    /**
     * Runs asynchronously: the result arrives as an ACK_LOCATION_UPDATE event on this object's
     * bus, never as a return value, so the bus must already be set. The request carries one
     * acknowledgement built from this object's token and current status plus the caller's message.
     */
    public void monitoringSessionUserAcknowledgesUserWithMessage(String message) {
        String trackingId = getTrackingIdentifier();
        // The limit is 36 characters: a 37-character identifier is rejected and no request is
        // sent, while a 36-character one passes. A null identifier also passes this check.
        if (null != trackingId && trackingId.length() > 36) {
            Log.i(TAG, String.format("Length of tracking id: %d is greater than allowed max length: %d, hence, returning",
                    trackingId.length(), 36));
            eventBus.sendNext(new Event<>(Path.USER, Type.ACK_LOCATION_UPDATE, Status.FAILURE,
                    CSErrorCode.TRACKING_IDENTIFIER_INVALID));
            return;
        }

        List<CustomerArrivalAck> customerArrivals = new ArrayList<>();
        // Sends the status field of the enum value, together with the token taken from the
        // estimate's ack block, which may be null.
        CustomerArrivalAck customerArrival = new CustomerArrivalAck(getAcknowledgedToken(), getUserStatus().status, message);
        customerArrivals.add(customerArrival);

        // Only the app package name, tracking identifier, subscription and acknowledgement list
        // are filled in; every other positional slot is passed as null.
        ADData adData = new ADData(CSMonitoringSession.getImpl().getAppPackageName(),
                getTrackingIdentifier(),
                null,
                CSMonitoringSession.getImpl().getSubscription(),
                null,
                null,
                null,
                null,
                null,
                null,
                null, customerArrivals, null, null);

        // The site id comes from the monitoring session, not from this object's siteCsin.
        LocationApi.getClient().refresh(adData, CSMonitoringSession.getImpl().getSiteId(), new Callback<SiteArrivalInformation>() {
            @Override
            public void success(SiteArrivalInformation arrivalInformationObj, Response response) {
                Log.i(TAG, "Successfully acknowledged user location update");
                // The refreshed response is rebuilt with the trip-driven factory, which also
                // resets the monitoring session's alarm interval as a side effect.
                List<CSUserStatusUpdate> list = CSUserStatusUpdate.prepareUserLocationObjectFromTrips(arrivalInformationObj);
                eventBus.sendNext(new Event<List<CSUserStatusUpdate>>(Path.USER, Type.ACK_LOCATION_UPDATE,  Status.SUCCESS,
                        list));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("Estimate", "error in acknowledging user location update ", error);
                Event event = new Event<>(Path.USER, Type.ACK_LOCATION_UPDATE, Status.FAILURE);
                // The plain failure event is created first, so a failure is still posted if
                // mapping the Retrofit error throws.
                try {
                    CSErrorCode errorCode = ActivityNames.toErrorCode(error);
                    event = new Event<>(Path.USER, Type.ACK_LOCATION_UPDATE, Status.FAILURE, errorCode);
                } catch (Exception e) {
                    // fall back to the failure event without an error code
                }
                eventBus.sendNext(event);
            }
        });
    }

    void setAcknowledgedToken(String acknowledgedToken) {
        this.acknowledgedToken = acknowledgedToken;
    }

    void setArrivalZone(String zone) {
        this.zone = zone;
    }

    void setCustomerInfo(CSUserInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    void setDistance(int distance) {
        this.distance = distance;
    }

    void setEstimatedTimeOfArrivalInSeconds(float eta) {
        this.eta = eta;
    }

    void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Stored in hasAcknowledgedUser and read back through hasAcknowledgedUser().
     */
    void setHasMonitoringSessionUserAcknowledgedRequest(boolean hasAcknowledgedUser) {
        this.hasAcknowledgedUser = hasAcknowledgedUser;
    }

    void setLastUpdateTimeStamp(String lastUpdateTimeStamp) {
        this.lastUpdateTimeStamp = lastUpdateTimeStamp;
    }

    void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Read back through getMonitoringSessionUserTrackingIdentifier().
     */
    void setMonitoringSessionTrackingIdentifier(String monitoringSessionTrackingIdentifier) {
        this.monitoringSessionTrackingIdentifier = monitoringSessionTrackingIdentifier;
    }

    void setMonitoringSessionUserAcknowledegedTimeStamp(String monitoringSessionUserAcknowledegedTimeStamp) {
        this.monitoringSessionUserAcknowledegedTimeStamp = monitoringSessionUserAcknowledegedTimeStamp;
    }

    void setSiteCsin(String siteCsin) {
        this.siteCsin = siteCsin;
    }

    void setTrackingIdentifier(String trackingIdentifier) {
        this.trackingIdentifier = trackingIdentifier;
    }

    void setTransportMode(CSMotionActivity motionActivity) {
        this.motionActivity = motionActivity;
    }

    void setTripsInfo(List<CSTripInfo> tripsInfo) {
        this.tripsInfo = tripsInfo;
    }

    void setUserStatus(CSUserStatus userStatus) {
        this.userStatus = userStatus;
    }
}
