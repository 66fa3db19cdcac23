package com.taltelin.mobile.checkout.domain;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Enum of supported fulfillment types.
 */
public enum FulfillmentType implements Serializable {
    /**
     * Pick up at store.
     */
    @Expose
    @SerializedName("ElveTro")
    ELVETRO(
        "ElveTro",
        false,
        "pickup",
        "pickup",
        "Pickup",
        "ElveTro",
        0
    ),

    /**
     * Home delivery.
     */
    @Expose
    @SerializedName("HomeDelivery")
    HOME_DELIVERY(
        "HomeDelivery",
        true,
        "delivery",
        "delivery",
        "Delivery",
        "ElveTro",
        1
    ),

    /**
     * Shipped to Home.
     */
    @Expose
    @SerializedName("ShipToHome")
    SHIP_TO_HOME(
        "ShipToHome",
        true,
        "shipping",
        "not_yet_implemented",
        "STH",
        "ShipToHome",
        2
    );

    /**
     * Name of fulfillment type
     */
    private final String value;

    /**
     * Whether this fulfillment type requires an address.
     */
    private final boolean requiresAddress;

    /**
     * String to pass to analytics representing this fulfillment type.
     */
    private final String analyticString;

    /**
     * String to use when a new cart is created for this fulfillment type.
     */
    private final String purchaseType;

    /**
     * String to display to the user representing this fulfillment type.
     */
    private final String displayString;

    /**
     * String to use when basket performs item sync type.
     */
    private String basketSyncItemType;

    /**
     * Display order, used to tie display of options to this type rather than postion in a view
     */
    private final int displayOrder;

    /**
     * Constructor for Fulfillment enum.
     *
     * @param value The value of the fulfillment type.
     * @param requiresAddress True if this fulfillment type requires an address,
     *  false otherwise.
     * @param analyticString String to pass to analytics representing this fulfillment type.
     * @param purchaseType String to use when a new cart is created for this fulfillment type.
     * @param displayString string to display in the view to the user
     * @param basketSyncItemType String to use when basket performs item sync type.
     * @param displayOrder Integer display order
     */
    FulfillmentType(final String value,
                    final boolean requiresAddress,
                    final String analyticString,
                    final String purchaseType,
                    final String displayString,
                    final String basketSyncItemType,
                    final int displayOrder) {
        this.value = value;
        this.requiresAddress = requiresAddress;
        this.analyticString = analyticString;
        this.purchaseType = purchaseType;
        this.displayString = displayString;
        // HOME_DELIVERY is given "ElveTro" here, the same basket sync type as ELVETRO, so this
        // value cannot be used to tell those two apart.
        this.basketSyncItemType = basketSyncItemType;
        // Display order runs 0, 1, 2 in declaration order; keep values distinct so option ordering
        // stays deterministic.
        this.displayOrder = displayOrder;
    }

    /**
     * Determine whether or not this order type requires an address.
     *
     * @return True if this order type requires an address, false otherwise.
     */
    public final boolean requiresAddress() {
        return this.requiresAddress;
    }

    /**
     * String to pass to analytics for this fulfillment type.
     *
     * @return Analytics representation of this fulfillment type.
     */
    public final String getAnalyticString() {
        return this.analyticString;
    }

    /**
     * String to display for this fulfillment type.
     *
     * @return Displayable representation of this fulfillment type.
     */
    public final String getDisplayString() {
        return this.displayString;
    }

    /**
     * Obtain the String to use when basket performs item sync type.
     *
     * @return Basket sync item type
     */
    public final String getBasketSyncItemType() {
        return basketSyncItemType;
    }

    /**
     * Obtain the Int to use when basket displays order.
     *
     * @return Integer value of display order
     */
    public final int getDisplayOrder() {
        return displayOrder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        // Returns the serialized value, for example "HomeDelivery", not the constant name; byName
        // relies on this value, so changing it changes lookups.
        return value;
    }

    /**
     * Obtain an instance of this enum given a String representation of the name.
     *
     * @param name Name of fulfillment type to obtain
     * @return {@link FulfillmentType} corresponding to the name passed in
     */
    @NonNull
    public static FulfillmentType byName(@NonNull final String name) {
        // Matching is case-insensitive against the serialized value, not the enum constant name,
        // so "elvetro" resolves to ELVETRO but "HOME_DELIVERY" does not resolve. Because the
        // first match in declaration order wins, two constants with the same value would make the
        // later one unreachable here.
        for (final FulfillmentType fulfillmentType : FulfillmentType.values()) {
            if (fulfillmentType.value.equalsIgnoreCase(name)) {
                return fulfillmentType;
            }
        }
        // Unknown names fail loudly rather than returning null, which keeps the @NonNull contract;
        // callers must catch IllegalArgumentException for untrusted input.
        throw new IllegalArgumentException(name + " is not a supported Fulfillment type");
    }

    /**
     * Obtain an instance of this enum given a String representation of the purchase type.
     *
     * @param purchaseType Purchase type corresponding to a fulfillment type. This corresponds to
     *                     the value expected when starting a new cart.
     * @return {@link FulfillmentType} corresponding to the purchase type passed in
     */
    @NonNull
    public static FulfillmentType byPurchaseType(@NonNull String purchaseType) {
        // Own purchase types are checked first, so a DeliveryProvider purchase type that equals
        // "pickup", "delivery" or "not_yet_implemented" (any case) never reaches the provider
        // lookup.
        for (final FulfillmentType fulfillmentType : FulfillmentType.values()) {
            if (fulfillmentType.purchaseType.equalsIgnoreCase(purchaseType)) {
                return fulfillmentType;
            }
        }
        // Unmatched purchase types fall back to a DeliveryProvider, whose fulfillment type string
        // must then be a value accepted by byName, or that call throws instead of this method's
        // own message.
        DeliveryProvider provider = DeliveryProvider.byPurchaseType(purchaseType);
        if (provider != null) {
            return FulfillmentType.byName(provider.getFulfillmentType());
        }
        // Reached only when neither the enum nor a DeliveryProvider recognises the purchase type.
        throw new IllegalArgumentException(purchaseType + " is not a supported purchase type for conversion");
    }
}
