package com.taltelin.mobile.util.app;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.model.Store;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;

/**
 * Store helpers for the screens: the name a store is shown under, and how the current shopping
 * context narrows what the item lists show.
 */
public final class StoreUtil {

    private StoreUtil() {
    }

    /**
     * The name a store is shown under: its vanity name, else its local name; empty without either.
     */
    public static String getStoreTitle(@Nullable TaltelinStore store) {
        if (store == null) {
            return "";
        }
        return firstNonEmpty(store.getVanityName(), store.getLocalName());
    }

    /**
     * The name the destination store of a shopping context is shown under: the store's vanity name,
     * else its facility name; empty without a store.
     */
    public static String getStoreTitle(@Nullable ShoppingLocationDetails shoppingLocationDetails) {
        if (shoppingLocationDetails == null || shoppingLocationDetails.getStore() == null) {
            return "";
        }
        Store store = shoppingLocationDetails.getStore();
        return firstNonEmpty(store.getVanityName(), store.getFacilityName());
    }

    private static String firstNonEmpty(String first, String second) {
        if (!TextUtils.isEmpty(first)) {
            return first;
        }
        return second != null ? second : "";
    }

    /**
     * Whether the given store is the destination store of the current shopping context.
     */
    public static boolean isShoppingContext(TaltelinContext taltelinContext, @Nullable TaltelinStore store) {
        if (store == null) {
            return false;
        }
        ShoppingLocationDetails destination =
                taltelinContext.getComponent(StoreManagerComponent.class).getCurrentDestinationLocation();
        return destination != null
                && TextUtils.equals(destination.getDivisionNumber(), store.getDivisionNumber())
                && TextUtils.equals(destination.getStoreNumber(), store.getStoreNumber());
    }

    /**
     * Whether item lists show only the items the current store carries: so when the user shops
     * for pickup at a store.
     */
    public static boolean filterAvailableInStore(TaltelinContext taltelinContext) {
        ShoppingContext context = currentShoppingContext(taltelinContext);
        return context != null && FulfillmentType.ELVETRO.toString().equals(context.getShipmentType());
    }

    /**
     * The fulfillment type item lists are narrowed to: the shipment type of the current shopping
     * context, or null (no narrowing) without a valid one.
     */
    @Nullable
    public static String getFulfillmentTypesToFilter(TaltelinContext taltelinContext) {
        ShoppingContext context = currentShoppingContext(taltelinContext);
        return context != null ? context.getShipmentType() : null;
    }

    @Nullable
    private static ShoppingContext currentShoppingContext(TaltelinContext taltelinContext) {
        ShoppingContext context = taltelinContext.getComponent(StoreManagerComponent.class).getCurrentShoppingContext();
        return ShoppingContextUtils.isValid(context) ? context : null;
    }
}
