package com.taltelin.mobile.storelocator.search;

import android.os.AsyncTask;

import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.storelocator.service.ws.StoreLocatorWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * In charge of performing searches against {@link StoreLocatorWebServiceAdapter}
 *
 */
public class StoreLocatorSearch {

    /**
     * Interface supplying callbacks when doing a store search.
     */
    public interface StoreLocatorWebServiceProcessorHost {
        /**
         * Called when store search is in progress.
         */
        void searchForStoreInProgress();

        /**
         * 
         * @param stores returns the results set, empty if there was an error.
         */
        void searchForStoreComplete(List<TaltelinStore> stores);

        /**
         * Called when location search is in progress.
         */
        void searchForLocationInProgress();

        /**
         * 
         * @param address returns the results set.
         */
        void searchForLocationComplete(List<SimilarAddress> address);

        /**
         * Called if there is a problem with location search.
         */
        void searchForLocationError();
    }

    // Log
    private static final String LOG_TAG = "StoreLocatorWebServiceProcessor";

    private TaltelinContext taltelinContext;

    /** List of potential user selected filters */
    private String[] storeFilters = null;

    /** Results delegate */
    public StoreLocatorWebServiceProcessorHost host;

    /** Maximum results returned by the web service */
    private int maxStoreResults;

    /** The current analytics configuration. */
    private int analyticsSuite;

    /**
     * Constructor
     * @param taltelinContext The Taltelin context
     * @param analyticsEventInfo The analytics info containing the current analytics
     * configuration.
     */
    public StoreLocatorSearch(TaltelinContext taltelinContext, AnalyticsEventInfo analyticsEventInfo) {
        this.taltelinContext = taltelinContext;
        // The analytics suite falls back to 0 when no analytics info is given, and that value is
        // passed to every web service call made by this instance.
        analyticsSuite = 0;
        if (analyticsEventInfo != null) {
            analyticsSuite = analyticsEventInfo.getAnalyticsConfig();
        }
    }

     /**
     * Searches for locations matching the query in the background
     * 
     * @param locationQuery location query to search for
     */
     public void  performLocationsSearchAsyncTask(String locationQuery) {
         // Each call builds a new task, because an AsyncTask instance can be executed only once;
         // calling twice runs two independent searches.
         PerformLocationsSearchAsyncTask searchTask = new PerformLocationsSearchAsyncTask(locationQuery);
         searchTask.execute();
     }

    /**
     * Execute store search with the given location
     * 
     * @param location The user selected location to search based upon
     */
    public void performStoreSearchByLocationAsyncTask(Location location, boolean findByFilter,
            boolean includeCStores) {
        // A fresh task per call; findByFilter is accepted but the task does not keep it, so
        // filtering depends only on storeFilters.
        PerformStoreSearchByLocationAsyncTask searchTask = new PerformStoreSearchByLocationAsyncTask(
                location, findByFilter, includeCStores);
        searchTask.execute();
    }

    /**
     * Sets store filters
     */
    public void setStoreFilters(String[] storeFilters) {
        // The array is cloned so that later changes to the caller's array do not alter filters
        // read on the background thread; null clears the filters.
        if (storeFilters != null) {
            this.storeFilters = storeFilters.clone();
        }
        else {
            this.storeFilters = null;
        }
    }

    /**
     * Sets the maximum results
     */
    public void setMaxStoreResults(int maxStoreResults) {
        // Stored as given and passed straight to the web service; no range check is made here.
        this.maxStoreResults = maxStoreResults;
    }

    /**
     * Perform a store locator service search in the background.
     */
    private class PerformStoreSearchByLocationAsyncTask extends AsyncTask<Void, String, List<TaltelinStore>> {

        private final Location location;
        private final boolean includeCStores;

        /**
         * Constructor
         */
        public PerformStoreSearchByLocationAsyncTask(Location location, boolean findByFilter,
                boolean includeCStores) {
            this.location = location;
            this.includeCStores = includeCStores;
        }

        @Override
        protected void onPreExecute() {
            if (host != null) {
                host.searchForStoreInProgress();
            }
        }

        @Override
        protected List<TaltelinStore> doInBackground(Void... params) {
            // Starts as an empty list so that a failed search still hands the host a non-null,
            // empty result, as the callback contract promises.
            List<TaltelinStore> stores = Collections.emptyList();
            try {
                        Set<String> chosenFilters = null;
                        // With no filters set, an empty set is sent rather than null; duplicate
                        // filter strings collapse into one entry.
                        if (storeFilters != null) {
                            chosenFilters = new HashSet<String>(Arrays.asList(storeFilters));
                        }
                        else {
                            chosenFilters = Collections.emptySet();
                        }

                // Fields such as storeFilters and maxStoreResults are read here on the background
                // thread, so values set after execute may or may not be seen by this run.
                stores = StoreLocatorWebServiceAdapter.getInstance().findStoresNearLocation(
                            taltelinContext, location, chosenFilters, false, includeCStores, false,
                            maxStoreResults, analyticsSuite);
                  

            } catch (ApplicationException aex) {
                // This task overrides no onProgressUpdate, so the error message is not shown to
                // the user; the host only sees the empty list.
                publishProgress(aex.getMessage());
            }

            return stores;
        }

        @Override
        protected void onPostExecute(List<TaltelinStore> result) {
            // The result is never null here, because doInBackground starts from an empty list.
            Log.d(LOG_TAG + ",PreformStoreSearchByLocationAsyncTask",
                    "Results count " + String.valueOf(result.size()));

            if (host != null) {
                host.searchForStoreComplete(result);
            }
        }
    }

    /**
     * Perform a location search in the background.
     */
    private class PerformLocationsSearchAsyncTask extends AsyncTask<Void, String, List<SimilarAddress>> {
        private final String searchText;

        /**
         * Constructor
         */
        public PerformLocationsSearchAsyncTask(String searchText) {
            this.searchText = searchText;
            Log.v(PerformLocationsSearchAsyncTask.class.getSimpleName(), this.searchText);
        }

        @Override
        protected void onPreExecute() {
            if (host != null) {
                host.searchForLocationInProgress();
            }
        }

        @Override
        protected List<SimilarAddress> doInBackground(Void... params) {
            // Null is kept on failure, and onPostExecute uses it to tell an error apart from an
            // empty result.
            List<SimilarAddress> results = null;

            try {
                results = StoreLocatorWebServiceAdapter.getInstance().searchForLocations(taltelinContext,
                        this.searchText, analyticsSuite);
            } catch (ApplicationException aex) {
                // The message is delivered on the UI thread through onProgressUpdate below, before
                // onPostExecute runs.
                publishProgress(aex.getMessage());
            }

            return results;
        }

        // Update the user
        @Override
        protected void onProgressUpdate(String... messges) {

            // Only the first message is shown; doInBackground publishes exactly one on failure.
            String messageText = messges[0];
            GUIUtil.displayMessage(taltelinContext.getApplicationContext(), messageText);
        }

        @Override
        protected void onPostExecute(List<SimilarAddress> results) {
            if (host != null) {
                // A null result means the lookup threw; an empty list is still reported as a
                // completed search.
                if (results != null) {
                    host.searchForLocationComplete(results);
                } else {
                    host.searchForLocationError();
                }
            }
        }
    }

}
