package com.taltelin.mobile.storelocator;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorSearchEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.store.service.LocationClient;
import com.taltelin.mobile.storelocator.service.CurrentLocationProvider;
import com.taltelin.mobile.storelocator.service.ws.FindSimilar;
import com.taltelin.mobile.storelocator.service.ws.FindStoresNearLocation;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Drives store searches: resolves typed queries through FindSimilar or the device location,
 * queries stores near a point, and pushes results to the attached view and the shared
 * StoreLocatorCache.
 */
public class StoreLocatorPresenter implements StoreLocatorContract.Presenter, FindSimilar.Receiver, FindStoresNearLocation.Receiver {

    /**
     * Kept as strings because they are passed straight through as request parameters.
     */
    public static final String MAX_RESULTS = "100";
    public static final String DEFAULT_RADIUS_IN_MILES = "20";
    /**
     * Radius used for a single retry when the default radius returns no stores.
     */
    public static final String ALT_RADIUS_IN_MILES = "90";


    private final String LOG_TAG = "STORE_LOCATOR_PRESENTER";
    private final String MARKETS_AND_C_STORES =  "AllSupermarketsAndCStores";
    private final String MARKETS_ONLY = "AllSuperMarkets";
    private final String FUEL_CENTERS = "SearchForFuelLocationsOnly";
    public Date lastDisplayDate = null;
    public Location lastDisplayedLocation = null;

    @Nullable
    private StoreLocatorContract.View view;

    private TaltelinContext taltelinContext;

    private final FindSimilar findSimilar;
    private final FindStoresNearLocation findStoresNearLocation;

    @Inject
    public StoreLocatorPresenter(TaltelinContext taltelinContext,
                                 FindSimilar findSimilar,
                                 FindStoresNearLocation findStoresNearLocation){
        this.taltelinContext = taltelinContext;
        this.findSimilar = findSimilar;
        this.findStoresNearLocation = findStoresNearLocation;
    }


    @Override
    public void attachView(StoreLocatorContract.View view) {
        this.view = view;
    }

    @Override
    public void hideProgress() {
        // Unlike most methods here, this does not check for a detached view.
        view.hideProgress();
    }

    /**
     * setLocatorAdapterLastDisplayDate in StoreLocatorFragmentActivity
     *
     * @param date
     */
    @Override
    public void setLocatorAdapterLastDisplayDate(@Nullable Date date) {
        lastDisplayDate = date;
    }

    /**
     *
     * If there are cached values, they will be sent to the display, Otherwise, we use the Location Client (GPS) to get the current location in attempt to find stores
     *
     */
    @Override
    public void updateDisplayWithCachedValues() {
        // Cached results take priority; location lookup runs only when nothing is cached and
        // location permission is granted.
        if (StoreLocatorCache.lastResults != null) {
            updateDisplay(false, StoreLocatorCache.lastResults);
        } else if (view != null && PermissionUtil.isLocationGranted(view.getActivity())) {
            findStoresNearCurrentLocation();
        }
    }

    /**
     * Cleans up the searchQuery string and executes the Find Similar service or the Find Stores service near current location
     * @param searchQuery
     */
    @Override
    public void findStoresNearSearchQuery(String searchQuery) {
        if (view != null) {
            view.showProgress(R.string.store_locator_searching_for_locations_text);
        }

        // The raw query is cached before cleaning so analytics report what the user typed.
        StoreLocatorCache.setCurrentSearchString(searchQuery);

        String cleanedSearchQueryString = StringUtil.replaceSpecCharForAddress(StringUtil.trimFrontAndRearSpecChars(searchQuery));

        // Validates the searchQuery string
        if (!validateSearchQuery(cleanedSearchQueryString)) {
            if (view != null) {
                view.hideProgress();
            }
            return;
        }

        // if the address is a current location, call FindStoresNearLocation with current location, otherwise call FindSimilar with that address
        if (cleanedSearchQueryString.equalsIgnoreCase(taltelinContext.getApplicationContext().getString(R.string.current_location))) {
            findStoresNearCurrentLocation();
        } else {
            findSimilar.execute(this, taltelinContext, cleanedSearchQueryString, 0);
        }
    }

