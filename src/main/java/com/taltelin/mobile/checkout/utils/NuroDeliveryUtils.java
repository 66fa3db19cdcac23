package com.taltelin.mobile.checkout.utils;

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

/**
 * Util class for Nuro Delivery support functions
 */
public class NuroDeliveryUtils {

    /**
     * Check for the store to show or hide the Nuro delivery info
     * @param taltelinContext
     *          the Taltelin context
     * @param store
     *          the current store user selected
     * @return true if the Nuro feature flag is true AND the store is in the eligible list
     */
    public static boolean checkForShowNuroDeliveryStore(
            @NotNull TaltelinContext taltelinContext, ShoppingLocationDetails store) {
        // Checked despite the @NotNull annotation, so a null context returns false.
        if (taltelinContext != null) {
            String storeIds = ConfigurationClient.getBootstrapFeatureToggleValue(taltelinContext,
                    BootstrapFeatureWrapper.BootstrapFeature.NURO_DELIVERY);
            if (store != null && storeIds != null) {
                // The id is division number followed by store number, both written out without
                // separators.
                String currentStoreId = String.format("%s%s",
                        store.getDivisionNumber(), store.getStoreNumber());
                // The list is split on any non-alphanumeric separator, and only a whole id in
                // the list counts as eligible.
                return Arrays.asList(storeIds.split("[^A-Za-z0-9]+")).contains(currentStoreId);
            }
        }

        return false;
    }
}
