/*
 * Pairs the past purchases presenter with the view it drives: the presenter starts the first load
 * and fetches further pages, and the view shows progress, messages and appended receipt summaries.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import com.taltelin.mobile.components.mvp.AbstractPresenter;
import com.taltelin.mobile.purchasehistory.model.ReceiptsSummary;

import java.util.List;

/**
 * Presenter contract for the past purchases fragment
 */

public interface PastPurchasesFragmentContract {

    abstract class Presenter extends AbstractPresenter<View> {
        protected abstract void setupView();
        /**
         * Package-private, so only code in this package, such as the fragment's scroll handler,
         * can request more pages.
         */
        abstract void loadMoreData();
    }

    interface View {
        void toggleProgressBar(boolean show);

        void toggleLoadingText(boolean showLoading);

        void showNoOrdersMessage();

        void showServiceFailureMessage();

        void showErrorToast();

        void addData(List<ReceiptsSummary> receiptsList);

        void showLoadingMoreProgressBar();

        void hideLoadingMoreProgressBar();

    }
}
