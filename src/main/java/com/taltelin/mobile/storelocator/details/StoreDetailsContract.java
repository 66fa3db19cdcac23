package com.taltelin.mobile.storelocator.details;

import com.taltelin.mobile.components.NonFocusingScrollView;
import com.taltelin.mobile.store.model.Hours;
import com.taltelin.mobile.store.model.TaltelinStore;

import java.util.List;

/**
 * Contract between the store details screen and its presenter. The presenter decides visibility
 * and content, and the view only applies what it is told. Visibility arguments are
 * android.view.View constants such as View.VISIBLE or View.GONE.
 */
public interface StoreDetailsContract {
    interface View {

        /**
         * Update the set as my store button.
         */
        void updateSetAsMyStore(TaltelinStore store);

        /**
         * Update the set as my store button if it is the preferred store
         */
        void updateSetAsMyStoreIsPreferredStore();

        /**
         * Update the set as my store button if it is the shopping store visit
         */
        void updateSetAsMyStoreIsShopToStore();

        /**
         * Set the visibility of the view weekly ad button
         */
        void setViewWeeklyAdVisibility(int visibility);

        /**
         * Set the visibility of the view sale items button
         */
        void setViewSaleItemsVisibility(int visibility);

        /**
         * display services available at store
         */
        void displayServicesAvailableAtStore(android.view.View scrollView, TaltelinStore store);

        /**
         * display services row available at store
         */
        void addServicesRowToView(String serviceCode,
                                  String serviceName);

        /**
         * display store hours
         */
        void displayStoreHours(List<Hours> hoursList);

        /**
         * display pharmacy hours
         */
        void displayPharmacyHours(List<Hours> hoursList);

        /**
         * Update the show as my store button
         */
        void preferredStoreUpdated();

        /**
         * Set the visibility of the set as my store button
         */
        void setSetAsMyStoreVisibility(int visibility);

        /**
         * Set the pickup callout visibility icon.
         */
        void setPickupCalloutVisibility(int visibility);

        /**
         * Set the delivery callout visibility icon.
         */
        void setDeliveryCalloutVisiblity(int visibility);

        /**
         * Set the directions view ui.
         */
        void updateDirectionsView(TaltelinStore store);

        /**
         * Set the directions button ui.
         */
        void updateDirectionsButton(TaltelinStore store);

        /**
         * update the view weekly ad
         */
        void updateViewWeeklyAd(TaltelinStore store);

        /**
         * update the view sale items
         */
        void setViewSaleItemsVisible(TaltelinStore store);

        /**
         * Update the analytics event for viewing the store
         */
        void updateViewAnalyticsEvent(TaltelinStore store);

        /**
         * Scroll the detail view to the top
         */
        void moveToTop();

        /**
         * Update the popular items cache
         */
        void updatePopularItemsCache(TaltelinStore store);
    }

    /**
     * Callers attach a view before anything else. Until then every call that needs a view does
     * nothing.
     */
    interface Presenter {
        /**
         * Stores the view, the scroll container used for the services list, and the store to show.
         * None of them are drawn here.
         */
        void attachView(View view,
                        NonFocusingScrollView scrollView,
                        TaltelinStore store);

        /**
         * Pushes the current store into the view. Calling it before attachView changes nothing on
         * screen.
         */
        void setupStoreData();

        void shouldShowPreferredStoreButton(boolean shouldShow);

        void updateStore(TaltelinStore store);

        /**
         * Call this before setupStoreData. The flag is only read there and hides the weekly ad,
         * sale items and set-as-my-store buttons when false.
         */
        void shouldShowButtons(boolean shouldShow);

        void shoppingAtStoreUpdated();
    }
}
