/*
 * Holds a site arrival response read by Gson: arrival estimates, open trips, subscription and meta
 * data, plus the server clock time from response_clock_time.
 */
package com.elvetro.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteArrivalInformation {
    private List<Estimate> estimates;
    private Meta meta;
    private Subscription subscription;
    private List<OpenTrip> openTrips = null;

    @SerializedName("response_clock_time")
    private String responseClockTime;

    List<Estimate> getEstimates() {
        return estimates;
    }

    List<OpenTrip> getOpenTrips() {
        return openTrips;
    }


    String getResponseClockTime() {
        return responseClockTime;
    }

    /**
     * Carries refresh_interval from the response; the private constructor leaves creation to Gson.
     */
    static class Meta {
        @SerializedName("refresh_interval")
        int refreshInterval;

        private Meta() {
        }
    }
}
