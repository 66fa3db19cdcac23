package com.elvetro.sdk;

import android.location.Location;

import com.elvetro.sdk.util.Logger;
import com.google.android.gms.maps.model.LatLng;

import java.util.UUID;

/**
 * Runs a mock trip for testing a site's arrival flow: a trip to the site under a mock track token,
 * starting from the given location, which is reported as the user's first location.
 */
class CSMockSimulator {

    private static final String TAG = "CSMockSimulator";

    private static final String MOCK_PROVIDER = "elvetro-mock";

    private static CSMockSimulator sInstance;

    private String mSiteIdentifier;

    private String mTrackToken;

    static synchronized CSMockSimulator getInstance() {
        if (sInstance == null) {
            sInstance = new CSMockSimulator();
        }
        return sInstance;
    }

    /**
     * Starts a mock trip to the site; a mock trip already running is cancelled first.
     */
    synchronized void startMockTripToSite(String siteIdentifier, LatLng startingLocation) {
        cancelMockTrip();
        mSiteIdentifier = siteIdentifier;
        mTrackToken = "mock-" + UUID.randomUUID();
        Logger.log(String.format("%s: Starting mock trip %s to site %s", TAG, mTrackToken, siteIdentifier));
        if (startingLocation != null) {
            Location location = new Location(MOCK_PROVIDER);
            location.setLatitude(startingLocation.latitude);
            location.setLongitude(startingLocation.longitude);
            location.setTime(System.currentTimeMillis());
            LocationDataManager.getInstance().updateLocation(location);
        }
        CSUserSession.getInstance().startTripToSiteWithIdentifier(siteIdentifier, mTrackToken);
    }

    /**
     * Cancels the running mock trip, if any.
     */
    synchronized void cancelMockTrip() {
        if (mTrackToken == null) {
            return;
        }
        Logger.log(String.format("%s: Cancelling mock trip %s", TAG, mTrackToken));
        CSUserSession.getInstance().cancelTripToSiteWithIdentifier(mSiteIdentifier, mTrackToken);
        mSiteIdentifier = null;
        mTrackToken = null;
    }
}
