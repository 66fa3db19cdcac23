/*
 * Immutable result handed to a Receiver after a successful release modification. The static from
 * copies six values out of a ReleaseModificationResponse, so the receiver gets an object whose
 * references cannot be reassigned. Any of the six may still be null if the response lacked it,
 * since nothing here checks them.
 */
package com.taltelin.mobile.checkout.release_modification;

import android.support.annotation.NonNull;

import com.taltelin.mobile.checkout.domain.Adjustment;
import com.taltelin.mobile.checkout.domain.DeliveryAddress;
import com.taltelin.mobile.checkout.domain.PaymentOrder;
import com.taltelin.mobile.checkout.domain.Store;

public class ModificationResults {
    /**
     * response must not be null, because every getter is called on it; ReleaseModification checks
     * for null on the main thread before calling this.
     */
    @NonNull
    public static ModificationResults from(ReleaseModificationResponse response) {
        return new ModificationResults(
                response.getUserFacingTitle(),
                response.getUserFacingMessage(),
                response.getDeliveryAddress(),
                response.getPaymentOrder(),
                response.getAdjustment(),
                response.getStore());
    }

    private final String userFacingTitle;
    private final String userFacingMessage;

    private final DeliveryAddress deliveryAddress;
    private final PaymentOrder paymentOrder;
    private final Adjustment adjustment;
    private final Store store;

    /**
     * Private, so from is the only way to build an instance.
     */
    private ModificationResults(String userFacingTitle, String userFacingMessage, DeliveryAddress deliveryAddress,
                                PaymentOrder paymentOrder, Adjustment adjustment, Store store) {
        this.userFacingTitle = userFacingTitle;
        this.userFacingMessage = userFacingMessage;
        this.deliveryAddress = deliveryAddress;
        this.paymentOrder = paymentOrder;
        this.adjustment = adjustment;
        this.store = store;
    }

    public String getUserFacingTitle() {
        return userFacingTitle;
    }

    public String getUserFacingMessage() {
        return userFacingMessage;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public PaymentOrder getPaymentOrder() {
        return paymentOrder;
    }

    public Adjustment getAdjustment() {
        return adjustment;
    }

    public Store getStore() {
        return store;
    }

    /**
     * Values are joined by string concatenation, so null fields print as "null" rather than
     * failing.
     */
    @Override
    public String toString() {
        return "ModificationResults{" +
                "userFacingTitle='" + userFacingTitle + '\'' +
                ", userFacingMessage='" + userFacingMessage + '\'' +
                ", deliveryAddress=" + deliveryAddress +
                ", paymentOrder=" + paymentOrder +
                ", adjustment=" + adjustment +
                ", store=" + store +
                '}';
    }
}
