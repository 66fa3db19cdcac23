/*
 * Models the body of a create-order call as Gson-annotated objects: an outer request wraps one
 * Order, plus an optional payment redirect URL and optional pending-order ids. The Order in turn
 * nests contact details, an optional destination address, a time slot, an item list and optional
 * fulfillment-channel data. Each @SerializedName value is the JSON key a field is written under,
 * so renaming a Java field leaves the wire format alone but changing an annotation value changes
 * it. Apart from the null checks in the outer constructors, the only validation is the ten-digit
 * phone check in ContactInfo, which throws while the object is being built.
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
 * Create Order Request that holds fields required for Create Order
 */
public class CreateOrderRequest{

    /**
     * Required: both constructors reject a null order with NullPointerException, and toString
     * reads its fields directly.
     */
    @SerializedName("order")
    @Expose
    private Order order;

    /**
     * Left null by the single-argument constructor, so requests built that way carry no redirect
     * URL.
     */
    @SerializedName("paymentCompletionRedirectUrl")
    @Expose
    private String paymentCompletionRedirectUrl;

    /**
     * Written under the key pendingOrderIds even though the field holds a PendingOrder; null when
     * the request is not tied to an earlier pending order.
     */
    @Nullable
    @SerializedName("pendingOrderIds")
    @Expose
    private PendingOrder pendingOrder;

    /**
     * Package-private full constructor. Order and redirect URL are null-checked up front so a bad
     * call fails here rather than when the request is sent; pendingOrder may stay null.
     */
    CreateOrderRequest(
            @NonNull final Order order,
            @NonNull final String paymentCompletionRedirectUrl,
            @Nullable final PendingOrder pendingOrder) {
        Objects.requireNonNull(order);
        Objects.requireNonNull(paymentCompletionRedirectUrl);
        this.order = order;
        this.paymentCompletionRedirectUrl = paymentCompletionRedirectUrl;
        this.pendingOrder = pendingOrder;
    }

    /**
     * Public constructor for a request that holds only the order; the redirect URL and pending
     * order remain null.
     */
    public CreateOrderRequest(@NonNull final Order order) {
        Objects.requireNonNull(order);
        this.order = order;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CreateOrderRequest that = (CreateOrderRequest) o;
        // All three fields take part, matching hashCode. Order declares no equals of its own, so
        // the order comparison is by reference: two requests wrapping separately built but
        // identical orders are not equal.
        return Objects.equals(this.pendingOrder, that.pendingOrder)
                && Objects.equals(this.paymentCompletionRedirectUrl, that.paymentCompletionRedirectUrl)
                && Objects.equals(this.order, that.order);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals so that equal requests hash alike.
        return Objects.hash(this.pendingOrder, this.paymentCompletionRedirectUrl, this.order);
    }

    public Order getOrder() {
        return this.order;
    }

    @Override
    public String toString() {
        // Builds a summary of the form "3 items via <fulfillmentType> from <banner> store
        // <store>". It needs order.items to be non-null; a null list passed to setItems would make
        // this throw NullPointerException.
        return order.items.size() + " items via " + order.fulfillmentType
                + " from " + order.banner + " store " + order.store;
    }

    /**
     * Properties nested under fulfillmentChannelData.properties. Unlike the rest of the request
     * these JSON keys are snake_case, and every value may be null.
     */
    public static class FulfillmentChannelDataProperties {
        @SerializedName("access_token")
        @Expose
        @Nullable
        private String access_token;

        @SerializedName("initial_tip")
        @Expose
        @Nullable
        private Double initial_tip;

        @SerializedName("business_name")
        @Expose
        @Nullable
        private String business_name;

        public FulfillmentChannelDataProperties(
                @Nullable String access_token,
                @Nullable Double initial_tip,
                @Nullable String business_name) {
            this.access_token = access_token;
            this.initial_tip = initial_tip;
            this.business_name = business_name;
        }
    }

    /**
     * Places the properties object under the key properties; the constructor stores its argument
     * as given, without a null check.
     */
    public static class FulfillmentChannelData {
        @SerializedName("properties")
        @Expose
        private FulfillmentChannelDataProperties properties;

        public FulfillmentChannelData(@NonNull FulfillmentChannelDataProperties properties) {
            this.properties = properties;
        }
    }

    /**
     * Time slot sent with the order. All five values are stored as given and only pickupDate is
     * marked non-null. reservationId is written to JSON but has no getter.
     */
    public static class TimeSlotCreateOrder {
        @SerializedName("reservationId")
        @Expose
        @Nullable
        private String reservationId;

        @SerializedName("pickupDate")
        @Expose
        private String pickupDate;

        @SerializedName("immediateHour")
        @Expose
        @Nullable
        private Integer immediateHour;

        @SerializedName("pickupBeginTime")
        @Expose
        @Nullable
        private String pickupBeginTime;

        @SerializedName("pickupEndTime")
        @Expose
        @Nullable
        private String pickupEndTime;

        public TimeSlotCreateOrder(@Nullable String reservationId,
                                   @NonNull String pickupDate,
                                   @Nullable Integer immediateHour,
                                   @Nullable String pickupBeginTime,
                                   @Nullable String pickupEndTime) {
            this.reservationId = reservationId;
            this.pickupDate = pickupDate;
            this.immediateHour = immediateHour;
            this.pickupBeginTime = pickupBeginTime;
            this.pickupEndTime = pickupEndTime;
        }
        @NonNull
        public String getPickupDate() {
            return pickupDate;
        }
        @Nullable
        public Integer getImmediateHour() {
            return immediateHour;
        }

