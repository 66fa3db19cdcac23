/*
 * Drives the pick-up location search screen: a typed query is trimmed, cleaned and checked, then
 * starts either a current-location lookup or a similar-address lookup whose result arrives in
 * updateFindSimilar. One match loads stores at its coordinates, several are handed to the view to
 * choose from, and none shows a not-found message. Store lists come back through
 * onStoresDataReceived, which drops stores with the unknown banner before showing them. All
 * callbacks share the view set by attachView, so attachView must run before any of them can update
 * the screen; most calls skip the view while it is null.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.annotation.Nullable;

import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.pharmacy.service.ws.FindSimilarPickUpLocations;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.store.service.LocationClient;
import com.taltelin.mobile.storelocator.service.CurrentLocationProvider;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * Presenter to drive the Pick Search fragment.
 */
public class PickUpLocationSearchPresenter implements
        PickUpLocationSearchContract.Presenter,
        FindSimilarPickUpLocations.Receiver {

    /**
     * Set only by attachView and null until then; the guarded callbacks treat null as nothing to
     * update.
     */
    private PickUpLocationSearchContract.View view;
    private TaltelinContext taltelinContext;
    private final FindSimilarPickUpLocations findSimilarPickUpLocations;

    /**
     *
     * @param taltelinContext Taltelin context
     * @param findSimilarPickUpLocations the service call
     */
    @Inject
    public PickUpLocationSearchPresenter(TaltelinContext taltelinContext,
                                         FindSimilarPickUpLocations findSimilarPickUpLocations) {

        this.taltelinContext = taltelinContext;
        this.findSimilarPickUpLocations = findSimilarPickUpLocations;

    }

    @Override
    public void attachView(PickUpLocationSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void onStoresDataReceived(@Nullable List<TaltelinStore> stores) {
        // A null list is handled like an empty one, so a null or all-unknown list ends in the
        // stores-not-found view.
        List<TaltelinStore> nonUnknownStores = new ArrayList<>();

        if (stores != null) {
            for (TaltelinStore store : stores) {
                if (store.getBannerKey() != Banners.UNKNOWN.getBannerKey()) {
                    nonUnknownStores.add(store);
                }
            }
        }

        if (view != null) {
            if (!nonUnknownStores.isEmpty()) {
                view.hideProgress();
                view.updateStores(nonUnknownStores);
            } else {
                view.showStoresNotFoundView();
            }
            // Hides progress on both outcomes, including the not-found branch that did not hide it
            // above.
            view.hideProgress();

        }
    }

    @Override
    public void findStoresNearCurrentLocation() {
        // Callbacks for CurrentLocationProvider: a starting search shows a progress message, and a
        // cancel or no providers only hides it. A found location swaps the message to loading
        // stores and asks the view to fetch stores there; those stores come back through
        // onStoresDataReceived.
        LocationClient locationClient = new LocationClient() {
            @Override
            public void handleStartingSearchForCurrentLocation() {
                if (view != null) {
                    view.showProgress(R.string.store_locator_finding_current_location);
                }
            }

            @Override
            public void handleCurrentLocationFound(Location geoPoint) {
                if (view != null) {
                    view.hideProgress();
                }

                Location location = new Location(geoPoint.getLatitude(), geoPoint.getLongitude());

                if (view != null) {
                    view.setCurrentLocationText();
                    view.showProgress(R.string.store_locator_loading_stores_text);
                    view.getStores(location);
                }
            }

            @Override
            public void handleCancelSearchForCurrentLocation() {
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void noLocationProvidersAvailable() {
                if (view != null) {
                    view.hideProgress();
                }
            }
        };

        CurrentLocationProvider currentLocationProvider = new CurrentLocationProvider();
        currentLocationProvider.findCurrentLocation(taltelinContext.getApplicationContext(),
                locationClient);
    }

    @Override
    public void onStoreSelected(TaltelinStore store) {
        view.setStoreDetails(store);
    }

    @Override
    public void findStoresNearSearchQuery(String query) {
        if (view != null) {
            view.showProgress(R.string.store_locator_searching_for_locations_text);
        }

        // Special characters are trimmed from both ends first, then address characters are
        // replaced, and only the result is validated and sent.
        String searchQuery = StringUtil.replaceSpecCharForAddress(
                StringUtil.trimFrontAndRearSpecChars(query));

        // An empty cleaned query, for example one made only of characters the trimming removes,
        // stops here with an error toast and no lookup.
        if (!validSearchQuery(searchQuery)) {

            view.displayErrorToast(taltelinContext.getApplicationContext()
                    .getString(R.string.store_locator_no_search_value_entered_text));
            return;

        }

        // Typing the localized current-location label, in any letter case, takes the
        // device-location path instead of an address search.
        if (searchQuery.equalsIgnoreCase(
                taltelinContext.getApplicationContext().getString(R.string.current_location))) {

            findStoresNearCurrentLocation();

        } else {

            // Passing updateFindSimilar as the receiver brings the search result back into this
            // presenter.
            findSimilarPickUpLocations.execute(this::updateFindSimilar, taltelinContext, searchQuery);

        }
    }

    /**
     * Null and empty strings are invalid; a string of spaces passes this check.
     */
    private boolean validSearchQuery(String searchQuery) {
        return !StringUtils.isEmpty(searchQuery);
    }

    @Override
    public void updateFindSimilar(Lce<List<SimilarAddress>> similarAddressList) {
        // A null data list does nothing, and a result with neither data nor error leaves the
        // progress indicator as it is.
        if (similarAddressList.hasData()) {
            List<SimilarAddress> similarAddresses = similarAddressList.getData();
            if (similarAddresses != null) {
                if (similarAddresses.isEmpty()) {
                    if (view != null) {
                        view.displayLocationNotFoundText();
                        view.hideProgress();
                    }
                } else if (similarAddresses.size() == 1) {
                    SimilarAddress similarAddress = similarAddresses.get(0);
                    // A single match named "United States", compared ignoring case, is handled the
                    // same as no match.
                    if ("United States".equalsIgnoreCase(similarAddress.getName())) {
                        if (view != null) {
                            view.displayLocationNotFoundText();
                            view.hideProgress();
                        }
                    } else {
                        // For exactly one usable match, its coordinates become the store search
                        // location, and progress stays up until the stores arrive.
                        view.getStores(new Location(similarAddress.getLocation().getLatitude(),
                                similarAddress.getLocation().getLongitude()));
                    }
                } else {
                    if (view != null) {
                        view.hideProgress();
                        // With two or more matches, the view shows the options so the user can
                        // pick one.
                        view.handleMultipleOptions(similarAddresses);
                    }
                }

            }
        } else if (similarAddressList.hasError()) {
            if (view != null) {
                view.hideProgress();
                view.displayErrorToast("");
            }
        }
    }

}
