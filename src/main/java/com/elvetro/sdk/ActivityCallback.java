package com.elvetro.sdk;

import com.elvetro.sdk.util.ActivityNames;
import com.elvetro.sdk.util.Logger;
import com.google.android.gms.location.DetectedActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The answer to a transport mode report: its tracking info goes to the user session and the
 * service sets its power level by the new update strategy.
 */
class ActivityCallback implements Callback<TrackingInfo> {

    private final LocationService service;
    private final DetectedActivity detectedActivity;

    ActivityCallback(LocationService service, DetectedActivity detectedActivity) {
        this.service = service;
        this.detectedActivity = detectedActivity;
    }

    @Override
    public void success(TrackingInfo trackingInfo, Response response) {
        Logger.log(String.format("%s: transport mode %s sent", "ActivityCallback", ActivityNames.getName(detectedActivity.getType())));
        CSUserSession.getImpl().setTrackingInfo(trackingInfo);
        service.adjustPowerLevel();
    }

    @Override
    public void failure(RetrofitError error) {
        Logger.log(String.format("%s: sending transport mode %s failed due to %s", "ActivityCallback",
                ActivityNames.getName(detectedActivity.getType()), error));
    }
}
