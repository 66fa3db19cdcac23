package com.taltelin.mobile.store;

/**
 * An activity whose fragments let the user pick a store: either in a picker dialog over the
 * screen, or on the full store locator screen.
 */
public interface StoreLocatorComponentHost {

    /**
     * Shows the store picker dialog.
     */
    void displayDialog();

    /**
     * Opens the store locator screen to pick a store.
     */
    void displayStoreLocator();
}
