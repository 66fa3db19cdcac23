/*
 * Records, clears and reads per-key timestamps in the preferences store reached through the
 * context. Each is stored under the key with the "Cache_" prefix, so callers can judge how old
 * cached data is by comparing the stored millisecond time with the clock.
 */
package com.taltelin.mobile.util.cache;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * Helper class for maintaining cache timestamps.
 */
public class CacheHelper {

    /**
     * Cache timestamp prefix
     */
    public static final String CACHE_TIMESTAMP_PREFIX = "Cache_";

    /**
     * Set the cache timestamp.
     * 
     * @param taltelinContext taltelin context
     * @param key cache key
     */
    public static void setCacheTimestamp(TaltelinContext taltelinContext, String key) {
        // Stores wall-clock epoch milliseconds, so the saved age shifts if the device clock is
        // changed.
        taltelinContext.getPreferencesManager().setLong(CACHE_TIMESTAMP_PREFIX + key, System.currentTimeMillis());
    }

    /**
     * Remove the cache timestamp.
     * 
     * @param taltelinContext taltelin context
     * @param key cache key
     */
    public static void removeCacheTimestamp(TaltelinContext taltelinContext, String key) {
        taltelinContext.getPreferencesManager().remove(CACHE_TIMESTAMP_PREFIX + key);
    }

    /**
     * Get the cache timestamp.
     * 
     * @param taltelinContext taltelin context
     * @param key cache key
     * @return long timestamp
     */
    public static long getCacheTimestamp(TaltelinContext taltelinContext, String key) {
        return taltelinContext.getPreferencesManager().getLong(CACHE_TIMESTAMP_PREFIX + key);
    }
}
