package com.taltelin.mobile.checkout.modify_order;

import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

/**
 * The response for a confirm order modification request
 */
public class ConfirmOrderModificationResponse {

    @Expose
    private boolean alreadyAuthorized;

    @Expose
    private PaymentInformation paymentInformation;

    /**
     * For unit testing only
     *
     * @param alreadyAuthorized if the additional authorization can be skipped
     * @param paymentInformation Payment amounts
     */
    @VisibleForTesting
    public ConfirmOrderModificationResponse(boolean alreadyAuthorized, PaymentInformation paymentInformation) {
        this.alreadyAuthorized = alreadyAuthorized;
        this.paymentInformation = paymentInformation;
    }

    /** @return True if the additional authorization can be skipped */
    public boolean isAlreadyAuthorized() {
        return alreadyAuthorized;
    }

    /** @return Payment information in the response */
    public PaymentInformation getPaymentInformation() {
        return paymentInformation;
    }

    /**
     * Payment information in the confirm order modification response
     */
    public static class PaymentInformation {

        @Expose
        private BigDecimal originalTotalOrderAmount;

        @Expose
        private BigDecimal newTotalOrderAmount;

        @Expose
        private BigDecimal incrementalAuthAmount;

        /**
         * @param originalTotalOrderAmount original amount charged
         * @param newTotalOrderAmount new total amount for modified order
         * @param incrementalAuthAmount Difference in amounts to authorize with selected cards
         */
        public PaymentInformation(BigDecimal originalTotalOrderAmount, BigDecimal newTotalOrderAmount,
                                    BigDecimal incrementalAuthAmount) {
            this.originalTotalOrderAmount = originalTotalOrderAmount;
            this.newTotalOrderAmount = newTotalOrderAmount;
            this.incrementalAuthAmount = incrementalAuthAmount;
        }

        /** @return original amount charged */
        public BigDecimal getOriginalTotalOrderAmount() {
            return originalTotalOrderAmount;
        }

        /** @return new total amount for modified order */
        public BigDecimal getNewTotalOrderAmount() {
            return newTotalOrderAmount;
        }

        /** @return Difference in amounts to authorize with selected cards */
        public BigDecimal getIncrementalAuthAmount() {
            return incrementalAuthAmount;
        }
    }
}
