/*
 * Preset pairs of a threshold distance and an interval.
 */
package com.elvetro.sdk;

public enum ThresholdDistance {
    M400(400, 2000),
    M800(800, 5000),
    M1200(1200, 10000);

    public final int interval;
    public final int distance;

    /**
     * Arguments run distance first, so M800(800, 5000) gives distance 800 and interval 5000.
     */
    ThresholdDistance(int distance, int interval) {
        this.distance = distance;
        this.interval = interval;
    }
}
