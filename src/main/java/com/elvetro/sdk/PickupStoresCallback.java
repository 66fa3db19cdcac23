package com.elvetro.sdk;

import com.elvetro.sdk.util.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The answer to a pickup stores fetch: the sites to track come in the tracking info, which goes to
 * the user session; the service sets its power level by the new update strategy.
 */
class PickupStoresCallback implements Callback<TrackingInfo> {

    private final LocationService service;

    PickupStoresCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public void success(TrackingInfo trackingInfo, Response response) {
        Logger.log(String.format("%s: pickup stores fetched", "PickupStoresCallback"));
        CSUserSession.getImpl().setTrackingInfo(trackingInfo);
        service.adjustPowerLevel();
    }

    @Override
    public void failure(RetrofitError error) {
        Logger.log(String.format("%s: fetching pickup stores failed due to %s", "PickupStoresCallback", error));
    }
}