    /**
     *  Uses the LocationClient(GPS) to get the current location and then execute the FindStoresNearLocation service
     */
    @Override
    public void findStoresNearCurrentLocation() {
        LocationClient locationClient = new LocationClient() {
            @Override
            public void handleStartingSearchForCurrentLocation() {
                if (view != null) {
                    view.showProgress(R.string.store_locator_finding_current_location);
                }
            }

            @Override
            public void handleCurrentLocationFound(Location location) {
                if (view != null) {
                    view.hideProgress();
                }

                // This marker string is compared later to decide map behaviour and the analytics
                // geolocation flag.
                StoreLocatorCache.setCurrentSearchString("geolocation");

                Location locationToPass = new Location(location.getLatitude(),
                        location.getLongitude());
                findStoresNearEndpoint(locationToPass, getFilteredServices(), StoreLocatorCache.includeCstores, StoreLocatorCache.fuelLocationsOnly, MAX_RESULTS,null);
            }

            @Override
            public void handleCancelSearchForCurrentLocation() {
                // Progress is hidden only while a view is attached.
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void noLocationProvidersAvailable() {
                if (view != null) {
                    view.hideProgress();
                    view.makeToast(R.string.provider_location_no_providers_enabled);
                }
            }
        };
        CurrentLocationProvider currentLocationProvider = new CurrentLocationProvider();
        currentLocationProvider.findCurrentLocation(taltelinContext.getApplicationContext(), locationClient);
    }

    /**
     * Executes the findStoresNearEndpoint with the parameters from the last Find STores Near Location request
     */
    @Override
    public void updateLastRequestWithNewFilters() {
        // Does nothing until a first search has cached a location to repeat.
        if (StoreLocatorCache.lastResults != null) {
            findStoresNearEndpoint(StoreLocatorCache.lastResults.location, getFilteredServices(), StoreLocatorCache.includeCstores, StoreLocatorCache.fuelLocationsOnly, MAX_RESULTS,null);
        }
    }


    /**
     * Updates the display with the results from FindSimilar service, or handles any error that appears
     * @param similarAddresses
     */
    @Override
    public void updateFindSimilar(Lce<List<SimilarAddress>> similarAddresses) {
        if (similarAddresses.hasData()) {
            List<SimilarAddress> data = similarAddresses.getData();

            if (data != null) {
                // No similar addresses found.
                if (data.isEmpty()) {
                    if (view != null) {
                        view.displayLocationNotFoundAlert();
                        view.hideProgress();
                    }
                } else {
                    if (data.size() == 1) {
                        SimilarAddress address = data.get(0);
                        // A single result named "United States" means the entered
                        // location couldn't be resolved, so show the not found alert
                        // instead of moving the map.
                        if ("United States".equalsIgnoreCase(address.getName())) {
                            if (view != null) {
                                view.displayLocationNotFoundAlert();
                                view.hideProgress();
                            }
                        } else {
                            
                            Location locationToPass = new Location(address.getLocation()
                                    .getLatitude(),
                                    address.getLocation().getLongitude());
                            findStoresNearEndpoint(locationToPass, getFilteredServices(), StoreLocatorCache.includeCstores, StoreLocatorCache.fuelLocationsOnly,MAX_RESULTS,null);
                        }
                    } else {
                        // Several matches are handed to the view so the user can choose one.
                        if (view != null) {
                            view.hideProgress();
                            view.handleMultipleOptions(data);
                        }
                    }
                }
            }
        } else if (similarAddresses.hasError() && view != null) {
            view.hideProgress();
            view.showErrorMessage();
        }

    }

    /**
     * Service that gets stores near a location
     *
     * @param location
     * @param filteredServices
     * @param getCStores
     * @param getFuelCentersOnly
     * @param maxResults
     * @param radiusInMiles
     */
    @Override
    public void findStoresNearEndpoint(final Location location, Set<String> filteredServices, boolean getCStores, boolean getFuelCentersOnly, String maxResults, @Nullable String radiusInMiles) {

        if (view != null) {
            view.showProgress(R.string.store_locator_loading_stores_text);
        }

        // A null filter set is treated as no filters.
        if (filteredServices == null) {
            filteredServices = Collections.emptySet();
        }
        // The number format uses a dot decimal separator and keeps at least one fractional digit,
        // e.g. 39.0 becomes "39.0".
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMaximumFractionDigits(Integer.MAX_VALUE);

        String latitude = numberFormat.format(location.getLatitude());
        String longitude = numberFormat.format(location.getLongitude());

        // Fuel-only searches ignore the department filters and C-store flag entirely.
        if (getFuelCentersOnly) {
            findStoresNearLocation.execute(
                    this,
                    taltelinContext,
                    taltelinContext.getBanner().getBannerKey(),
                    latitude,
                    longitude,
                    FUEL_CENTERS,
                    "",
                    maxResults,
                    null,
                    null,
                    radiusInMiles != null ? radiusInMiles : DEFAULT_RADIUS_IN_MILES);
        } else {
            // "-2" marks the pharmacy filter; it is sent as the separate "M" parameter rather than
            // in the department list. The remove call mutates the set, so an immutable set
            // containing "-2" would throw.
            boolean pharmacyChecked = filteredServices.contains("-2");

            if (pharmacyChecked) {
                filteredServices.remove("-2");
            }

            // The two branches differ only in whether convenience stores are included.
            if (getCStores) {
                findStoresNearLocation.execute(
                        this,
                        taltelinContext,
                        taltelinContext.getBanner().getBannerKey(),
                        latitude,
                        longitude,
                        "",
                        MARKETS_AND_C_STORES,
                        maxResults,
                        StringUtils.join(filteredServices, ","),
                        pharmacyChecked ? "M" : null,
                        radiusInMiles != null ? radiusInMiles : DEFAULT_RADIUS_IN_MILES);
            } else {

                findStoresNearLocation.execute(
                        this,
                        taltelinContext,
                        taltelinContext.getBanner().getBannerKey(),
                        latitude,
                        longitude,
                        "",
                        MARKETS_ONLY,
                        maxResults,
                        StringUtils.join(filteredServices, ","),
                        pharmacyChecked ? "M" : null,
                        radiusInMiles != null ? radiusInMiles : DEFAULT_RADIUS_IN_MILES);
            }
        }
    }

    /**
     * Update the display for the new Stores Near a Location response
     * @param storesNearLocation List of the stores near the location
     * @param location Location of where the user is
     * @param radiusInMiles Current radius used for the search of stores
     */
    @Override
    public void updateFindStoresNearLocation(Lce<ArrayList<TaltelinStore>> storesNearLocation, Location location, String radiusInMiles) {
        // The previous results' date and location are captured before they are overwritten, to
        // decide below whether the map must move.
        Date date = null;
        Location newLocation = null;
        if (StoreLocatorCache.lastResults != null) {
            date = StoreLocatorCache.lastResults.createdAt;
            newLocation = StoreLocatorCache.lastResults.location;
        }

        if (storesNearLocation.hasData()) {
            // Results are cached even when empty, so a later filter update re-runs at this
            // location.
            StoreLocatorCache.lastResults = new StoreLocatorCacheResults(
                    UserAction.CURRENT_LOCATION,
                    usingFilters(),
                    location,
                    storesNearLocation.getData());

            if (view != null)
                view.hideProgress();

            if (storesNearLocation.getData() != null) {
                if (storesNearLocation.getData().isEmpty()) {
                    // if the response was empty, try it again with a larger radius
                    if(!radiusInMiles.equals(ALT_RADIUS_IN_MILES)) {
                        findStoresNearEndpoint(location, getFilteredServices(), StoreLocatorCache.includeCstores, StoreLocatorCache.fuelLocationsOnly, MAX_RESULTS,ALT_RADIUS_IN_MILES);
                    } else {
                    // if the response was empty after retrying with the larger radius
                        if (view != null) {
                            view.nearLocationError();
                        }
                    }
                }

                // The map keeps its position when the new results are for the same location as the
                // previous ones.
                boolean preserveMapPosition = false;
                if (needsRedisplay(StoreLocatorCache.lastResults, date)) {
                    if ((StoreLocatorCache.lastResults.location.equals(newLocation))) {
                        preserveMapPosition = true;
                    } else {
                        preserveMapPosition = false;
                    }

                    if (view != null)
                        if (StoreLocatorCache.currentSearchString.equals("geolocation")) {
                            view.updateMap(false, true);
                        } else {
                            view.updateMap(preserveMapPosition, false);
                        }
                }
                if (view != null)
                    view.updateList();

                // getData() was checked for null above, so size() is safe here.
                new StoreLocatorSearchEvent(
                        taltelinContext,
                        StoreLocatorCache.currentSearchString,
                        StoreLocatorCache.fuelLocationsOnly,
                        StoreLocatorCache.getSavedFiltersAsAnalyticsString(),
                        (StoreLocatorCache.currentSearchString.equals("geolocation")),
                        radiusInMiles,
                        storesNearLocation.getData().size()).post();

            }
        } else if (storesNearLocation.hasError()) {
            if (view != null) {
                view.hideProgress();
                view.showErrorMessage();
            }
        }
    }

    @Override
    public Set<String> getFilteredServices() {
        // Always returns a new mutable set when filters exist, which findStoresNearEndpoint may
        // modify by removing "-2".
        String[] filterCodes = StoreLocatorCache.getDepartmentFilterCodes();
        if (filterCodes != null) {
            return new HashSet<String>(Arrays.asList(filterCodes));
        }

        return Collections.emptySet();
    }

    /**
     * Returns True if using Filters; false otherwise
     */
    private boolean usingFilters() {
        // An empty filter array counts as not filtering.
        String[] filterCodes = StoreLocatorCache.getDepartmentFilterCodes();
        return (filterCodes != null) && (filterCodes.length > 0);
    }

    /**
     * Updates the display depending on the results
     * 
     * @param showInCenterRegardlessMapSpan
     * @param lastResults
     */
    private void updateDisplay(boolean showInCenterRegardlessMapSpan, StoreLocatorCacheResults lastResults) {


        // The map is redrawn only for newer results, while the list is always refreshed.
        if (needsRedisplay(lastResults, lastDisplayDate)) {
            boolean preserveMapPosition = lastResults.location.equals(lastDisplayedLocation);

            if (view != null) {
                view.updateMapDisplay(showInCenterRegardlessMapSpan, lastResults, preserveMapPosition);
            }

            lastDisplayDate = lastResults.createdAt;
            lastDisplayedLocation = lastResults.location;
        }
        if (view != null) {
            view.updateListDisplay(showInCenterRegardlessMapSpan, lastResults, false);
        }

    }

    /**
     * Evaluates if the display needs to be refreshed
     *
     * @param cachedResults
     * @param lastDisplayDate
     * @return
     */
    private boolean needsRedisplay(StoreLocatorCacheResults cachedResults, Date lastDisplayDate) {
        boolean needsRedisplay = false;

        // Results with the same timestamp as the last display are not redrawn, because after() is
        // strict.
        if (lastDisplayDate == null) {
            // If the last display date isn't set then we must be displaying for the first time
            // and we should definitely perform some kind of action
            needsRedisplay = true;
        } else if (cachedResults.createdAt.after(lastDisplayDate)) {
            // Otherwise the cached results have been updated more recently than the
            // last time that we displayed the results

            needsRedisplay = true;
        }

        return needsRedisplay;
    }

    /**
     * Rejects null or empty queries and tells the user with a toast.
     */
    public boolean validateSearchQuery(String searchQuery) {
        boolean isValid = true;
        if (searchQuery == null || searchQuery.length() == 0) {
            if (view != null) {
                view.makeToast(R.string.store_locator_no_search_value_entered_text);
            }
            isValid = false;
        }
        return isValid;
    }

}
