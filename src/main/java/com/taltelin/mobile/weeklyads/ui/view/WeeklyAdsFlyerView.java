package com.taltelin.mobile.weeklyads.ui.view;

import com.flipp.flyerkit.FlyerView;
import com.taltelin.mobile.weeklyads.ui.flyerkit.WeeklyAdAnnotation;

import java.util.List;

import org.json.JSONObject;

/**
 * Defines the view contract functionality to display a weekly ad flyer.
 */
public interface WeeklyAdsFlyerView {

    /**
     * Shows an error when adding an item to the shopping list.
     */
    void showListAddError();

    /**
     * Shows a Snackbar with the given message.
     *
     * @param message the message to display on the Snackbar.
     */
    void showSnackbar(String message);

    /**
     * Configures and displays a detailed item screen for the given item.
     */
    void showDetails(long itemId);

    /**
     * Replaces the taps data on the flyer with the given data.
     */
    void updateTapAnnotations(List<FlyerView.TapAnnotation> annotations);

    /**
     * Replaces the flyer data with the given data
     */
    void refreshFlyer(List<JSONObject> flyerItems);

    /**
     * Anchors the page to corrrect location
     */
     void anchorPage();

    /**
     * Starts activity to view Digital Coupons
     */
    void startCouponActivity();

    /**
     * Starts video intent to play video
     */
    void startVideoIntent(WeeklyAdAnnotation weeklyAdAnnotation);

    /**
     * Starts Web URL intent to a URL
     */
    void startWebIntent(WeeklyAdAnnotation weeklyAdAnnotation);

    /**
     * Starts Web URL intent to a URL
     */
    void startWebIntentWithCurrentStore(WeeklyAdAnnotation weeklyAdAnnotation);
}
