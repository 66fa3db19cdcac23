/*
 * Shows the order confirmation step of the add-prescription flow. buildIntent packs the
 * prescription model, the chosen card and the chosen address into intent extras. onCreate unpacks
 * them and passes them to a single OrderConfirmationFragment as its arguments. Pressing back goes
 * to the pharmacy home screen instead of the previous step.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionModel;
import com.taltelin.mobile.pharmacy.domain.patient.BillingInfo;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;

/*
 * Receives {@link AddPrescriptionModel} as parcelable, initialize the Model with
 * the parcelable and loads the fragment.
 */
public class OrderConfirmationActivity extends BasePharmacyFragmentActivity {

    public static final String CARD_SELECTED = "selectedCard";
    public static final String ADDRESS_SELECTED = "selectedAddress";

    OrderConfirmationFragment orderConfirmationFragment;

    private AddPrescriptionModel model;
    private BillingInfo selectedCardInfo;
    private PPSRXAddress ppsrxAddress;

    /**
     * The model key is a string literal that onCreate and the fragment's arguments also use, so
     * all three must stay equal. Card and address use the shared constants.
     */
    public static Intent buildIntent(final Context context, AddPrescriptionModel model, BillingInfo selectedCard, PPSRXAddress ppsrxAddress) {
        Intent intent = new Intent(context, OrderConfirmationActivity.class);
        intent.putExtra("rx.add.prescription.model", model);
        intent.putExtra(CARD_SELECTED, selectedCard);
        intent.putExtra(ADDRESS_SELECTED, ppsrxAddress);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            model = extras.getParcelable("rx.add.prescription.model");
            selectedCardInfo = extras.getParcelable(CARD_SELECTED);
            ppsrxAddress = extras.getParcelable(ADDRESS_SELECTED);
        }
        loadFragment();
    }

    private void loadFragment() {
        // After a configuration change the fragment is still attached under the tag "Primary", so
        // it is reused rather than added a second time. Only a first creation builds one from the
        // extras, whose fields stay null if the intent carried none.
        orderConfirmationFragment = (OrderConfirmationFragment) FragmentHelper.getFragmentByTag(this, "Primary");
        if (orderConfirmationFragment == null) {
            orderConfirmationFragment = OrderConfirmationFragment.buildFragment(this.model, this.selectedCardInfo, this.ppsrxAddress);
            FragmentHelper.addFragmentToActivity(this, orderConfirmationFragment, "Primary");
        }

    }
    @Override
    public String getFragmentAnalyticsFeatureName() {
        return "add prescription";
    }

    /*
     * Intercepts back press and takes the user to the pharmacy home screen.
     */
    @Override
    public void onBackPressed() {
        Intent homeActivity = PharmacyHomeActivity.buildPharmacyHomeActivity(this);
        // CLEAR_TOP with SINGLE_TOP reuses a running home instance and closes the activities above
        // it, so the earlier add-prescription screens are not returned to. The super call then
        // finishes this activity.
        homeActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homeActivity);
        super.onBackPressed();
    }
}
