/*
 * Shows a single refill event in a PrescriptionDetailItemFragment. Callers, such as the rows in
 * PrescriptionDetailFragment, build the launch intent with one of the two builders, which store
 * the parcelable RefillEvent and a feature string. onCreate reads both from the intent, and
 * loadFragment then attaches the fragment variant matching the feature string, reusing a fragment
 * already attached under the "Primary" tag.
 */
package com.taltelin.mobile.pharmacy.prescriptiondetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.RefillEvent;
import com.taltelin.mobile.util.log.Log;

/**
 * Activity that goes with a PrescriptionDetailItemFragment.
 *
 */
public class PrescriptionDetailItemActivity extends BasePharmacyFragmentActivity {
    public static final String LOG_TAG = "PrescriptionDetailItemActivity";
    private static final String EXTRA_ANALYTICS_FEATURE = "EXTRA_ANALYTICS_FEATURE";

    /**
     * Public key under which the builders store the RefillEvent parcelable and onCreate reads it
     * back.
     */
    public static final String EXTRA_REFILL_EVENT = "EXTRA_REFILL_EVENT";

    private PrescriptionDetailItemFragment prescriptionDetailItemFragment;

    private RefillEvent refillEvent;
    private String featureName;


    public static Intent buildIntentForRefills(Context context, RefillEvent refillEvent) {
        Intent intent = new Intent(context, PrescriptionDetailItemActivity.class);
        intent.putExtra(EXTRA_REFILL_EVENT, refillEvent);
        intent.putExtra(EXTRA_ANALYTICS_FEATURE, "refills");
        return intent;
    }

    public static Intent buildIntentForRefillsHistory(Context context, RefillEvent refillEvent) {
        Intent intent = new Intent(context, PrescriptionDetailItemActivity.class);
        intent.putExtra(EXTRA_REFILL_EVENT, refillEvent);
        intent.putExtra(EXTRA_ANALYTICS_FEATURE, "prescription history");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pharmacy_prescription_detail_item_actionbar_title);

        // Read before loadFragment, which passes it to the fragment factory method.
        refillEvent = getIntent().getExtras().getParcelable(EXTRA_REFILL_EVENT);
        Log.v(LOG_TAG, "onCreate refillEvent being processed productName <" + refillEvent.getProductName() + ">");
        // Set before loadFragment, which chooses the fragment variant from it.
        featureName = getIntent().getExtras().getString(EXTRA_ANALYTICS_FEATURE);
        Log.v(LOG_TAG, "onCreate processing featureName <" + featureName + ">");

        // Replaces the title set above, so this string is the one shown.
        setTitle(R.string.pharmacy_prescription_detail_item_fill_screen_title_text);

        Log.v(LOG_TAG, "onCreate received refillEvent: " + refillEvent.getProductName() + " / " +
                refillEvent.getFillDate() + " / " + refillEvent.getAmountPaidByPatient());

        loadFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadFragment() {
        // Reusing the fragment tagged "Primary" stops recreation from adding a second one; a new
        // fragment gets the refillEvent read from the intent in onCreate.
        prescriptionDetailItemFragment = (PrescriptionDetailItemFragment)
                FragmentHelper.getFragmentByTag(this, "Primary");
        if (prescriptionDetailItemFragment == null) {
            // Only the exact string "refills" selects the refills variant; the history builder's
            // "prescription history", or any other value, selects the history variant.
            if (featureName.equals("refills")) {
                prescriptionDetailItemFragment = PrescriptionDetailItemFragment.buildFragmentForRefills(refillEvent);
            } else {
                prescriptionDetailItemFragment = PrescriptionDetailItemFragment.buildFragmentForHistory(refillEvent);
            }
            FragmentHelper.addFragmentToActivity(this, prescriptionDetailItemFragment, "Primary");
        }
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        return null;
    }
}
