/*
 * Declares the two sides of the store locator screen: a Presenter that runs store searches and a
 * View that shows results, progress and errors. The presenter receives its view through
 * attachView. It then searches near a given location, a text query or the device's current
 * location. The view receives results as StoreLocatorCacheResults through updateListDisplay and
 * updateMapDisplay, and showProgress and makeToast take an int message id.
 */
package com.taltelin.mobile.storelocator;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface StoreLocatorContract {

    interface Presenter {
        void attachView(View view);

        /**
         * Only searchString may be null. The other arguments carry the filter services and flags
         * saying whether the filters changed and whether the location is the current one.
         */
        void findStoresNearEndpoint(Location location, Set<String> filteredServices,
                                    boolean storeFilterChanged, boolean isCurrentLocation, String cstoreRequestSource,
                                    @Nullable String searchString);

        void findStoresNearSearchQuery(String searchText);

        void findStoresNearCurrentLocation();

        void updateDisplayWithCachedValues();

        void updateLastRequestWithNewFilters();

        void hideProgress();

        Set<String> getFilteredServices();

        void setLocatorAdapterLastDisplayDate(@Nullable Date date);

    }

    interface View {
        Activity getActivity();

        void updateList();

        void updateListDisplay(boolean newSearch, StoreLocatorCacheResults cachedResults, boolean showToast);

        void updateMapDisplay(boolean byLocationOrFilter, StoreLocatorCacheResults cachedResults, boolean showToast);

        void updateMap(Boolean newSearch, Boolean clearMapSelection);

        void hideProgress();

        void showProgress(int messageId);

        void displayLocationNotFoundAlert();

        void showErrorMessage();

        void nearLocationError();

        void makeToast(int messageId);

        void handleMultipleOptions(List<SimilarAddress> addresses);
    }
}
