package com.taltelin.mobile.cache;

import android.os.Parcelable;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * A cache of one kind of web service data, kept in memory and in the app's preferences, that can
 * travel between Android components as a {@link Parcelable}.
 *
 * @param <T> the data cached
 */
public interface AppCache<T> extends Parcelable {

    /**
     * Whether the cache holds data that is still fresh enough to use.
     */
    boolean isCacheValid(TaltelinContext taltelinContext);

    /**
     * The cached data, or null when there is none.
     */
    T getCachedData(TaltelinContext taltelinContext);

    /**
     * Caches the given data, stamped with the current time.
     */
    void setCacheData(TaltelinContext taltelinContext, T data);

    /**
     * Marks the cached data as no longer fresh, keeping it.
     */
    void expireCache(TaltelinContext taltelinContext);

    /**
     * Drops the cached data.
     */
    void clearCache(TaltelinContext taltelinContext);
}
