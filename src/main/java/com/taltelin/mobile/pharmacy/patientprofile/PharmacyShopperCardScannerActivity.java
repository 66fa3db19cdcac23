package com.taltelin.mobile.pharmacy.patientprofile;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.barcode.BarcodeCaptureActivity;

/**
 * Handles launching of barcode scanner
 */
public class PharmacyShopperCardScannerActivity extends BarcodeCaptureActivity {

    /**
     * Builds the intent for this activity
     *
     * @param context The context
     * @return The intent to start the activity
     */
    public static Intent buildPharmacyShopperCardScannerActivityIntent(Context context) {
        // The two extras are read by the barcode capture base class as plain string keys, so these
        // literals must match what it expects.
        Intent intent = new Intent(context, PharmacyShopperCardScannerActivity.class);
        intent.putExtra("EXTRA_FEATURE_NAME", "Pharmacy");
        intent.putExtra("EXTRA_MODE", "MODE_SHOPPER_CARD");
        return intent;
    }

    /**
     * Returns the navigation menu item selected for this screen.
     */
    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        // Item 17 marks which navigation entry shows as selected while scanning.
        return ApplicationNavigationFactory
                .getApplicationNavigationItemById(17);
    }
}
