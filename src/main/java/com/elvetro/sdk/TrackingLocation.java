/*
 * Describes one tracked destination read by Gson and turns its geo coordinates into an Android
 * Location.
 */
package com.elvetro.sdk;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingLocation {
    public boolean activeStaff;
    public double innerRadius;
    public List<Object> beaconIds;
    public String status;
    public boolean valid = true;
    @SerializedName("i_am_here_permitted")
    public boolean canNotifyMonitoringSessionUser;
    @SerializedName("site_csin")
    public String csin;
    public Geo geo;
    public List<CSTripInfo> trackTokens = null;
    public transient Location mLocation;

    /**
     * Builds the Location on the first call and keeps it in the transient mLocation, so later
     * changes to geo are not seen; if geo is null, latitude and longitude stay 0.
     */
    public Location getLocation() {
        if (mLocation == null) {
            mLocation = new Location("elvetro");
            if (geo != null) {
                mLocation.setLatitude(geo.lat);
                mLocation.setLongitude(geo.lng);
            }
        }
        return mLocation;
    }

    class Geo {
        public double lat;
        public double lng;
    }
}
