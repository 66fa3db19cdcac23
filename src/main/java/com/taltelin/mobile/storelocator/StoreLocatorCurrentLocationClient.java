package com.taltelin.mobile.storelocator;

import android.content.Context;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.service.LocationClient;
import com.taltelin.mobile.storelocator.service.CurrentLocationProvider;

/**
 * Encapsulates all logic for fetching a {@link Location} for the current
 * device location.
 *
 * Results are returned to the {@link StoreLocatorCurrentLocationClientHost}
 * given to the constructor; this class is passed as the client to the
 * {@link CurrentLocationProvider}.
 *
 */
public class StoreLocatorCurrentLocationClient implements LocationClient {

    public static interface StoreLocatorCurrentLocationClientHost {
        void currentLocationFound(Location currentLocation);

        void currentLocationSearchInProgress(int messageId);

        /**
         * The flag is true when no location providers were available, and false for an ordinary
         * cancellation.
         */
        void currentLocationSearchCanceled(boolean noProviders);

        void handleLocationSearchError(int messageId);

    }

    private static final String LOG_TAG = "StoreLocatorCurrentLocationClient";
    /**
     * Every callback checks host for null, so setting it to null silences any results that arrive
     * later.
     */
    public StoreLocatorCurrentLocationClientHost host;
    public AnalyticsEventInfo analyticsEventInfo;
    private Context context;

    public StoreLocatorCurrentLocationClient(Context context,
                                             StoreLocatorCurrentLocationClientHost host, AnalyticsEventInfo analyticsEventInfo) {
        super();

        this.context = context;
        this.host = host;
        this.analyticsEventInfo = analyticsEventInfo;
    }

    /**
     * Find the current location of this Android device.  Results are
     * returned via the {@link StoreLocatorCurrentLocationClientHost}
     * passed into this class's constructor.
     */
    public void findCurrentLocation() {
        CurrentLocationProvider currentLocationProvider =
                new CurrentLocationProvider();

        // This object is passed as the LocationClient, so the provider's results come back through
        // the handle methods below.
        currentLocationProvider.findCurrentLocation(context, this);
    }

    @Override
    public void handleStartingSearchForCurrentLocation() {
        if (host != null) {
            host.currentLocationSearchInProgress(R.string.store_locator_finding_current_location);
        }
    }

    @Override
    public void handleCurrentLocationFound(Location currentLocation) {
        if (host != null) {
            host.currentLocationFound(currentLocation);
        }
    }

    @Override
    public void handleCancelSearchForCurrentLocation() {
        if (host != null) {
            host.currentLocationSearchCanceled(false);
        }
    }

    @Override
    public void noLocationProvidersAvailable() {
        if (host != null) {
            // This is reported as a cancellation with noProviders true, not as an error.
            host.currentLocationSearchCanceled(true);
        }
    }
}
