/*
 * Gson-mapped record of one tracked user's position and status relative to a site, with getters
 * that turn its raw strings and coordinates into SDK enums and a Location. The arrived and ack
 * blocks are optional. Each getter that reads them falls back to null or false when they are
 * absent.
 */
package com.elvetro.sdk;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class Estimate {
    private String tid = null;
    private String status = null;
    @SerializedName("site_csin")
    private String siteCsin = null;
    private float eta = 0f;
    private double lat = 0;
    private double lng = 0;
    private int distance = 0;
    private Arrived arrived = null;
    private Ack ack = null;
    private String receivedAt = null;
    private String transportMode = null;

    /**
     * Present only for arrived users. Its trigger decides between ARRIVED and INITIATED_ARRIVED,
     * and its site zone supplies the zone name.
     */
    static class Arrived {
        String trigger;
        private String timestamp;
        @SerializedName("site_zone")
        private SiteZone siteZone;

        static class SiteZone {
            String name;
            private String id;
        }

        String getZone() {
            if (null == siteZone)
                return null;

            return siteZone.name;
        }
    }

    static class Ack {
        String token;
        List<Acked> acked;

        @SuppressWarnings("unused")
        private List<Acked> getAcked() {
            return acked;
        }
    }

    static class Acked {
        String status;
        String tid;
        String timestamp;
    }

    String getAcknowledgedToken() {
        // TODO Aside: What if the status update has not been acked, this would return null
        return ((null != ack) ? ack.token : null);
    }

    int getDistanceFromSiteInMeters() {
        return distance;
    }

    float getEstimatedTimeOfArrivalInSeconds() {
        return eta;
    }

    String getLastUpdateTimeStamp() {
        return receivedAt;
    }

    /**
     * Builds a new Location on every call, with provider name "location". Missing coordinates
     * arrive as the 0 defaults, so the result is never null but may sit at latitude 0, longitude
     * 0.
     */
    public Location getLocation() {
        Location location = new Location("location");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /**
     * Reads only the first acked entry, because the loop returns on its first pass; an empty list
     * yields null.
     */
    String getMonitoringSessionUserAcknowledgedTimestamp() {
        // Return the timestamp for the acknowledged user.
        // TODO check this, as this method can be refactored into one
        if (null != ack && null != ack.acked) {
            for (Acked ack: ack.acked) {
                return ack.timestamp;
            }
        }
        return null;
    }

    /**
     * Follows the same rule as above: returns the tid of the first acked entry, or null when there
     * is none.
     */
    String getMonitoringSessionUserTrackingIdentifier() {
        if (null != ack && null != ack.acked) {
            for (Acked ack: ack.acked) {
                return ack.tid;
            }
        }
        return null;
    }

    String getSiteId() {
        return siteCsin;
    }

    public String getTrackingIdentifier() {
        return tid;
    }

    /**
     * Matching is exact and case-sensitive, so values such as "IN_VEHICLE" or "running" map to
     * UNKNOWN, as do null and empty.
     */
    CSMotionActivity getTransportMode() {
        if (null == transportMode || transportMode.isEmpty()) {
            return CSMotionActivity.UNKNOWN;
        }

        if (transportMode.equals("in_vehicle")) {
            return CSMotionActivity.IN_VEHICLE;
        } else if (transportMode.equals("on_bicycle")) {
            return CSMotionActivity.ON_BICYCLE;
        } else if (transportMode.equals("on_foot")) {
            return CSMotionActivity.ON_FOOT;
        } else if (transportMode.equals("still")) {
            return CSMotionActivity.STILL;
        }

        return CSMotionActivity.UNKNOWN;
    }


    /**
     * "approaching" gives APPROACHING. "arrived" gives INITIATED_ARRIVED when the arrived trigger
     * is "i_am_here", and ARRIVED otherwise. Any other value, null included, gives IN_TRANSIT, so
     * UNKNOWN is never returned here.
     */
    CSUserStatus getUserStatus() {
        if (null != status && status.equals("approaching")) {
            return CSUserStatus.APPROACHING;
        } else if (null != status && status.equals("arrived")) {
            if (null != arrived && null !=  arrived.trigger && arrived.trigger.equals("i_am_here")) {
                return CSUserStatus.INITIATED_ARRIVED;
            }
            return CSUserStatus.ARRIVED;
        }
        return CSUserStatus.IN_TRANSIT;
    }

    String getZone() {
        if (null != arrived) {
            return arrived.getZone();
        }

        return null;
    }

    /**
     * True when any acked entry's status string equals this estimate's raw status. For example,
     * status "arrived" with acked statuses "approaching" and "arrived" gives true, but with only
     * "approaching" it gives false.
     */
    boolean hasAcknowledgedRequest() {
        if (null != ack && null != ack.acked) {
            for (Acked ack: ack.acked) {
                if (status.equals(ack.status)) {
                    return true;
                }
            }
        }
        return false;
    }
}
