package com.taltelin.mobile.modifyorder;

import android.support.annotation.StringRes;

import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.store.model.TaltelinStore;

/**
 * Contract of the order modification screen: the screen shows the step the modification flow is
 * at (the items, the payment, the confirmation) and hands the presenter the order and its store.
 */
public interface ModifyOrderContract {

    /**
     * The order modification screen.
     */
    interface View {
        /** The order being modified. */
        PurchaseDetails getPurchaseDetails();

        /** The store of the order being modified. */
        TaltelinStore getStore();

        void hideStepHeader();

        void showAppBarTitleText(@StringRes int title);

        void showSearchBar();

        void hideSearchBar();

        void showModifyItems();

        void showPayment();

        void showOrderComplete();

        void showCheckoutBottomBar();

        void showModifyPaymentBottomBar();

        void goToHomeScreen();

        void cancelModification();
    }

    /**
     * Moves the screen along the modification flow's steps.
     */
    abstract class Presenter extends AbstractPresenter<View> {
        /** The back navigation: a step back, or leaving the modification. */
        public abstract void onNavigateBack();

        /** The fulfillment type of the order being modified. */
        public abstract FulfillmentType getFulfillmentType();
    }
}
