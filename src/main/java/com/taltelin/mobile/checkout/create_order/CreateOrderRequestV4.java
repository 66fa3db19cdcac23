/*
 * Models the request body for version 4 of the create-order call. It has the same outer shape as
 * CreateOrderRequest, an Order plus an optional redirect URL and optional pending-order ids, but
 * with its own nested types. Its Order takes a required reservation id and a primitive price
 * instead of a basket id, time slot and channel data, and its ContactInfo has no SMS number. The
 * nested classes expose no getters, so once built their data is read only through Gson and by
 * toString, which reaches the private Order fields from the enclosing class.
 */
package com.taltelin.mobile.checkout.create_order;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.checkout.domain.Item;
import com.taltelin.mobile.checkout.domain.PendingOrder;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Create Order Request that holds fields required for version 4 of Create Order.
 */
public class CreateOrderRequestV4 {

    /**
     * Required and null-checked by both constructors.
     */
    @SerializedName("order")
    @Expose
    private Order order;

    /**
     * Null when the one-argument constructor is used.
     */
    @SerializedName("paymentCompletionRedirectUrl")
    @Expose
    private String paymentCompletionRedirectUrl;

    /**
     * Written under the key pendingOrderIds; may be null.
     */
    @Nullable
    @SerializedName("pendingOrderIds")
    @Expose
    private PendingOrder pendingOrder;

    /**
     * Package-private full constructor; fails fast with NullPointerException on a null order or
     * redirect URL.
     */
    CreateOrderRequestV4(
            @NonNull final Order order,
            @NonNull final String paymentCompletionRedirectUrl,
            @Nullable final PendingOrder pendingOrder) {
        Objects.requireNonNull(order);
        Objects.requireNonNull(paymentCompletionRedirectUrl);
        this.order = order;
        this.paymentCompletionRedirectUrl = paymentCompletionRedirectUrl;
        this.pendingOrder = pendingOrder;
    }

    public CreateOrderRequestV4(@NonNull final Order order) {
        Objects.requireNonNull(order);
        this.order = order;
    }

    /**
     * Same summary format as CreateOrderRequest and likewise needs a non-null item list. This
     * class defines no equals or hashCode, so requests compare by identity.
     */
    @Override
    public String toString() {
        return order.items.size() + " items via " + order.fulfillmentType
                + " from " + order.banner + " store " + order.store;
    }


    /**
     * Contact details whose phone number is checked as in CreateOrderRequest.ContactInfo: exactly
     * ten digits, otherwise IllegalArgumentException, and NullPointerException for null.
     */
    public static class ContactInfo {

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;

        @SerializedName("smsOptIn")
        @Expose
        private Boolean smsOptIn;

        private static final String VALIDATION_REGEX = "^\\d{10}$";

        public ContactInfo(@NonNull String firstName, @NonNull String lastName, @NonNull String phoneNumber, @NonNull Boolean smsOptIn) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.phoneNumber = validatePhoneNumber(phoneNumber);
            this.smsOptIn = smsOptIn;
        }

        /**
         * The length test short-circuits before the pattern is compiled and matched; a valid
         * number is returned unchanged so the constructor can assign it directly.
         */
        private String validatePhoneNumber(@NonNull final String phoneNumber) {
            Objects.requireNonNull(phoneNumber);

            if (phoneNumber.length() != 10
                    || !Pattern.compile(VALIDATION_REGEX).matcher(phoneNumber).matches()) {
                throw new IllegalArgumentException(
                        String.format(
                                "The given string %s was not a valid phone number format.",
                                phoneNumber));
            }

            return phoneNumber;
        }
    }

    public static class DestinationAddress {
        @SerializedName("city")
        @Expose
        private String city;

        @SerializedName("streetAddress")
        @Expose
        private String streetAddress;

        @SerializedName("postalCode")
        @Expose
        private String postalCode;

        @SerializedName("county")
        @Expose
        private String county;

        @SerializedName("addressLine2")
        @Expose
        private String addressLine2;

        @SerializedName("state")
        @Expose
        private String state;

        public DestinationAddress(String city, String streetAddress, String postalCode, String county, String addressLine2, String state) {
            this.city = city;
            this.streetAddress = streetAddress;
            this.postalCode = postalCode;
            this.county = county;
            this.addressLine2 = addressLine2;
            this.state = state;
        }
    }

    public static class Order {
        /**
         * A primitive double, so it is always serialized, as 0.0 when the caller passes zero;
         * unlike the nullable Double in CreateOrderRequest it cannot be left out.
         */
        @SerializedName("adjustmentFinalPrice")
        @Expose
        private double adjustmentFinalPrice;

        @SerializedName("division")
        @Expose
        private String division;

        @SerializedName("destinationAddress")
        @Expose
        @Nullable
        private DestinationAddress destinationAddress;

        @SerializedName("contactInfo")
        @Expose
        private ContactInfo contactInfo;

        /**
         * Not marked nullable; the only constructor takes it as a required argument, though it is
         * stored without a check.
         */
        @SerializedName("reservationId")
        @Expose
        private String reservationId;

        @SerializedName("banner")
        @Expose
        private String banner;

        @SerializedName("store")
        @Expose
        private String store;

        @SerializedName("fulfillmentType")
        @Expose
        private String fulfillmentType;

        @SerializedName("items")
        @Expose
        private List<Item> items;

        /**
         * Sole constructor: every value is stored as given, including the item list reference.
         */
        public Order(@NonNull String banner, @NonNull String division, @NonNull String store, @NonNull String fulfillmentType, double adjustmentFinalPrice, @Nullable DestinationAddress destinationAddress, @NonNull ContactInfo contactInfo, @NonNull String reservationId, @NonNull List<Item> items) {
            this.adjustmentFinalPrice = adjustmentFinalPrice;
            this.division = division;
            this.destinationAddress = destinationAddress;
            this.contactInfo = contactInfo;
            this.reservationId = reservationId;
            this.banner = banner;
            this.store = store;
            this.fulfillmentType = fulfillmentType;
            this.items = items;
        }
    }
}
