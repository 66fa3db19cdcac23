/*
 * Declares the presenter and view sides of a store search. The View has two getStores overloads,
 * one taking a text query and one a Location. They match the Presenter's
 * onSearchedForStores(String) and onLocationPickedByUser(Location). The Presenter receives
 * SimilarAddress lists in onLocationsReceived, and the View can show such lists through
 * displayLocationChoicesToUser.
 */
package com.taltelin.mobile.registration.select_store;

import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;

import java.util.List;

public interface FindMoreStoresContract {
    interface Presenter {

        void onSearchedForStores(String query);

        void onStoresDataReceived(List<TaltelinStore> stores);

        void selectedStore(TaltelinStore taltelinStore);

        void finishedUpdatingStores(List<TaltelinStore> stores);

        void onLocationPickedByUser(Location location);

        void onLocationsReceived(List<SimilarAddress> addresses);

        void attachView(View view);

        void detachView();
    }

    interface View {
        void getStores(String query);

        String getZipcode();

        void dismissKeyboard();

        void setLoading(boolean b);

        void getStores(Location location);

        void displayLocationChoicesToUser(List<SimilarAddress> addresses);

        void updateStores(List<TaltelinStore> stores);

        List<TaltelinStore> checkAdapterForStores();

        void postStoreSearchEvent(String zipcode);

        void navigateToNextFragment(TaltelinStore taltelinStore);

        void showStoresNotFoundView();

        void displayLocationNotFoundText();
    }
}
