/*
 * Holds an open trip's tracking identifier, customer info and trip list. The class only ever
 * assigns null, so each getter returns null until the fields are filled from outside.
 */
package com.elvetro.sdk;

import com.elvetro.sdk.model.CSUserInfo;

import java.util.List;

/**
 * @hide
 */
public class OpenTrip {
    private String tid = null;
    private CSUserInfo customer = null;
    private List<CSTripInfo> trips = null;

    public OpenTrip(){}

    CSUserInfo getCustomerInfo() {
        return customer;
    }

    public String getTrackingIdentifier() {
        return tid;
    }

    List<CSTripInfo> getTrips() {
        return trips;
    }
}
