/*
 * Holds the create-order response as Gson fills it from JSON: whether payment is already
 * authorized, a payment URL, and the master and sub order ids nested under pendingOrderIds. A
 * field whose key is missing from the JSON keeps its default.
 */
package com.taltelin.mobile.checkout.create_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object that holds fields for the Create Order API Response
 */
public class CreateOrderResponse {

    /**
     * A primitive, so an absent key reads as false rather than null.
     */
    @SerializedName("alreadyAuthorized")
    @Expose
    private boolean alreadyAuthorized;

    @SerializedName("paymentUrl")
    @Expose
    private String paymentUrl;

    /**
     * Null when the response carries no pendingOrderIds object.
     */
    @SerializedName("pendingOrderIds")
    @Expose
    private PendingOrderIds pendingOrderIds;

    public boolean isAlreadyAuthorized() {
        return alreadyAuthorized;
    }

    public void setAlreadyAuthorized(boolean alreadyAuthorized) {
        this.alreadyAuthorized = alreadyAuthorized;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public PendingOrderIds getPendingOrderIds() {
        return pendingOrderIds;
    }

    public void setPendingOrderIds(PendingOrderIds pendingOrderIds) {
        this.pendingOrderIds = pendingOrderIds;
    }

    /**
     * Holds the master order id and the sub order id.
     */
    public static class PendingOrderIds {

        @SerializedName("masterOrderId")
        @Expose
        private String masterOrderId;

        @SerializedName("subOrderId")
        @Expose
        private String subOrderId;

        public void setMasterOrderId(String masterOrderId) {
            this.masterOrderId = masterOrderId;
        }

        public void setSubOrderId(String subOrderId) {
            this.subOrderId = subOrderId;
        }

        public String getMasterOrderId() {
            return masterOrderId;
        }

        public String getSubOrderId() {
            return subOrderId;
        }
    }

}
