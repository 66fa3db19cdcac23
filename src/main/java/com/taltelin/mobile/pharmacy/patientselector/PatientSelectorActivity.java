package com.taltelin.mobile.pharmacy.patientselector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a pharmacy account holder choose which of the account's patients the next screen is about,
 * then opens that screen. With one patient or none there is nothing to choose, and the next screen
 * opens at once.
 */
public class PatientSelectorActivity extends BasePharmacyFragmentActivity {

    private static final String EXTRA_NEXT_STEP_INTENT = "EXTRA_NEXT_STEP_INTENT";

    /**
     * @param nextStepIntent the screen to open for the chosen patient
     */
    public static Intent buildIntent(Context context, Intent nextStepIntent) {
        Intent intent = new Intent(context, PatientSelectorActivity.class);
        intent.putExtra(EXTRA_NEXT_STEP_INTENT, nextStepIntent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceDrawerIconWithBackButton();
        setTitle(R.string.pharmacy_patient_selector_title);

        final List<PatientProfile> patients = getPharmacyUserRepo().getPatientProfiles();
        if (patients == null || patients.size() <= 1) {
            choosePatient(0);
            return;
        }

        List<String> names = new ArrayList<String>();
        for (PatientProfile patient : patients) {
            names.add(((patient.getFirstName() == null ? "" : patient.getFirstName()) + " "
                    + (patient.getLastName() == null ? "" : patient.getLastName())).trim());
        }
        ListView patientList = new ListView(this);
        patientList.setId(R.id.pharmacy_patient_selector_list);
        patientList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        patientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choosePatient(position);
            }
        });
        ((ViewGroup) findViewById(R.id.content_container)).addView(patientList,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void choosePatient(int index) {
        getPharmacyUserRepo().setPatientProfileIndexBeingUsed(index);
        PharmacyPreferences.setPharmacyPatientSelected(getTaltelinContext(), index);
        Intent nextStep = getIntent().getParcelableExtra(EXTRA_NEXT_STEP_INTENT);
        if (nextStep != null) {
            startActivity(nextStep);
        }
        finish();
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
        return "prescription history";
    }
}
