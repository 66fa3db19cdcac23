package com.taltelin.mobile.myaccount.advertising_options;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Handles and processes user interaction and delegates
 * data collection for advertising settings
 */
public interface AdvertisingSettingsPresenter {

    /**
     * Notifies the presenter that the user has requested
     * to toggle personalized advertising opt-in
     *
     * @param optedIn If the user is currently opted-in
     *                for personalized advertising
     */
    void onAdvertisingOptInToggled(boolean optedIn);

    /**
     * Notifies the presenter that the user has requested
     * to save the current advertising option preferences
     */
    void onSave();

    /**
     * Notifies the presenter that its view can be presented
     *
     * @param view The presenter's corresponding view
     */
    void onAttachView(@NonNull AdvertisingSettingsView view);

    /**
     * Notifies the presenter that its view can no longer be
     * presented
     */
    void onDetachView();

    /**
     * Populates Analytics Page View Event
     * @param featureName Name of Feature
     * @param pageName Name of Page
     * @param extras extras info for Event Context Data
     */
    void doAnalytics(String featureName, String pageName, Bundle extras);
}
