/*
 * Fills a personal-details panel of a patient profile from a PatientProfile. The constructor takes
 * the panel's root view, keeps its context and looks up each TextView and the allergies layout
 * once. fillPersonalDetailData then writes the name, gender text, date of birth, insurance status
 * and allergies into those views. The allergies region has two forms: a single text line for zero
 * or one allergy, or a layout with a count and an underlined link for two or more, where the link
 * opens PatientProfileAllergiesActivity with the whole list.
 */
package com.taltelin.mobile.pharmacy.patientprofile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.patient.UserRelationship;
import com.taltelin.mobile.pharmacy.patientprofile.allergies.PatientProfileAllergiesActivity;
import com.taltelin.mobile.util.log.Log;

import java.util.List;

/**
 * A collaborator class handling setup and population of patient profile personal details regions
 * for us along with other presentation logic that we would not want to see in our view.
 */
public class PersonalDetailsPresenter {

    private static final String LOG_TAG = "PersonalDetailsPresenter";

    private TextView patientName;
    private TextView genderField;
    private TextView dobField;
    private TextView insuranceField;
    /**
     * Only one of the two allergy forms is visible at a time: singleAllergiesText for zero or one
     * allergy, or multipleAllergiesLayout with its count text and link for two or more.
     */
    private TextView singleAllergiesText;
    private LinearLayout multipleAllergiesLayout;
    private TextView multipleAllergiesText;
    private TextView multipleAllergiesLink;

    /**
     * Context of the panel's root view, used to read string resources and to start the allergies
     * screen.
     */
    private Context myContext;

    public PersonalDetailsPresenter(View personalDetailsView) {
        Log.v(LOG_TAG, "constructor invoked");
        myContext = personalDetailsView.getContext();
        setupPersonalInfoFields(personalDetailsView);
    }


    /**
     * Each call overwrites every field, and each allergy branch sets both visibilities, so the
     * same presenter can be filled again with another profile.
     */
    public void fillPersonalDetailData(PatientProfile patientProfile) {
        Log.v(LOG_TAG, "fillPersonalDetailData invoked");

        // 'patientProfile' should never be null here so no validation.

        // Set patient name field.
        String firstName = PatientProfile.capitalizeFirstCharacterOfName(patientProfile.getFirstName());
        String lastName = PatientProfile.capitalizeFirstCharacterOfName(patientProfile.getLastName());
        // First and last name are joined with one space after each has gone through
        // capitalizeFirstCharacterOfName.
        patientName.setText(firstName + " " + lastName);

        // Set gender field.
        String genderText = UserRelationship.getTypeTranslation(patientProfile);
        genderField.setText(genderText);

        // Set DoB field.
        String dateOfBirthText = patientProfile.getDateOfBirth();
        // The date of birth is shown exactly as the profile returns it; no formatting happens
        // here.
        dobField.setText(dateOfBirthText);

        setupInsuranceInfoSection(patientProfile);

        setupAllergiesSection(patientProfile);

    }

    /**
     * Shows only whether insurance is on file, choosing one of two string resources from
     * hasInsuranceInfo; no insurance details are displayed.
     */
    private void setupInsuranceInfoSection(PatientProfile patientProfile) {
        String insuranceStatusText;

        // Set Insurance field.
        if (patientProfile.hasInsuranceInfo()) {
            insuranceStatusText = myContext.getResources().getString(
                    R.string.pharmacy_profile_personal_details_insurance_on_file_text);
        } else {
            insuranceStatusText = myContext.getResources().getString(
                    R.string.pharmacy_profile_personal_details_insurance_not_on_file_text);
        }
        insuranceField.setText(insuranceStatusText);
    }

    private void setupAllergiesSection(final PatientProfile patientProfile) {
        final List<String> patientAllergies = patientProfile.getAllergies();
        // If the allergies list is null or empty.
        if (patientAllergies == null || patientAllergies.size() == 0) {
            // Ensure the single allergies text layout is shown and the multi-allergies layout
            // is hidden, then we display "None" text.
            singleAllergiesText.setVisibility(View.VISIBLE);
            // The hidden state must be set explicitly, since an earlier fill with two or more
            // allergies may have left the multiple layout visible.
            multipleAllergiesLayout.setVisibility(View.GONE);
            singleAllergiesText.setText(myContext.getResources().getString(
                    R.string.pharmacy_profile_personal_details_no_allergies));
        } else if (patientAllergies.size() == 1) {
            // Ensure the single allergies text layout is shown and the multi-allergies layout
            // is hidden.
            singleAllergiesText.setVisibility(View.VISIBLE);
            multipleAllergiesLayout.setVisibility(View.GONE);

            // Set the allergies text value.
            singleAllergiesText.setText(patientAllergies.get(0).toString());

        } else {
            // Ensure the single allergies text layout is hidden.
            singleAllergiesText.setVisibility(View.GONE);

            // Set the multiple allergies layout values.
            multipleAllergiesLayout.setVisibility(View.VISIBLE);
            String format = myContext.getResources().getString(
                    R.string.pharmacy_profile_personal_details_multiple_allergies_text);
            // The count is passed as a string into the resource format, so with three allergies
            // String.valueOf(3) supplies "3" as the format's argument.
            multipleAllergiesText.setText(String.format(format, String.valueOf(patientAllergies
                    .size())));
            // The link's paint flags are taken from the date-of-birth field and the underline flag
            // is ORed in, so the link is drawn underlined.
            multipleAllergiesLink.setPaintFlags(dobField.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
            // The listener captures the final list from this fill call, so a click opens the
            // allergies that were shown when it was set.
            multipleAllergiesLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.v(LOG_TAG, "setupAllergiesSection processing onClick to display allergies:"
                            + patientAllergies.size());

                    Intent intent = PatientProfileAllergiesActivity.buildIntent(myContext,
                            patientAllergies);
                    myContext.startActivity(intent);
                }
            });
        }
    }


    /**
     * Each id must resolve in the passed view to the cast widget type, otherwise the cast here or
     * a later setText fails.
     */
    private void setupPersonalInfoFields(View personalDetailsView) {
        patientName = (TextView) personalDetailsView.findViewById(R.id.patient_name);
        genderField = (TextView) personalDetailsView.findViewById(R.id.pharmacy_profile_gender);
        dobField = (TextView) personalDetailsView.findViewById(R.id.pharmacy_profile_dob);
        insuranceField = (TextView) personalDetailsView.findViewById(R.id.pharmacy_profile_insurance);
        singleAllergiesText = (TextView) personalDetailsView.findViewById(R.id.pharmacy_profile_allergies);
        multipleAllergiesLayout = (LinearLayout) personalDetailsView
                .findViewById(R.id.pharmacy_profile_multiple_allergies_layout_id);
        multipleAllergiesText = (TextView) personalDetailsView
                .findViewById(R.id.pharmacy_profile_multiple_allergies_text_id);
        multipleAllergiesLink = (TextView) personalDetailsView
                .findViewById(R.id.pharmacy_profile_multiple_allergies_link_id);

    }

}
