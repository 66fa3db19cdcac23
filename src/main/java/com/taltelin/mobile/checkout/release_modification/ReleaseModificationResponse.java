/*
 * Success body of a release-modification call. No constructor or setter assigns these fields, so
 * they stay null unless they are filled by reflection, as a JSON deserializer does.
 * ModificationResults.from copies all six out through the getters.
 */
package com.taltelin.mobile.checkout.release_modification;

import com.taltelin.mobile.checkout.domain.Adjustment;
import com.taltelin.mobile.checkout.domain.DeliveryAddress;
import com.taltelin.mobile.checkout.domain.PaymentOrder;
import com.taltelin.mobile.checkout.domain.Store;

public class ReleaseModificationResponse {
    private String userFacingTitle;
    private String userFacingMessage;

    private DeliveryAddress deliveryAddress;
    private PaymentOrder paymentOrder;
    private Adjustment adjustment;
    private Store store;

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
     * Unlike ModificationResults.toString, each object value here is wrapped in quotes.
     */
    @Override
    public String toString() {
        return "ReleaseModificationResponse{" +
                "userFacingTitle = '" + userFacingTitle + '\'' +
                ",userFacingMessage = '" + userFacingMessage + '\'' +
                ",deliveryAddress = '" + deliveryAddress + '\'' +
                ",paymentOrder = '" + paymentOrder + '\'' +
                ",adjustment = '" + adjustment + '\'' +
                ",store = '" + store + '\'' +
                '}';
    }
}
