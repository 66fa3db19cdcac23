package com.taltelin.mobile.itemcache.domain;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * The sources whose products the item cache keeps, each with the store and time its items were
 * last fetched for and how long they stay fresh; a source whose time is cleared, or asked for
 * another store, is fetched again on the next request.
 */
public enum ItemCacheSource {
    /**
     * The customer's usual products.
     */
    Usuals;

    private static final String PREFERENCES = "itemCacheSources";

    private static final String TIMESTAMP = "_timestamp";

    private static final String TTL = "_ttl";

    private static final String STORE = "_store";

    private static SharedPreferences preferences(TaltelinContext taltelinContext) {
        return taltelinContext.getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Records that the source's items were fetched now for the store and stay fresh for ttlMillis.
     */
    public void setCacheTimestampAndTTL(TaltelinContext taltelinContext, String store, long now,
            long ttlMillis) {
        preferences(taltelinContext).edit()
                .putString(name() + STORE, store)
                .putLong(name() + TIMESTAMP, now)
                .putLong(name() + TTL, ttlMillis)
                .apply();
    }

    /**
     * True while the source's items, fetched for the store at the recorded time, are within their
     * time to live.
     */
    public boolean isCacheFresh(TaltelinContext taltelinContext, String store, long now) {
        SharedPreferences preferences = preferences(taltelinContext);
        if (!preferences.contains(name() + TIMESTAMP)
                || !store.equals(preferences.getString(name() + STORE, null))) {
            return false;
        }
        long fetched = preferences.getLong(name() + TIMESTAMP, 0L);
        long ttl = preferences.getLong(name() + TTL, 0L);
        return now >= fetched && now - fetched < ttl;
    }

    /**
     * Forgets when the source's items were fetched, so the next request fetches them again.
     */
    public void clearCacheTimestampAndTTL(TaltelinContext taltelinContext) {
        preferences(taltelinContext).edit()
                .remove(name() + STORE)
                .remove(name() + TIMESTAMP)
                .remove(name() + TTL)
                .apply();
    }

    /**
     * Forgets the fetch times of every source.
     */
    public static void clearAllCacheTimestampsAndTTLs(TaltelinContext taltelinContext) {
        for (ItemCacheSource source : values()) {
            source.clearCacheTimestampAndTTL(taltelinContext);
        }
    }
}
