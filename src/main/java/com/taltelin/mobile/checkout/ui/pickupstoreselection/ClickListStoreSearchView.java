package com.taltelin.mobile.checkout.ui.pickupstoreselection;

import com.taltelin.mobile.store.model.Location;

public interface ClickListStoreSearchView {



    /**
     * Update the view to hide any progress displayed.
     */
    void hideProgress();

    /**
     * @param message to be displayed while progress is shown.
     */
    void showProgress(String message);

    /**
     * Called with the location resolved from the user's search, so the store list can be loaded
     * around it.
     */
    void startClickListStoreService(Location location);


}
