/*
 * Holds a tracking response read by Gson: tracking id, destinations and flexible destinations,
 * trip tokens, estimates, server clock time, and an update strategy for location reporting.
 */
package com.elvetro.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class TrackingInfo {
    public String tid;
    @SerializedName("destinations")
    public List<TrackingLocation> trackingLocs;
    @SerializedName("flexible_destinations")
    public List<TrackingLocation> flexibleDestinations;
    public UpdateStrategy updateStrategy;
    @SerializedName("response_clock_time")
    public String responseClockTime;
    public List<CSTripInfo> trackTokens;
    public List<Estimate> estimates;

    static class UpdateStrategy {
        private int delay;
        private float distance;
        private String mode = null;

        /**
         * The delay arrives in seconds, so a delay of 5 yields 5000 ms.
         */
        public int getDelayInMilliSeconds() {
            return delay * 1000;
        }

        public float getDistance() {
            return distance;
        }

        /**
         * Matching is exact and case-sensitive: "significant" and "continuous" map to their modes,
         * while null or any other text, such as "Continuous", gives OFF.
         */
        public UpdateLocationMode getLocationMode() {
            if (mode != null && mode.equals("significant"))
                return UpdateLocationMode.SIGNIFICANT;
            else if (mode != null && mode.equals("continuous"))
                return UpdateLocationMode.CONTINUOUS;
            else
                return UpdateLocationMode.OFF;
        }
    }
}
