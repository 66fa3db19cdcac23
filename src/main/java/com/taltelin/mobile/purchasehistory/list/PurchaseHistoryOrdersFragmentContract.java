/*
 * Defines both sides of the tab list's presenter and view pair: the presenter is given an order
 * status and then asked to set up the view, and the view exposes the adapter, spinner and message
 * calls the presenter drives while loading.
 */
package com.taltelin.mobile.purchasehistory.list;

import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.purchasehistory.model.OrderStatus;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistory;

/**
 * The contract between the view for {@link PurchaseHistoryOrdersFragment} and its presenters.
 */
public interface PurchaseHistoryOrdersFragmentContract {

    /**
     * The presenter for PurchaseHistoryOrdersFragment.
     */
    abstract class Presenter extends AbstractPresenter<View> {

        public abstract void setupView();

        /**
         * Must be called before setupView, since the implementation reads the status when building
         * the request.
         */
        public abstract void setOrderStatus(OrderStatus orderStatus);
    }

    /**
     * The view for PurchaseHistoryOrdersFragment.
     */
    interface View {

        void refreshAdapter();

        void toggleProgressBar(final boolean visible);

        void showLoadingMessage();

        void showNoOrdersMessage();

        void showServiceFailureMessage();

        void displayPurchaseHistory(PurchaseHistory purchaseHistory);

        void hideMessage();
    }
}
