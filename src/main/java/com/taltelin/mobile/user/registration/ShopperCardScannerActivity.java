package com.taltelin.mobile.user.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.barcode.BarcodeCaptureActivity;

import me.dm7.barcodescanner.zbar.Result;

public class ShopperCardScannerActivity extends BarcodeCaptureActivity {

    /**
     * @param context - the context used to build the intent
     * @return create an intent that lauches this activity to capture a shopper card number from a barcode
     */
    public static Intent buildShopperCardScannerActivityIntent(Context context) {
        Intent intent = new Intent(context, ShopperCardScannerActivity.class);
        intent.putExtra("EXTRA_FEATURE_NAME",
                "my account");
        intent.putExtra("EXTRA_MODE", "MODE_SHOPPER_CARD");
        return intent;
    }

    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
    }

    @Override
    public void onScanResult(Result result) {

        String shopperCardNumber = result.getContents();
        // strips a single leading 0 from the shopper card number
        if (shopperCardNumber.startsWith("0")) {
            shopperCardNumber = shopperCardNumber.substring(1);
        }
        // returns the result to the caller as data
        Intent returnIntent = new Intent();
        // The caller receives the number together with the barcode format name as the result
        // extras.
        returnIntent.putExtra("EXTRA_RESULT", shopperCardNumber);
        returnIntent.putExtra("EXTRA_RESULT_FORMAT",
                result.getBarcodeFormat().getName());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
