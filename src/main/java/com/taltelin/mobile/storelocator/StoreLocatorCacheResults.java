package com.taltelin.mobile.storelocator;

import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Small class to actually collect a list of stores with some basic metadata about the search.
 *
 */
public class StoreLocatorCacheResults {

    public final UserAction userAction;
    public final Date createdAt;

    /** This is true when filters were used to create the results */
    public final boolean resultsFiltered;

    public Location location;
    public final List<TaltelinStore> stores;

    StoreLocatorCacheResults(UserAction userAction, boolean filtered, final Location centerLocation, final List<TaltelinStore> results) {
        super();
        this.userAction = userAction;
        // The creation time is stamped at construction and cannot change afterwards.
        this.createdAt = new Date();
        this.resultsFiltered = filtered;
        this.location = centerLocation;
        // A null result list is replaced with an empty list, so stores is never null. A non-null
        // list is kept as the same reference.
        stores = results == null ? new ArrayList<TaltelinStore>() : results;
    }

}
