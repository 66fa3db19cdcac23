/*
 * Holds the purchase being modified, its store and an authorization flag as one shared instance
 * within the checkout scope. Purchase details must be set before the fulfillment type is asked
 * for, because that type is worked out again on every call from the order summary's purchase type.
 */
package com.taltelin.mobile.modifyorder;

import android.support.annotation.NonNull;

import com.taltelin.mobile.checkout.config.CheckoutScope;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.store.model.TaltelinStore;

import javax.inject.Inject;

/**
 * Holds reference to the current state of a modify order flow.
 */
@CheckoutScope
public class ModifyCheckout {
    private PurchaseDetails purchaseDetails;
    private TaltelinStore store;
    /**
     * Stays false until setAlreadyAuthorized is called.
     */
    private boolean alreadyAuthorized;

    /**
     * Empty injectable constructor, so all fields start as null or false and are filled only
     * through the setters.
     */
    @Inject
    ModifyCheckout() {
    }

    public PurchaseDetails getPurchaseDetails() {
        return purchaseDetails;
    }

    public void setPurchaseDetails(PurchaseDetails purchaseDetails) {
        this.purchaseDetails = purchaseDetails;
    }

    @NonNull
    public FulfillmentType getFulfillmentType() {
        // Reads through purchaseDetails without a null check, so calling this before
        // setPurchaseDetails throws NullPointerException.
        return FulfillmentType.byPurchaseType(purchaseDetails.getOrderSummary().getPurchaseType());
    }

    public TaltelinStore getStore() {
        return store;
    }

    public void setStore(TaltelinStore store) {
        this.store = store;
    }

    public boolean isAlreadyAuthorized() {
        return alreadyAuthorized;
    }

    public void setAlreadyAuthorized(boolean alreadyAuthorized) {
        this.alreadyAuthorized = alreadyAuthorized;
    }
}
