package com.elvetro.sdk;

/**
 * How often the server wants locations (the update strategy of a {@link TrackingInfo}): not at
 * all, on significant moves (balanced power) or continuously (high accuracy).
 */
enum UpdateLocationMode {
    OFF,
    SIGNIFICANT,
    CONTINUOUS
}
