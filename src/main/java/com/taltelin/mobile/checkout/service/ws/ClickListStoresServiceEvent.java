package com.taltelin.mobile.checkout.service.ws;

import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.util.ArrayList;

/**
 * Provides a response event for what stores are available for this user.
 */
public class ClickListStoresServiceEvent extends ServiceEvent {
    private final ArrayList<TaltelinStore> storeList;

    /**
     * Constructs a new ClickListStoresServiceEvent with the specified response type and stores.
     *
     * @param status the response type.
     * @param storeList the list of TaltelinStores that are available.
     */
    public ClickListStoresServiceEvent(ServiceResponseType status, ArrayList<TaltelinStore> storeList) {
        super(status);
        // The list is kept as given, so later changes to it by the caller show here.
        this.storeList = storeList;
    }

    /**
     * Returns the stored list itself; it may be null if null was passed in.
     */
    public ArrayList<TaltelinStore> getStoreList() {
        return storeList;
    }
}
