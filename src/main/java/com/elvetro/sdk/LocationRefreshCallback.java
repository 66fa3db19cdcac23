package com.elvetro.sdk;

import com.elvetro.sdk.event.Event;
import com.elvetro.sdk.event.Path;
import com.elvetro.sdk.event.Status;
import com.elvetro.sdk.event.Type;
import com.elvetro.sdk.util.ActivityNames;
import com.elvetro.sdk.util.Logger;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The answer to a monitoring session's refresh: the shoppers' status updates of the site go out on
 * the session's event bus as one FETCH_LOCATION_UPDATE event.
 */
class LocationRefreshCallback implements Callback<SiteArrivalInformation> {

    private final UserLocationUpdateService service;

    LocationRefreshCallback(UserLocationUpdateService service) {
        this.service = service;
    }

    @Override
    public void success(SiteArrivalInformation information, Response response) {
        List<CSUserStatusUpdate> updates = CSMonitoringSessionImpl.BUILD_ESTIMATES_OBJECTS
                ? CSUserStatusUpdate.prepareUserLocationObjectFromEstimates(information)
                : CSUserStatusUpdate.prepareUserLocationObjectFromTrips(information);
        Logger.log(String.format("%s: %d user status updates", "LocationRefreshCallback", updates.size()));
        CSMonitoringSession.getImpl().getEventBus().sendNext(
                new Event<>(Path.USER, Type.FETCH_LOCATION_UPDATE, Status.SUCCESS, updates));
    }

    @Override
    public void failure(RetrofitError error) {
        Logger.log(String.format("%s: refresh failed due to %s", "LocationRefreshCallback", error));
        Event event = new Event<>(Path.USER, Type.FETCH_LOCATION_UPDATE, Status.FAILURE);
        try {
            event = new Event<>(Path.USER, Type.FETCH_LOCATION_UPDATE, Status.FAILURE, ActivityNames.toErrorCode(error));
        } catch (Exception e) {
            // the failure event without an error code
        }
        CSMonitoringSession.getImpl().getEventBus().sendNext(event);
    }
}
