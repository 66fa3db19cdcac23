/*
 * Maps each delivery provider to three strings: a name used for lookup and by toString, a
 * fulfillment type, and a purchase type. Callers get a provider from text either by name, which
 * throws when nothing matches, or by purchase type, which returns null instead. Both lookups
 * compare case-insensitively and walk values() in declaration order.
 */
package com.taltelin.mobile.checkout.domain;

import android.support.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

/**
 * Determines whether the delivery provider is Taltelin Home Delivery or Instacart
 */
public enum DeliveryProvider {
    HomeDelivery("HomeDelivery", "HomeDelivery", "Delivery"),
    /**
     * Shares the fulfillment type "HomeDelivery" with HomeDelivery, so only the name and the
     * purchase type tell the two apart.
     */
    InstacartDelivery("InstacartDelivery", "HomeDelivery", "Instacart");

    private final String deliveryProvider;
    private final String mFulfillmentType;
    private final String mPurchaseType;

    DeliveryProvider(String deliveryProvider, String fulfillmentType, String purchaseType) {
        this.deliveryProvider = deliveryProvider;
        mFulfillmentType = fulfillmentType;
        mPurchaseType = purchaseType;
    }

    @Override
    public final String toString() {
        return deliveryProvider;
    }

    public final String getFulfillmentType() {
        return mFulfillmentType;
    }

    public final String getPurchaseType() {
        return mPurchaseType;
    }

    public final boolean equalsString(String otherName) {
        return deliveryProvider.equalsIgnoreCase(otherName);
    }

    /**
     * Example: "instacartdelivery" returns InstacartDelivery. A null text matches nothing, because
     * equalsIgnoreCase returns false for null, so it reaches the throw.
     */
    public static DeliveryProvider byName(@NotNull String text) {
        for ( DeliveryProvider deliveryProvider : DeliveryProvider.values()) {
            if (deliveryProvider.equalsString(text)) {
                return deliveryProvider;
            }
        }
        throw new IllegalArgumentException(text + " is not a supported type of Delivery Provider");
    }

    public static DeliveryProvider byPurchaseType(@NonNull String purchaseType) {
        for ( DeliveryProvider deliveryProvider : DeliveryProvider.values()) {
            if (deliveryProvider.mPurchaseType.equalsIgnoreCase(purchaseType)) {
                return deliveryProvider;
            }
        }
        // Example: "instacart" matches InstacartDelivery, while an unknown purchase type falls
        // through to this null.
        return null;
    }
}
