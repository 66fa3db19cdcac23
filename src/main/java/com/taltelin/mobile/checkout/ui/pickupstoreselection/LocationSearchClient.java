package com.taltelin.mobile.checkout.ui.pickupstoreselection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.taltelin.mobile.checkout.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.storelocator.search.StoreLocatorSearch;
import com.taltelin.mobile.util.log.Log;

import java.util.List;

/**
 * Handles searching for locations.
 * 
 */
public class LocationSearchClient implements StoreLocatorSearch.StoreLocatorWebServiceProcessorHost, TaltelinContextProvider {

    /**
     * Log tag.
     */
    private static final String LOG_TAG = "LocationSearchClient";
    /**
     * Maximum number of locations from search.
     */
    private static final int MAX_STORE_RESULTS = 15;
    /**
     * Instance of the Location Search Client.
     */
    private static LocationSearchClient instance;
    /**
     * Class that handles the requests and responses for querying store locations.
     */
    private StoreLocatorSearch storeWebServiceProcessor;
    /**
     * Calling context.
     */
    private Context context;
    /**
     * Calling class view.
     */
    private ClickListStoreSearchView clickListStoreSearchView;

    /**
     * Instance of the location search client.
     */
    private LocationSearchClient() {
        // intentionally blank.
    }

    /**
     * Gets an instance of the Location Search Client.
     * 
     * @return A configured instance of the Location Search Client.
     */
    public static LocationSearchClient getLocationSearchClient() {
        // A lazy singleton with no synchronization, so it is meant for use from the main thread
        // only.
        if (instance == null) {
            instance = new LocationSearchClient();
        }
        return instance;
    }

    /**
     * Call to search for a location, generally for geocoding the location.
     * 
     * @param searchText
     *            - Text to be searching for. Does not have to be a valid address
     * @param context
     *            - Calling context.
     * @param clickListStoreSearchView
     *            - Calling Class.
     */
    public void searchForLocation(String searchText, Context context,
            ClickListStoreSearchView clickListStoreSearchView) {
        // The context and view are replaced on every search. The callbacks report to the most
        // recent caller, and an earlier caller's context stays held until then.
        this.context = context;
        this.clickListStoreSearchView = clickListStoreSearchView;
        getStoreWebServiceProcessor().performLocationsSearchAsyncTask(searchText);
    }

    /**
     * Gets the web service result handler.
     * 
     * @return configured result handler
     */
    private StoreLocatorSearch getStoreWebServiceProcessor() {
        if (storeWebServiceProcessor == null) {
            // The processor is created once with the first caller's application context, and
            // results are capped at 15 locations.
            storeWebServiceProcessor = new StoreLocatorSearch(getTaltelinContext(), null);
            storeWebServiceProcessor.setMaxStoreResults(MAX_STORE_RESULTS);
            storeWebServiceProcessor.host = this;
        }
        return storeWebServiceProcessor;
    }

    /**
     * Processes the search results and searches for a latitude / longitude location.
     * 
     * @param searchResults
     *            - Fuzzy results of the locations matching what the user entered.
     */
    private void processSearchResults(List<SimilarAddress> searchResults) {
        // An empty result list shows the not-found alert rather than an empty choice dialog.
        if (searchResults.size() > 0) {
            searchForStoreByLatLongLocation(searchResults);
        } else {
            displayLocationNotFoundAlert();
        }
    }

    /**
     * Displays a dialog allowing the user to choose which location should be used for searching for a store.
     * 
     * @param results
     *            - results of the fuzzy location search
     */
    private void displayLocationChoicesToUser(List<SimilarAddress> results) {

        buildAlertDialogForMultipleLocation(results).create().show();

    }

    /**
     * Lets the user choose when several locations match; otherwise searches for stores near the single match.
     * 
     * @param locations
     *            locations matching the text a user typed
     */
    private void searchForStoreByLatLongLocation(List<SimilarAddress> locations) {
        // With several matches the user picks one from a dialog; with exactly one match it is used
        // directly.
        if (locations.size() > 1) {
            displayLocationChoicesToUser(locations);
        } else {
            SimilarAddress similarAddress = locations.get(0);
            // A single match whose name is just "United States" is treated as too vague, so no
            // store search is run.
            if (similarAddress.getName().equalsIgnoreCase("United States")) {
                displayLocationNotFoundAlert();
            } else {
                clickListStoreSearchView.startClickListStoreService(similarAddress.getLocation());
            }

        }

    }

    /**
     * Builds the dialog alert builder for when multiple locations are found. This method will build the actual dialog
     * box to allow the end user to choose the location.
     * 
     * @param locations
     *            - list of locations that were found doing the fuzzy text search.
     * @return The alert dialog builder.
     * 
     */
    private AlertDialog.Builder buildAlertDialogForMultipleLocation(final List<SimilarAddress> locations) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        String[] items = createDialogOptions(locations);

        builder.setTitle(R.string.store_locator_search_choose_location_text);

        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the chosen row, and createDialogOptions keeps the rows in
                // the same order as the list.
                Location location = locations.get(which).getLocation();
                clickListStoreSearchView.startClickListStoreService(location);
            }
        });

        return builder;

    }

    /**
     * Generates the options for the dialog box.
     * 
     * @param locations
     *            list of similar addresses that will be used to populate the dialog box.
     * @return - Formatted string array for the dialog box.
     */
    private String[] createDialogOptions(List<SimilarAddress> locations) {
        String[] items = new String[locations.size()];

        for (int i = 0; i < locations.size(); i++) {

            items[i] = locations.get(i).getName();
        }

        return items;
    }

    /**
     * Displays an alert notifying the user that the location for searching could not be found.
     */
    private void displayLocationNotFoundAlert() {
            new AlertDialog.Builder(context).setMessage(R.string.store_locator_no_long_lat_found)
            .setTitle(R.string.store_locator_no_long_lat_found_title).setCancelable(true)
                .setNegativeButton(com.taltelin.mobile.R.string.common_ok, null).create().show();
    }

    @Override
    public void searchForLocationComplete(List<SimilarAddress> results) {
        Log.d(LOG_TAG, "Location Search results count " + results.size()); //$NON-NLS-1$
        clickListStoreSearchView.hideProgress();
        processSearchResults(results);

    }

    @Override
    public void searchForLocationError() {
        clickListStoreSearchView.hideProgress();
        displayLocationNotFoundAlert();
    }

    @Override
    public void searchForStoreInProgress() {
        // do nothing
    }

    @Override
    public void searchForStoreComplete(List<TaltelinStore> result) {
        // do nothing
    }
    
    @Override
    public void searchForLocationInProgress() {
        clickListStoreSearchView.showProgress(context.getString(R.string.store_locator_searching_for_locations_text));
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // The calling context's application must implement TaltelinContextProvider, or this cast
        // throws.
        return ((TaltelinContextProvider)context.getApplicationContext()).getTaltelinContext();
    }

}
