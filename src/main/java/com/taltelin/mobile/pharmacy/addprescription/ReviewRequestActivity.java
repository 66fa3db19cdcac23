/*
 * Hosts the review step of adding a prescription. It reads the model, the chosen billing card and
 * the chosen address from its intent and passes all three to one review fragment. The model is
 * also written to saved state, though onCreate reads all three values only from the intent extras.
 * The up button acts as back.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;
import com.taltelin.mobile.pharmacy.domain.patient.BillingInfo;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;

public class ReviewRequestActivity extends BasePharmacyFragmentActivity {

    /**
     * Retrieved or created in loadFragment under the "Primary" tag.
     */
    ReviewRequestFragment reviewRequestFragment;


    private AddPrescriptionModel model;
    /**
     * Extra keys for the billing info and the address; the model uses the same key as the other
     * add-prescription screens.
     */
    public static final String CARD_SELECTED = "selectedCard";
    public static final String ADDRESS_SELECTED = "selectedAddress";
    private PPSRXAddress ppsrxAddress;
    private BillingInfo selectedCardInfo;

    public static Intent buildIntent(Context context, AddPrescriptionModel model, BillingInfo billingInfo, PPSRXAddress ppsrxAddress) {
        Intent intent = new Intent(context, ReviewRequestActivity.class);
        intent.putExtra("rx.add.prescription.model", model);
        intent.putExtra(CARD_SELECTED, billingInfo);
        intent.putExtra(ADDRESS_SELECTED, ppsrxAddress);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceDrawerIconWithBackButton();
        Bundle extras = getIntent().getExtras();
        // Without extras, all three values stay null and the fragment is built with nulls.
        if (extras != null) {
            model = extras.getParcelable("rx.add.prescription.model");
            selectedCardInfo = extras.getParcelable(CARD_SELECTED);
            ppsrxAddress = extras.getParcelable(ADDRESS_SELECTED);
        }
        loadFragment();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle state) {
        state.putParcelable("rx.add.prescription.model", model);
        super.onSaveInstanceState(state);
    }

    private void loadFragment() {
        reviewRequestFragment = (ReviewRequestFragment) FragmentHelper.getFragmentByTag(this,
                "Primary");
        // A fragment already found under the tag is reused, so recreating the activity does not
        // add a second one.
        if (reviewRequestFragment == null) {
            reviewRequestFragment = ReviewRequestFragment.buildFragment(model, selectedCardInfo, ppsrxAddress);
            FragmentHelper.addFragmentToActivity(this, reviewRequestFragment, "Primary");
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up button behaves exactly like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        return "add prescription";
    }
}
