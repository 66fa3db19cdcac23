package com.taltelin.mobile.home.storeindicator;

import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.store.model.Store;

/**
 * Contract between the home-screen store indicator view and its presenter; the presenter picks
 * which View methods to call from the current shipment type.
 */
public interface StoreIndicatorContract {
    /**
     * Store Indicator contract view
     */
    interface View {

        /**
         * initialize the widget to display some info. about the address
         * @param streetAddress is the street line of the address
         */
        void setStoreOrDeliveryStreet(String streetAddress);

        /**
         * initialize the widget in a state where nuro link is visible and usable
         */
        void setupNuroLink();

        /**
         * hide the nuro link
         */
        void clearNuroLink();

        /**
         * display the status of the store open or closed
         * @param openText open status text
         * @param isOpen status of the store
         */
        void setStoreOpenStatus(String openText, Boolean isOpen);

        /**
         * Set the title of the indicator
         * @param category Elvetro or Delivery
         */
        void setContextHeader(FulfillmentType category);

        /**
         * Enable the view details button
         * @param store object
         */
        void setViewDetailsEvent(Store store);

        /**
         * set it up so user can select a store
         */
        void setNoStore();
        /**
         * hiding progress and showing the store indicator on home
         */
        void clearProgress();
    }

    /**
     * StoreIndicator Presenter
     */
    public abstract class Presenter extends AbstractPresenter<View> {

    }
}
