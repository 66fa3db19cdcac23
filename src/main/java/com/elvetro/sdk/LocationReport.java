/*
 * Carries one location update: device config, locations, beacon sightings, subscription,
 * destinations, an I-am-here notice and the app and tracking IDs. The nested types hold the
 * beacon, pickup and location details. Location copies an Android fix and marks any missing
 * bearing, speed or accuracy as -1. The constructor leaves the beacon wrapper null when no beacon
 * IDs are given.
 */
package com.elvetro.sdk;

import com.elvetro.sdk.util.DateFormatUtils;

import java.util.List;

/**
 *
 * LocationReport represents an update on the users location
 *
 * @hide
 */
public class LocationReport {

    private static final String TAG = "LocationReport";

    public List<Destination> destinations;

    public DeviceConfig deviceConfig;

    public List<Location> locations;

    public Subscription subscription;

    public BeaconWrapper beacons;

    public IAmHere iAmHere;

    private String appId;
    private String tid;

    public static class BeaconWrapper {
        /**
         * Stamped when the wrapper is built, not when the beacons were seen.
         */
        String timestamp = DateFormatUtils.getCurrentTimestamp();
        List<BeaconIds> ids;
        public BeaconWrapper(List<BeaconIds> beaconIds) {
            ids = beaconIds;
        }
    }

    public static class BeaconIds {
        String state;
        /**
         * Starts as three null slots for the beacon's identifier parts.
         */
        Object[] id = new Object[3];
        public BeaconIds(String stateString) {
            state = stateString;
        }
    }

    public static class IAmHere {

        public static class FlexiblePickup {

            public String siteCsin;
            public String trackToken;

            public FlexiblePickup(String stCsin, String token) {
                trackToken = token;
                siteCsin = stCsin;
            }
        }

        public List<FlexiblePickup> flexiblePickups;
        public String siteCsin;

        /**
         * Leaves flexiblePickups null; use the two-argument form to include pickups.
         */
        public IAmHere(String site) {
            siteCsin = site;
        }

        public IAmHere(String site, List<FlexiblePickup> fps) {
            flexiblePickups = fps;
            siteCsin = site;
        }
    }

    public static class Location {

        public double lat;
        public double lng;
        public float course;
        public float speed;
        /**
         * The constructor never sets this, so it always stays -1.
         */
        public float vAccuracy = -1;
        public float hAccuracy;
        public String timestamp;

        public Location(android.location.Location location) {
            lat = location.getLatitude();
            lng = location.getLongitude();
            // Missing values become -1. For example, a fix without bearing or speed gives course
            // -1 and speed -1.
            course = location.hasBearing() ? location.getBearing() : -1;
            speed = location.hasSpeed() ? location.getSpeed() : -1;
            hAccuracy = location.hasAccuracy() ? location.getAccuracy() : -1;
            timestamp = DateFormatUtils.formatTimestamp(location.getTime());
        }
    }

    public LocationReport(DeviceConfig deviceConfig, List<Location> locations,
                          List<BeaconIds> beaconIDs, String appId, String tid,
                          Subscription subscription, List<Destination> destinations) {
        this.deviceConfig = deviceConfig;
        this.locations = locations;
        // Both null and an empty list leave beacons null, so no beacon wrapper is attached.
        if( beaconIDs != null && beaconIDs.size() > 0) {
            beacons = new BeaconWrapper(beaconIDs);
        }
        this.appId = appId;
        this.tid = tid;
        this.subscription = subscription;
        this.destinations = destinations;
    }
}
