package com.taltelin.mobile.cache;

import java.util.concurrent.TimeUnit;

/**
 * Tells whether data cached at a time (milliseconds since the epoch; 0 when never cached) has grown
 * too old for its cache.
 */
public final class ServiceCacheValidation {

    private static final long THREE_MINUTES = TimeUnit.MINUTES.toMillis(3);
    private static final long FOUR_HOURS = TimeUnit.HOURS.toMillis(4);
    private static final long ONE_DAY = TimeUnit.DAYS.toMillis(1);

    private ServiceCacheValidation() {
    }

    public static boolean isThreeMinueCacheInvalid(long timestamp) {
        return isOlderThan(timestamp, THREE_MINUTES);
    }

    public static boolean isFourHourCacheInvalid(long timestamp) {
        return isOlderThan(timestamp, FOUR_HOURS);
    }

    public static boolean isOneDayCacheInvalid(long timestamp) {
        return isOlderThan(timestamp, ONE_DAY);
    }

    /**
     * A time in the future (the clock was set back) counts as invalid too.
     */
    private static boolean isOlderThan(long timestamp, long maxAge) {
        long age = System.currentTimeMillis() - timestamp;
        return age < 0 || age >= maxAge;
    }
}