        @Nullable
        public String getPickupBeginTime() {
            return pickupBeginTime;
        }

        @Nullable
        public String getPickupEndTime() {
            return pickupEndTime;
        }
    }

    /**
     * Customer contact details. When built through its constructors, phoneNumber always holds a
     * ten-digit string, and smsPhoneNumber holds either a ten-digit string or null.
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

        @SerializedName("smsPhoneNumber")
        @Expose
        @Nullable
        private String smsPhoneNumber;

        /**
         * Form without a separate SMS number; it delegates with null, so the main phone number is
         * still validated.
         */
        public ContactInfo(String firstName, String lastName, String phoneNumber, Boolean smsOptIn) {
            this(firstName, lastName, phoneNumber, smsOptIn, null);
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        /**
         * Matches exactly ten digits, e.g. 5135550100, and rejects separators, spaces or a leading
         * +1.
         */
        private static final String VALIDATION_REGEX = "^\\d{10}$";

        public ContactInfo(
                @NonNull String firstName,
                @NonNull String lastName,
                @NonNull String phoneNumber,
                @NonNull Boolean smsOptIn,
                @Nullable String smsPhoneNumber) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.phoneNumber = validatePhoneNumber(phoneNumber);
            this.smsOptIn = smsOptIn;
            // The SMS number is optional; only a non-null value is validated, so null is kept
            // instead of raising an exception.
            if (smsPhoneNumber != null) {
                this.smsPhoneNumber = validatePhoneNumber(smsPhoneNumber);
            } else {
                this.smsPhoneNumber = null;
            }
        }

        /**
         * Returns the input unchanged when it is valid. A null input throws NullPointerException
         * from requireNonNull. A string of another length, such as the 12-character 513-555-0100,
         * fails the length test before the regex runs. A ten-character string containing a
         * non-digit fails the regex. Both failing cases throw IllegalArgumentException with the
         * rejected string in the message. The pattern is compiled again on each call.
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

    /**
     * Destination address; every part is stored as given, with no validation or null checks.
     */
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

    /**
     * The order payload, whose filled fields depend on the constructor. The deprecated one sets
     * reservationId but leaves basketId, timeSlot, specialInstructions and fulfillmentChannelData
     * null. The newer one sets those and leaves reservationId null.
     */
    public static class Order {

        /**
         * A boxed Double, so an absent adjustment can be told apart from 0.0; by default Gson
         * omits a null field from the JSON.
         */
        @SerializedName("adjustmentFinalPrice")
        @Expose
        @Nullable
        private Double adjustmentFinalPrice;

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

        @SerializedName("reservationId")
        @Expose
        @Nullable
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

        @SerializedName("basketId")
        @Expose
        private String basketId;

        @SerializedName("timeSlot")
        @Expose
        private TimeSlotCreateOrder timeSlot;

        @SerializedName("specialInstructions")
        @Expose
        @Nullable
        private String specialInstructions;

        @SerializedName("fulfillmentChannelData")
        @Expose
        @Nullable
        private FulfillmentChannelData fulfillmentChannelData;


        /**
         * Constructor without any delivery time information attached.
         */
        @Deprecated
        public Order(@NonNull String banner,
                     @NonNull String division,
                     @NonNull String store,
                     @NonNull String fulfillmentType,
                     @Nullable Double adjustmentFinalPrice,
                     @Nullable DestinationAddress destinationAddress,
                     @NonNull ContactInfo contactInfo,
                     @Nullable String reservationId,
                     @NonNull List<Item> items) {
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


        /**
         * Current constructor: takes the basket id and time slot in place of a reservation id. No
         * argument is null-checked here.
         */
        public Order(@NonNull String banner,
                     @NonNull String division,
                     @NonNull String store,
                     @NonNull String fulfillmentType,
                     @Nullable Double adjustmentFinalPrice,
                     @Nullable DestinationAddress destinationAddress,
                     @NonNull ContactInfo contactInfo,
                     @NonNull List<Item> items,
                     @NonNull String basketId,
                     @NonNull TimeSlotCreateOrder timeSlot,
                     @Nullable String specialInstructions,
                     @Nullable FulfillmentChannelData fulfillmentChannelData) {
            this.adjustmentFinalPrice = adjustmentFinalPrice;
            this.division = division;
            this.destinationAddress = destinationAddress;
            this.contactInfo = contactInfo;
            this.banner = banner;
            this.store = store;
            this.fulfillmentType = fulfillmentType;
            this.items = items;
            this.basketId = basketId;
            this.timeSlot = timeSlot;
            this.specialInstructions = specialInstructions;
            this.fulfillmentChannelData = fulfillmentChannelData;
        }

        /**
         * Lets fulfillment-channel data be attached or replaced after construction; passing null
         * clears it.
         */
        public void setFulfillmentChannelData(
                @Nullable FulfillmentChannelData fulfillmentChannelData) {
            this.fulfillmentChannelData = fulfillmentChannelData;
        }

        /**
         * Replaces the item list by reference: the list is neither copied nor checked, and
         * toString needs it non-null.
         */
        public void setItems(List<Item> items) {
            this.items = items;
        }

        public List<Item> getItems() {
            return this.items;
        }

        public ContactInfo getContactInfo() {
            return this.contactInfo;
        }

        /**
         * Null for an Order made with the deprecated constructor, which never sets a time slot.
         */
        public TimeSlotCreateOrder getTimeSlot() {
            return this.timeSlot;
        }
    }

}
