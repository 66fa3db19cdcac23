/*
 * Runs a nearby-store search off the caller's thread and reports a loading value, a data value or
 * an error value to a Receiver on the main thread. execute copies the search parameters into
 * fields, schedules this Runnable on the injected Executor and sends loading. run passes those
 * fields to the web-service adapter, and the result is posted through PostExecutionThread together
 * with the query location and radius. Because run reads fields that execute writes, one instance
 * should carry one search at a time.
 */
package com.taltelin.mobile.storelocator.service.ws;

import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.app.ApplicationException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class FindStoresNearLocation implements Runnable {

    private final StoreLocatorService storeLocatorService;
    private final Executor executor;
    private final PostExecutionThread mainThread;

    private Receiver receiver;
    private String filterParam;
    private String bannerParam;
    private String lat;
    private String lng;
    private String maxResults;
    private String departments;
    private String storeType;
    private String radiusInMiles;
    private String open24Hours;
    private String banner;

    private TaltelinContext taltelinContext;

    @Inject
    FindStoresNearLocation(Executor executor, PostExecutionThread mainThread, StoreLocatorService storeLocatorService) {
        this.executor = executor;
        this.mainThread = mainThread;
        this.storeLocatorService = storeLocatorService;
    }

    /**
     * Arguments are stored under other names: filterKey becomes filterParam, chosenFilters becomes
     * bannerParam, categories becomes departments and userLocale becomes storeType. This is the
     * order the adapter receives them.
     */
    public void execute(Receiver _receiver, TaltelinContext taltelinContext, String banner, String lat, String lon,
                        String filterKey, String chosenFilters, String maxResults,
                        @Nullable String categories, String userLocale, String radiusInMiles) {
        this.receiver = _receiver;
        this.filterParam = filterKey;
        this.bannerParam = chosenFilters;
        this.banner = banner;
        this.lat = lat;
        this.lng = lon;
        this.maxResults = maxResults;
        this.departments = categories;
        this.storeType = userLocale;
        this.radiusInMiles = radiusInMiles;
        this.taltelinContext = taltelinContext;

        executor.execute(this);
        // While loading, the receiver gets an empty Location, but the radius is the real one.
        receiver.updateFindStoresNearLocation(Lce.loading(), new Location(), radiusInMiles);
    }

    @Override
    public void run() {
        try {
            List<TaltelinStore> response = StoreLocatorWebServiceAdapter.getInstance().findStoresNearLocation(taltelinContext, banner, lat, lng, filterParam, bannerParam, maxResults, storeType, open24Hours, departments, radiusInMiles);

            handleResponse(response);
        } catch (ApplicationException aex) {
            // The adapter's exception is kept as the cause of a new ApplicationException, posted
            // to the main thread.
            mainThread.post(() ->
                updateReceiverWithError(new ApplicationException("Unable to make release modification request", aex)));
        }
    }

    private void handleResponse(List<TaltelinStore> response) {
        mainThread.post(() -> {
            if (response != null) {
                // lat and lng must be parseable decimal strings such as "43.65", because they are
                // parsed here to build the query location. The list is copied into an ArrayList to
                // match the Receiver's type.
                receiver.updateFindStoresNearLocation(Lce.data(new ArrayList<>(response)), new Location(Double.parseDouble(lat), Double.parseDouble(lng)), radiusInMiles);
            } else {
                updateReceiverWithError(new ApplicationException("Null response returned from modification release"));
            }
        });
    }

    private void updateReceiverWithError(ApplicationException e) {
        // Errors report an empty Location with the original radius.
        receiver.updateFindStoresNearLocation(Lce.error(e), new Location(), radiusInMiles);
    }

    public interface Receiver {
        void updateFindStoresNearLocation(Lce<ArrayList<TaltelinStore>> result, Location queryLocation, String radiusInMiles);
    }
}
