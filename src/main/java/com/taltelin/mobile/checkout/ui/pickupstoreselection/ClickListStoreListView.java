/*
 * Contract for starting a store search from a resolved location and the typed search text.
 */
package com.taltelin.mobile.checkout.ui.pickupstoreselection;

import com.taltelin.mobile.store.model.Location;

public interface ClickListStoreListView {

    void startClickListStoreService(Location location, String searchTerm);

}
