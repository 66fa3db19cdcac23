/*
 * Pairs the presenter and the view of the purchase history list. The presenter is an abstract
 * class built on AbstractPresenter and typed to View, and View lists the display callbacks the
 * presenter can make on the activity.
 */
package com.taltelin.mobile.purchasehistory.list;

import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistory;

public interface PurchaseHistoryContract {

    abstract class Presenter extends AbstractPresenter<View> {
        /**
         * These abstract methods are package-private, so only subclasses in this package can
         * implement them.
         */
        abstract void postAnalyticsEvent(String navigatedFrom, String origin, String feature);

        abstract void setupView();
    }

    interface View {
        void navigateToLoginActivity();

        void hideNoPurchaseText();

        void displayNoPurchaseText();

        void toggleProgressBar(final boolean visibility);

        void togglePendingHeader(final boolean visibility);

        void refreshAdapter();

        void displayPurchaseHistory(PurchaseHistory purchaseHistory);

        void displayServiceFailureMessage();
    }
}
