package com.taltelin.mobile.circular;

import android.view.MenuItem;
import android.view.View;

/**
 * Handling Objects should implement this interface.
 *
 */
public interface CircularCommonHeaderListener {
    
    /**
     * The customer has requested to change store.
     */
    public void onChangeStoreRequested();

    /**
     * The customer has requested to set the current Store as my store.
     *
     * @param item which was clicked
     */
    public void onSetAsMyStoreRequested(MenuItem item);

    /**
     * The customer has requested to set the current Store as my store.
     * 
     * @param view which was clicked
     */
    public void onSetAsMyStoreRequested(View view);

    /**
     * The customer has requested to show store details.
     */
    public void onShowStoreDetails();

}
