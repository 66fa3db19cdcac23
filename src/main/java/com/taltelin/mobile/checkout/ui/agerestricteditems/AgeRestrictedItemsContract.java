package com.taltelin.mobile.checkout.ui.agerestricteditems;

import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation;
import com.taltelin.mobile.checkout.domain.FulfillmentRequest;
import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.store.model.ShoppingContext;

import java.util.List;

/**
 * MVP contract for the step that lists cart items that cannot be delivered, and lets the user keep
 * going or switch the reservation.
 */
public interface AgeRestrictedItemsContract {
    /**
     * Presenter for showing age restricted cart items.
     */
    @SuppressWarnings("unused")
    abstract class Presenter extends AbstractPresenter<AgeRestrictedItemsContract.View> {

        /**
         * Accept a fulfillment reservation returned by the reservation service.
         *
         * @param result The reservation returned by the fulfillment vendor.
         */
        abstract void onSuccessfulReservation(FulfillmentConfirmation result);

        /**
         * Handle reservation error.
         */
        abstract void onReservationError();

        /**
         * Go back to choose a new reservation.
         */
        abstract void onChooseNewReservation();
    }

    /**
     * View for showing age restricted cart items.
     */
    interface View {

        /**
         * Change reservation to a new store.
         *
         * @param confirmation the fulfillment request
         * @param context the general shopping context
         */
        void changeReservation(FulfillmentRequest confirmation, ShoppingContext context);

        /**
         * Show the aged restricted items.
         *
         * @param items items to display.
         */
        void displayAgeRestrictedItems(List<CartItem> items);

        /**
         * Fetching items indicator to let user know to wait for the items.
         *
         * @param show should we show the fetching items indicator?
         */
        void showFetchingItemsIndicator(boolean show);

        /**
         * Show the reservation error msg.
         */
        void showReservationErrorMsg();

        /**
         * Show a progress dialog indicating that a reservation change is processing.
         *
         * @param show should we show or hide the indicator?
         */
        void showReservationProgressDialog(boolean show);

        /**
         * Show user friendly error
         *
         * @param errorMsg error to show
         */
        void showUserFriendlyError(String errorMsg);
    }
}
