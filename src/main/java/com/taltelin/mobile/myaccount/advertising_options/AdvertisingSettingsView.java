/*
 * Callbacks the presenter uses to drive the screen: show the switch state, enable saving, block
 * and unblock with a loading indication, report failure, and close.
 */
package com.taltelin.mobile.myaccount.advertising_options;

/**
 * After showLoading, the presenter calls endLoading once the save finishes, unless the view was
 * detached first.
 */
public interface AdvertisingSettingsView {

    /**
     * Updates the UI to match current preference opt-in state
     *
     * @param value The current opt-in state
     */
    void showAdvertisingOptIn(boolean value);

    /**
     * Updates the UI to match the current state of opt-in preferences
     *
     * @param value Whether the user has modified the advertising settings
     */
    void showSaveAvailable(boolean value);

    /**
     * Blocks the UI to show a loading indication
     */
    void showLoading();

    /**
     * Removes a loading indication from the UI
     */
    void endLoading();

    /**
     * Notifies the user that their advertising settings
     * could not be saved
     */
    void showSaveErrorMessage();

    /**
     * Exits the advertising settings screen
     */
    void exit();
}
