package com.taltelin.mobile.addressmanagement.ui;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeaturesResponse;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsRequest;
import com.taltelin.mobile.checkout.domain.DeliveryDetailsResponse;
import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;

/**
 * Contract for address management activities.
 */
public interface AddressContract {

    /**
     * View for address management.
     */
    interface View {

        /**
         * View method called when selected address isn't eligible for delivery.
         */
        void deliveryNotAvailableToAddress();

        /**
         * Fetch the delivery details for input addresses.
         * @param shoppingLocationDetails - Namely holds taltelin store.
         * @param request - {@link DeliveryDetailsRequest} holds common request parameters.
         */
        void fetchDeliveryDetails(ShoppingLocationDetails shoppingLocationDetails,
                DeliveryDetailsRequest request);

        /**
         * Controls whether progress dialog popup is displayed to user.
         *
         * @param shouldShow - True for display.
         * @param canCancel  - Allow closing of dialog if displayed.
         */
        void showProgressDialog(boolean shouldShow, boolean canCancel);

        /**
         * Convert alternate store response to Taltelin store.
         * @param alternativeStore - Required data to solve nearby service condition.
         */
        void getTaltelinStoreFromAltStore(DeliveryStore alternativeStore);
    }

    /**
     * Presenter for address management.
     */
    interface Presenter {

        /**
         * Check based on the bootstrap features for which
         * APIs to transact with.
         * @param response - To check on if MonLineV4 enabled.
         */
        void onBootStrapResponse(BootstrapFeaturesResponse response);

        /**
         * Method receives response from api call to Retrieve Delivery Details.
         * @param response - Information on the eligibility of the selected address.
         * @param shoppingContext - Used to fetch location details.
         */
        void onDeliveryDetailsReceived(DeliveryDetailsResponse response, ShoppingContext shoppingContext);

        /**
         * Method receives response from api call to GetAltStore.
         * @param taltelin store converted from altstore response, from presenter.
         */
         void onAlternativeStoreFound(TaltelinStore taltelin);
    }
}
