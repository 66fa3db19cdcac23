/*
 * Finds the patient-name text view in a given layout and shows a name in it. Its accessibility
 * description is a fixed prefix string followed by that name.
 */
package com.taltelin.mobile.pharmacy.patientprofile;

import android.view.View;
import android.widget.TextView;

import com.taltelin.mobile.R;

/**
 * The Class PatientNamePresenter.
 */
public class PatientNamePresenter {

    private TextView patientNameTextView = null;

    /**
     * Instantiates a new patient name view.
     * 
     * @param view
     *            the view
     */
    public PatientNamePresenter(View view) {
       // The view passed in must contain pharmacy_patientname_textview; the setter uses the field
       // without a null check.
       patientNameTextView =
               (TextView) view.findViewById(R.id.pharmacy_patientname_textview);
    }
    
    /**
     * Gets the patient name text view.
     * 
     * @return the patientNameTextView
     */
    public TextView getPatientNameTextView() {
        return patientNameTextView;
    }

    /**
     * Sets the displayed patient name and its content description.
     * 
     * @param patientName
     *            the patient name
     */
    public void setPatientName(String patientName) {
        patientNameTextView.setText(patientName);
        // The prefix resource and the name are joined with no separator, so any spacing must come
        // from the resource text.
        patientNameTextView.setContentDescription(patientNameTextView.getContext().getString(R.string.ada_pharmacy_patient_name)+ patientName);
    }
}
