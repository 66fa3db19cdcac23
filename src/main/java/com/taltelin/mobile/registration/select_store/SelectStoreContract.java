/*
 * Splits the select-store screen into a View and a Presenter. The View owns the screen, the store
 * list and the service requests. The Presenter decides what to show from the stores and similar
 * addresses the View hands back. SelectStoreFragment calls attachView when its view is created and
 * detachView when that view is destroyed.
 */
package com.taltelin.mobile.registration.select_store;

import com.taltelin.mobile.store.model.Address;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;

import java.util.List;

/**
 * Interface for Select Store MVP
 */

public interface SelectStoreContract {
    /**
     * Implemented by SelectStoreFragment, which also serves as the list adapter's host.
     */
    interface View {
        Address getCurrentSearchAddressFromBundle();
        List<TaltelinStore> checkAdapterForStores();
        void updateStores(List<TaltelinStore> stores);
        void showStoresNotFoundView();
        void displayLocationNotFoundText();
        void getStores(String searchString);
        void getStores(Location location);
        void displayLocationChoicesToUser(List<SimilarAddress> similarAddresses);
        void setLoading(boolean isLoading);
        void navigateToEditAddress(Address address);
        void postStoreSearchEvent(String evar19Postfix);
    }

    interface Presenter {
        void finishedUpdatingStores(List<TaltelinStore> taltelinStores);

        void onStoresDataReceived(List<TaltelinStore> taltelinStores);

        void onLocationPickedByUser(Location location);

        void onLocationsReceived(List<SimilarAddress> locations);

        String getCurrentAddressText();

        void attachView(View view);

        void detachView();

        void editAddressClicked();
    }
}
