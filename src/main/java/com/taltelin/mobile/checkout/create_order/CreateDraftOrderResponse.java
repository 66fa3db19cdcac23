/*
 * Gson-mapped body of a draft order response. It holds the order id, whether payment is already
 * authorized, a payment URL and an optional gratuity block. The gratuity block nests a suggestion
 * object with a maximum amount and a list of tip amounts. @Expose matters only when the Gson
 * instance is set to exclude unannotated fields. equals, hashCode and toString all cover the same
 * four top-level fields.
 */
package com.taltelin.mobile.checkout.create_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.checkout.domain.TipAmountItem;

import java.util.List;
import java.util.Objects;

public class CreateDraftOrderResponse {

    @Expose
    private String orderId;
    /**
     * A primitive, so a missing key leaves it false rather than null.
     */
    @Expose
    @SerializedName("alreadyAuthorized")
    private boolean alreadyAuthorized;
    @Expose
    @SerializedName("paymentUrl")
    private String paymentUrl;
    /**
     * Stays null when the response has no gratuity key.
     */
    @Expose
    @SerializedName("gratuity")
    private Gratuity gratuity;

    public String getOrderId() {
        return orderId;
    }

    public boolean isAlreadyAuthorized() {
        return alreadyAuthorized;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public Gratuity getGratuity() {
        return gratuity;
    }

    /**
     * Two responses are equal only when all four fields match. hashCode uses the same fields, so
     * equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CreateDraftOrderResponse that = (CreateDraftOrderResponse) o;
        return alreadyAuthorized == that.alreadyAuthorized &&
                Objects.equals(orderId, that.orderId) &&
                Objects.equals(paymentUrl, that.paymentUrl) &&
                Objects.equals(gratuity, that.gratuity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderId, alreadyAuthorized, paymentUrl, gratuity);
    }

    @Override
    public String toString() {
        return "CreateDraftOrderResponse{" +
                "orderId='" + orderId + '\'' +
                ", alreadyAuthorized=" + alreadyAuthorized +
                ", paymentUrl='" + paymentUrl + '\'' +
                ", gratuity=" + gratuity +
                '}';
    }
    /**
     * Amounts are floats, so a missing amount or applicableTotal reads as 0.0 and a missing
     * canUpdate reads as false.
     */
    public static class Gratuity {
        @Expose
        @SerializedName("amount")
        private float amount;
        @Expose
        @SerializedName("canUpdate")
        private boolean canUpdate;
        @Expose
        @SerializedName("applicableTotal")
        private float applicableTotal;
        /**
         * The JSON key is plural, but it maps to a single GratuitySuggestion object; the list sits
         * inside that object.
         */
        @Expose
        @SerializedName("gratuitySuggestions")
        private GratuitySuggestion gratuitySuggestions;

        public float getAmount() {
            return amount;
        }

        public float getApplicableTotal() {
            return applicableTotal;
        }


        public boolean getCanUpdate() {
            return canUpdate;
        }


        public GratuitySuggestion getGratuitySuggestion() {
            return gratuitySuggestions;
        }
    }

    /**
     * Gives an upper bound for a tip and the suggested tip amounts. suggestions is null, not
     * empty, when the key is absent.
     */
    public static class GratuitySuggestion {

        @Expose
        @SerializedName("maximumGratuityAmount")
        private float maximumGratuityAmount;
        @Expose
        @SerializedName("suggestions")
        private List<TipAmountItem> suggestions;

        public float getMaximumGratuityAmount() {
            return maximumGratuityAmount;
        }

        public List<TipAmountItem> getSuggestions() {
            return suggestions;
        }

    }
}
