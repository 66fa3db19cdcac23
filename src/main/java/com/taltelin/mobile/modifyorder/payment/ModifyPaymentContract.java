package com.taltelin.mobile.modifyorder.payment;

import com.taltelin.mobile.components.mvp.AbstractPresenter;

/**
 * Contract between {@link ModifyPaymentFragment} and {@link ModifyPaymentPresenter}.
 */

public interface ModifyPaymentContract {

    /**
     * View contract for {@link ModifyPaymentFragment}.
     */
    public interface View {
        /**
         * Shows the confirm-modification loading indicator.
         */
        void showConfirmModificationLoading();

        /**
         * Shows the payment UI for the modification.
         *
         * @param orderNumber The natural order number.
         * @param incrementalAuthAmount How much was authorized.
         * @param totalOrderAmount Total order amount.
         * @param newTotalAmount New total amount.
         */
        void showConfirmModificationPayment(
                String orderNumber,
                String incrementalAuthAmount,
                String totalOrderAmount,
                String newTotalAmount);

        /**
         * Shows an error during confirm modification.
         *
         * @param errorMessageTitle The user-friendly error message.
         * @param errorContextTitle The context which should appear above the ok button e.g.
         *                          checkout error.
         */
        void showConfirmModificationError(String errorMessageTitle, String errorContextTitle);

        /**
         * Performs a cancel modification through the {@link com.taltelin.mobile.modifyorder.ModifyFragmentHost}.
         */
        void performCancelModification();

        /**
         * Shows the learn-more-about-price dialog.
         */
        void showLearnMore();
    }

    /**
     * Presenter contract for {@link ModifyPaymentFragment}.
     */
    public abstract class Presenter extends AbstractPresenter<View> {

        /**
         * Callback for when the learn-more link is clicked to show prices are disclaimed.
         */
        public abstract void onViewLearnMore();

        /**
         * Callback for resolving an error when modify confirmation.
         */
        public abstract void onResolveModifyConfirmError();
    }
}
