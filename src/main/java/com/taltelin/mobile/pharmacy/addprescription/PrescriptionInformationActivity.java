/*
 * Hosts the prescription-entry step of adding a prescription. It takes the add-prescription model
 * from its launching intent and hands it to a single prescription-information fragment, which does
 * the editing. The up button acts as back.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;

public class PrescriptionInformationActivity extends BasePharmacyFragmentActivity {

    PrescriptionInformationFragment prescriptionInformationFragment;
    AddPrescriptionModel model;

    /**
     * The extra key is the same one the fragment uses for its arguments and its saved state.
     */
    public static Intent buildIntent(Context context, AddPrescriptionModel model) {
        Intent intent = new Intent(context, PrescriptionInformationActivity.class);
        intent.putExtra("rx.add.prescription.model", model);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceDrawerIconWithBackButton();
        Bundle extras = getIntent().getExtras();
        // Without extras the model stays null, and the fragment then starts from an empty model,
        // because its getModel creates one when none is set.
        if (extras != null) {
            model = extras.getParcelable("rx.add.prescription.model");
        }
        loadFragment();
    }

    private void loadFragment() {
        prescriptionInformationFragment = (PrescriptionInformationFragment) FragmentHelper.getFragmentByTag(this,
                "Primary");
        // A fragment already found under the "Primary" tag is reused, so recreating the activity
        // does not add a second copy on top.
        if (this.prescriptionInformationFragment == null) {
            prescriptionInformationFragment = PrescriptionInformationFragment.buildFragment(model);
            FragmentHelper.addFragmentToActivity(this, prescriptionInformationFragment,
                    "Primary");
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
