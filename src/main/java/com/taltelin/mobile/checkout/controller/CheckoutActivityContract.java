/*
 * Defines the two sides of the checkout screen: an abstract presenter tied to its view through
 * AbstractPresenter, and the view operations that presenter calls to switch steps, adjust the app
 * bar and leave checkout.
 */
package com.taltelin.mobile.checkout.controller;

import android.support.annotation.StringRes;

import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.components.mvp.AbstractPresenter;

/**
 * The contract for {@link CheckoutActivity}
 */
public interface CheckoutActivityContract {

    /**
     * Presenter for {@link CheckoutActivityContract}
     */
    abstract class Presenter extends AbstractPresenter<View> {

        /**
         * Navigates back in checkout
         */
        /*package*/ abstract void onNavigateBack();

        /*package*/ abstract String getBasketId();

        /*package*/ abstract ClickListCheckout getCheckout();
    }

    /**
     * View for {@link CheckoutActivityContract}
     */
    interface View {
        void exit();

        void showOrderMethodScreen();

        void showUnresolvedItemsScreen();

        void showAgeRestrictedItemsScreen();

        void showCartReviewScreen();

        void showCheckoutLoginScreen();

        void showCheckoutLoginSignedOutScreen();

        void showCheckoutPaymentScreen();

        void showThirdPartyIntegration();

        void showCheckoutWebPaymentScreen();

        void showOrderCompleteScreen();

        void showOrderNotSubmittedScreen();

        /**
         * Title and step text take string resource ids, not literal text.
         */
        void showAppBarTitleText(@StringRes int stringResourceId);

        void showAppBarStepText(@StringRes int stringResourceId);

        void hideAppBarStepText();

        void hideAppBarContainer();

        /**
         * Lets the presenter branch on whether the screen was opened to make a reservation.
         */
        boolean isReservationFlow();

        /**
         * Leaves checkout for the home screen rather than stepping back through the flow.
         */
        void goToHomeScreen();

        void showThirdPartyFalloutScreen();

        void showThirdPartyCloseDialog();
    }
}
