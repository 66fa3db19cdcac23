/*
 * Callback for a store load that either fails with no data or succeeds with the loaded store.
 */
package com.taltelin.mobile.purchasehistory.details;

import com.taltelin.mobile.store.model.TaltelinStore;

public interface TaltelinStoreListener {
    void onFailedStoreLoad();

    void onSuccessfulStoreLoad(TaltelinStore taltelinStore);
}
