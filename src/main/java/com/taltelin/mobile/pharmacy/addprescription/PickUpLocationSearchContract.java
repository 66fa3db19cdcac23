package com.taltelin.mobile.pharmacy.addprescription;

import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTime;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.util.List;

/**
 * The pickup pharmacy search of the add prescription flow: the screen and the presenter that
 * finds pharmacies near the current location or an address the patient enters.
 */
public interface PickUpLocationSearchContract {

    interface View {

        /** Looks up the pharmacies near an address. */
        void getStores(String address);

        /** Looks up the pharmacies near a location. */
        void getStores(Location location);

        /** Lets the patient choose among the addresses the search found. */
        void handleMultipleOptions(List<SimilarAddress> addressResults);

        void updateStores(List<TaltelinStore> stores);

        void showStoresNotFoundView();

        void displayLocationNotFoundText();

        /** Asks for the promise time of the chosen pharmacy. */
        void getPromiseTime(TaltelinStore store);

        void setStoreDetails(TaltelinStore store);

        void setCurrentLocationText();

        void displayErrorToast(String errorMsg);

        /** Goes on to the pickup details with the chosen pharmacy's promise time. */
        void navigateToNextFragment(StorePromiseTime promiseTime);

        void showProgress(int messageID);

        void hideProgress();
    }

    interface Presenter {

        void attachView(View view);

        /** Takes the pharmacies found (null when the search failed). */
        void onStoresDataReceived(List<TaltelinStore> stores);

        void findStoresNearCurrentLocation();

        void findStoresNearSearchQuery(String query);

        void onStoreSelected(TaltelinStore store);
    }
}
