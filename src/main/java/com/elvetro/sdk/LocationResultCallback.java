package com.elvetro.sdk;

import android.location.Location;

/**
 * The answer of a {@link LocationFetcher}: the current location, or why there is none.
 */
interface LocationResultCallback {

    void onCurrentLocation(Location location);

    void onError(String errorMsg);
}
