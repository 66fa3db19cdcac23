package com.elvetro.sdk;

import com.elvetro.sdk.util.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The answer to a location report: the locations it carried are no longer pending, the tracking
 * info goes to the user session, and the service sets its power level by the new update strategy.
 */
class LocationReportCallback implements Callback<TrackingInfo> {

    private final LocationService service;

    LocationReportCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public void success(TrackingInfo trackingInfo, Response response) {
        Logger.log(String.format("%s: location report sent", "LocationReportCallback"));
        CSUserSession.getImpl().setTrackingInfo(trackingInfo);
        LocationDataManager.getInstance().updateTrackingInfo(trackingInfo);
        service.adjustPowerLevel();
    }

    @Override
    public void failure(RetrofitError error) {
        Logger.log(String.format("%s: sending the location report failed due to %s", "LocationReportCallback", error));
    }
}
