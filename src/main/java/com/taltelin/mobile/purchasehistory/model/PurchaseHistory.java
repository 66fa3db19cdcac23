/*
 * Holds the order summaries of a purchase history, filled by Gson from the JSON "orders" array and
 * returned as the same list through the getter.
 */
package com.taltelin.mobile.purchasehistory.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Purchase history data.
 */
public class PurchaseHistory {

    @Expose
    @SerializedName("orders")
    @NonNull
    private List<OrderSummary> orderSummaries;

    public PurchaseHistory(@NonNull List<OrderSummary> orderSummaries) {
        this.orderSummaries = orderSummaries;
    }

    @NonNull
    public List<OrderSummary> getOrderSummaries() {
        return orderSummaries;
    }
}
