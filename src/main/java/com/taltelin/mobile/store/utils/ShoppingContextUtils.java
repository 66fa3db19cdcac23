/*
 * Builds ShoppingContext objects from a TaltelinStore and checks whether a ShoppingContext is
 * complete. Both builders first turn the TaltelinStore into a Store through mapToStore. They then
 * pass the current time, the Store's division and store numbers, a zip code and the Store itself
 * to a ShoppingContext constructor. The plain builder takes the zip code from the Store address's
 * postal code and passes no shipment type, while the other builder takes both the shipment type
 * and the zip code from the caller. isValid walks the context's location, destination and
 * fulfillment and returns true only when every value it reads is non-null.
 */
package com.taltelin.mobile.store.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.Store;

import java.util.Date;

public class ShoppingContextUtils {

    /**
     * Build ShoppingContext from Store information.
     */
    public static ShoppingContext buildTempShoppingContext(@NonNull TaltelinStore taltelinStore) {
        // The Store's address must be non-null, since its postal code is read with no check.
        Store store = mapToStore(taltelinStore);
        return new ShoppingContext(new Date(), store.getDivisionNumber(), store.getStoreNumber(),
                store.getAddress().getPostalCode(), store);
    }

    /**
     * Build ShoppingContext from Location and Store information.
     */
    public static ShoppingContext buildTempShoppingContextWithShipmentTypeAndZipCode(@NonNull TaltelinStore taltelinStore, @NonNull String shipmentType,
                                                                                    @Nullable String zipCode) {
        // A null zipCode is accepted here, but isValid rejects a context whose shipment type is
        // the HOME_DELIVERY string unless its destination zip code is non-null.
        Store store = mapToStore(taltelinStore);
        return new ShoppingContext(new Date(), store.getDivisionNumber(), store.getStoreNumber(), zipCode, store, shipmentType);
    }

    /**
     * Map {@link TaltelinStore} to {@link Store}.
     */
    public static Store mapToStore(TaltelinStore taltelinStore) {
        // The argument order must match the Store constructor. The boolean false and the distance
        // 0.0 are fixed values that are never copied from the TaltelinStore.
        return new Store(taltelinStore.getAddress(), taltelinStore.getBannerKey(), taltelinStore.isCommunityRewardsEnabled(),
                taltelinStore.getStoreDepartments(), taltelinStore.getLocalName(),
                taltelinStore.getStoreHours(), taltelinStore.getLocation(), taltelinStore.getDivisionNumber(),
                false, taltelinStore.getStoreOpenStatus(), taltelinStore.getStoreOpenText(),
                taltelinStore.getStorePhoneNumber(), 0.0, taltelinStore.getStoreNumber(),
                Store.Type.fromCode(taltelinStore.getStoreType()), taltelinStore.getVanityName(), taltelinStore.getNonMobileStoreType(),
                taltelinStore.isLockerPickupAvailable());
    }

    /**
     * Checks if given ShoppingContext contains valid Destination and Fulfillment data.
     */
    public static boolean isValid(ShoppingContext shoppingContext) {
        // The order of these checks matters, because each null check guards the getter chain after
        // it and && stops at the first false. For example, a null location returns false before
        // getDestination is ever called. The zip code is required only for home delivery: with the
        // shipment type equal to FulfillmentType.HOME_DELIVERY.toString() and a null destination
        // zip, the result is false, while any other shipment type skips that check.
        return shoppingContext != null
                && shoppingContext.getLocation() != null
                && shoppingContext.getShipmentType() != null
                && shoppingContext.getLocation().getDestination() != null
                && shoppingContext.getLocation().getFulfillment() != null
                && shoppingContext.getLocation().getDestination().getDivisionNumber() != null
                && shoppingContext.getLocation().getDestination().getStoreNumber() != null
                && shoppingContext.getLocation().getDestination().getStore() != null
                && (!shoppingContext.getShipmentType().equals(FulfillmentType.HOME_DELIVERY.toString())
                    || shoppingContext.getLocation().getDestination().getZipCode() != null)
                && shoppingContext.getLocation().getFulfillment().getStoreNumber() != null
                && shoppingContext.getLocation().getFulfillment().getDivisionNumber() != null;
    }
}
