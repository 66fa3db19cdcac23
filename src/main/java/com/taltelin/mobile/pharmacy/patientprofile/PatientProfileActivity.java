package com.taltelin.mobile.pharmacy.patientprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.patientprofile.address.PatientProfileAddressesBillingActivity;
import com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsActivity;

/**
 * The pharmacy patient's profile: the personal details (name, gender, date of birth, insurance,
 * allergies) of the patient being used, and the ways to the contact information, the shipping
 * addresses and the payment cards.
 */
public class PatientProfileActivity extends BasePharmacyFragmentActivity {

    public static Intent buildPatientProfileIntent(Context context) {
        return new Intent(context, PatientProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceDrawerIconWithBackButton();
        setTitle(R.string.pharmacy_menu_patient_profile);

        View profileView = LayoutInflater.from(this).inflate(R.layout.pharmacy_patient_profile,
                (ViewGroup) findViewById(R.id.content_container), true);

        PatientProfile patient = getPharmacyUserRepo().getPatientProfileCacheBeingUsed();
        View detailsView = profileView.findViewById(R.id.pharmacy_patient_profile_details);
        TextView noProfileText = (TextView) profileView.findViewById(R.id.pharmacy_patient_profile_none);
        if (patient == null) {
            detailsView.setVisibility(View.GONE);
            noProfileText.setVisibility(View.VISIBLE);
            return;
        }
        noProfileText.setVisibility(View.GONE);
        new PersonalDetailsPresenter(detailsView).fillPersonalDetailData(patient);

        profileView.findViewById(R.id.pharmacy_patient_profile_contacts).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(PatientProfileContactsActivity.buildActivity(PatientProfileActivity.this));
                    }
                });
        profileView.findViewById(R.id.pharmacy_patient_profile_addresses).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(PatientProfileAddressesBillingActivity
                                .buildAddressesActivity(PatientProfileActivity.this));
                    }
                });
        profileView.findViewById(R.id.pharmacy_patient_profile_billing).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(PatientProfileAddressesBillingActivity
                                .buildBillingInfosActivity(PatientProfileActivity.this));
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        return "patient profile";
    }
}
