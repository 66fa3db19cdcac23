package com.taltelin.mobile.store.service;

import com.taltelin.mobile.store.model.Location;

/**
 * Hears how a search for the device's current location goes (see
 * {@link com.taltelin.mobile.storelocator.service.CurrentLocationProvider}).
 */
public interface LocationClient {

    /**
     * The search has started; a result or a cancellation follows.
     */
    void handleStartingSearchForCurrentLocation();

    void handleCurrentLocationFound(Location currentLocation);

    /**
     * The search ended without a location (no permission, or no fix in time).
     */
    void handleCancelSearchForCurrentLocation();

    /**
     * No location provider of the device is turned on, so no search started.
     */
    void noLocationProvidersAvailable();
}
