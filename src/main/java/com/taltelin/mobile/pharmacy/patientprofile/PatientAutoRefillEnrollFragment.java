/*
 * Shows the auto-refill enrollment form for one patient and hands the edited profile to a host
 * when the user enrolls. The patient comes from the fragment arguments. The pickup and home
 * pharmacies are pushed in through setPickupLocation and are kept across recreation in the
 * instance state. onCreateView builds three presenters and the footer controls over the inflated
 * layout. The contact presenter, the terms checkbox and setPickupLocation all call back into
 * validateAllFields, which enables the enroll button only when every check passes. On enroll, a
 * new profile built from the original is filled from the form and sent to the host with a change
 * tracker and the pickup and home facility codes.
 */
package com.taltelin.mobile.pharmacy.patientprofile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfileChangeTracker;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.pharmacy.domain.ui.PickupLocationPresenter;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.app.TextViewHelper;
import com.taltelin.mobile.validation.ValidatorCallback;

import java.util.ArrayList;
import java.util.List;

public class PatientAutoRefillEnrollFragment extends AbstractFragment implements ValidatorCallback {
    /**
     * The Interface PatientAutoRefillEnrollFragmentHost.
     */
    public interface PatientAutoRefillEnrollFragmentHost {
        /**
         * Invoke an action when the user clicks the enroll button.
         * 
         * @param newlyUpdatedPatientProfile
         *            - A new patient profile object that includes any updated information.
         * @param changeTracker
         *            - A patient profile change tracker that indicates what information was changed
         * @param pickupLoc
         *            - The pickup location code derived from selection status
         * @param homePhLocCode
         *            - The home store location code
         */
        public void onPatientEnrollClick(PatientProfile newlyUpdatedPatientProfile,
                PatientProfileChangeTracker changeTracker, final String pickupLoc,
                final String homePhLocCode);

        /**
         * Invoke an action when the user clicks the termsAndConditionHyperLink
         */
        public void onDisplayTermsAndConditionsClick();
    }

    /**
     * Instance-state keys for the two pharmacies. The patient is not saved here; it is read from
     * the arguments under EXTRA_PATIENT on every onCreate.
     */
    private static final String EXTRA_SELECTED_PICKUP_LOCATION = "EXTRA_SELECTED_PICKUP_LOCATION";
    private static final String EXTRA_HOME_PHARMACY = "EXTRA_HOME_PHARMACY";

    /**
     * Argument key under which buildFragment stores the patient and onCreate reads it back.
     */
    public static final String EXTRA_PATIENT = "EXTRA_PATIENT";

    /**
     * Set only in onCreate. It serves as the baseline for the change tracker and the source for
     * the edited copy built in enrollPatient.
     */
    private PatientProfile patientProfile = null;
    /**
     * Null until a pickup location is set or restored. validateAllFields treats null as the pickup
     * error and keeps enroll disabled.
     */
    private PharmacyDTO pickupLocation = null;
    private PharmacyDTO homePharmacy = null;

    private PatientNamePresenter patientNamePresenter = null;
    private PickupLocationPresenter pickupLocationPresenter = null;
    private PatientContactInfoViewPresenter patientContactInfoView = null;

    private CheckBox termConditionsCheckbox = null;
    private TextView termConditionsText = null;

    private Button enrollButton;
    /**
     * Not saved in instance state, so after recreation it stays null until setHost is called
     * again. enrollPatient skips the callback while it is null.
     */
    private PatientAutoRefillEnrollFragmentHost host = null;

    /**
     * buildFragment
     * 
     * @param patientProfile
     * @return Fragment object
     */
    public static PatientAutoRefillEnrollFragment buildFragment(final PatientProfile patientProfile) {
        final Bundle arguments = new Bundle();
        // Passing the profile through the arguments Bundle lets onCreate read it again whenever
        // the fragment is recreated.
        arguments.putParcelable(EXTRA_PATIENT, patientProfile);

        final PatientAutoRefillEnrollFragment fragment = new PatientAutoRefillEnrollFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Sets pickup location.
     * 
     * @param pickupLoc
     *            -- pharmacy for pickup location
     * @param pickupLocCode
     *            - pickup location code
     */
    public void setPickupLocation(final PharmacyDTO pickupLoc, final String pickupLocCode) {
        // Keeps the current home pharmacy and forwards to the three-argument overload, so the same
        // preconditions apply: the view must already exist and pickupLoc must be non-null.
        setPickupLocation(homePharmacy, pickupLoc, pickupLocCode);
    }

    /**
     * @param homePharmacy
     *            the homePharmacy to set
     */
    public void setHomePharmacy(PharmacyDTO homePharmacy) {
        // Only stores the value. The pickup message is not refreshed until the next
        // setPickupLocation call or view setup.
        this.homePharmacy = homePharmacy;
    }

    /**
     * Convenience method to define pickup and home locations.
     * 
     * @param pickupLoc
     *            the pickupLoc to set
     * @param pickupLocCode
     *            the pickupLocCode to set
     * @param homeLoc
     *            the homeLoc to set
     */
    public void setPickupLocation(PharmacyDTO homeLoc, final PharmacyDTO pickupLoc,
            final String pickupLocCode) {
        homePharmacy = homeLoc;
        pickupLocation = pickupLoc;
        // The supplied code overwrites the facility ID on the passed object itself, so the
        // caller's PharmacyDTO changes too.
        pickupLocation.setFacilityId(pickupLocCode);
        // Both calls use the presenter, checkbox and button created in onCreateView, so this
        // method must not run before the view is built.
        updatePickupLocation();
        validateAllFields();
    }

    /**
     * Updates the visuals for the selected pickup location.
     */
    private void updatePickupLocation() {
        pickupLocationPresenter.displayPickupLocation(pickupLocation);
        if (homePharmacy != null) {
            // The note appears when the pickup differs from the home pharmacy: home ID "0042" with
            // pickup "0107" shows it, and matching IDs hide it. With no home pharmacy, the message
            // is left as it was.
            if (!TextUtils.equals(homePharmacy.getFacilityId(), pickupLocation.getFacilityId())) {
                pickupLocationPresenter.showPickupLocationMessage();
            } else {
                pickupLocationPresenter.hidePickupLocationMessage();
            }
        }
    }

    /**
     * set the Host
     * 
     * @param host
     *            the PatientAutoRefillEnrollFragmentHost
     */
    public void setHost(final PatientAutoRefillEnrollFragmentHost host) {
        this.host = host;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the pharmacies written by onSaveInstanceState. On a fresh start both stay null
        // until a setter is called.
        if (savedInstanceState != null) {
            pickupLocation =
                    (PharmacyDTO) savedInstanceState
                            .getParcelable(EXTRA_SELECTED_PICKUP_LOCATION);

            homePharmacy =
                    (PharmacyDTO) savedInstanceState.getParcelable(EXTRA_HOME_PHARMACY);
        }

        // Read on every create, including after recreation, because buildFragment stored it in the
        // arguments.
        patientProfile = getArguments().getParcelable(EXTRA_PATIENT);
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Null is saved as well, so a restored fragment still shows that no pickup was selected.
        savedInstanceState.putParcelable(EXTRA_SELECTED_PICKUP_LOCATION, pickupLocation);

        savedInstanceState.putParcelable(EXTRA_HOME_PHARMACY, homePharmacy);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view =
                inflater.inflate(R.layout.pharmacy_refills_auto_enroll_patient, container, false);
        // The presenters and footer controls are created here, so setPickupLocation and
        // validateAllFields depend on this having run.
        setupViewControls(view);

        return view;
    }

    @Override
    public void updateActionBar() {
        updateSupportActionBar(getResources().getString(R.string.action_bar_pharmacy_refills_auto_enroll));
    }


    /**
     * Initialize the views for the fragment.
     * 
     * @param view
     *            root view associated with the fragment.
     */
    private void setupViewControls(final View view) {
        // The footer is built last. validateAllFields reads the contact presenter, the terms
        // checkbox and the enroll button, so all of them must exist before a validation runs.
        setupPatientNamePresenter(view);
        setupPickupLocationPresenter(view);
        setupPatientContactInfoPresenter(view);
        setupFooterSection(view);
    }

    /**
     * Initialize the patient name field.
     * 
     * @param view
     *            root view associated with the fragment.
     */
    private void setupPatientNamePresenter(final View view) {
        // The name is first and last name joined by one space, so "Jane" and "Doe" give "Jane
        // Doe".
        final String patientName = patientProfile.getFirstName() + " " + patientProfile.getLastName();

        patientNamePresenter = new PatientNamePresenter(view);
        patientNamePresenter.setPatientName(patientName);

    }

    /**
     * Initialize the pickup location field.
     * 
     * @param view
     *            root view associated with the fragment.
     */
    private void setupPickupLocationPresenter(final View view) {
        pickupLocationPresenter = new PickupLocationPresenter(view);
        // The hosting activity must implement PickupLocationPresenterHost; otherwise this cast
        // throws ClassCastException when the view is created.
        pickupLocationPresenter.setHost((PickupLocationPresenter.PickupLocationPresenterHost) getActivity());

        // A pickup restored from saved state is shown again, and the home comparison is redone.
        // Otherwise the presenter shows its prompt to choose a location.
        if (pickupLocation != null) {
            updatePickupLocation();
        } else {
            pickupLocationPresenter.displaySelectionNewLocation();
        }
    }

    /**
     * Initialize the patient contact information section.
     * 
     * @param view
     *            root view associated with the fragment.
     */
    private void setupPatientContactInfoPresenter(final View view) {
        patientContactInfoView = new PatientContactInfoViewPresenter(view, patientProfile);
        // The fields are filled before the validators exist. The presenter's listeners skip a null
        // callback, so populating the form triggers no validation here.
        patientContactInfoView.fillContactData();
        // Passing this fragment routes every validator and notification listener back into
        // validateAllFields.
        patientContactInfoView.setupContactValidators(this);
    }

    /**
     * Initialize the controls at the bottom of the screen.
     * 
     * @param rootView
     *            - root view for the fragment
     */
    private void setupFooterSection(final View rootView) {
        setupTermConditionsCheckbox(rootView);
        setupEnrollButton(rootView);
    }

    /**
     * Initialize the terms and conditions checkbox.
     * 
     * @param rootView
     *            - root view for the fragment
     */
    private void setupTermConditionsCheckbox(final View rootView) {
        termConditionsText =
                (TextView) rootView.findViewById(R.id.pharmacy_auto_refill_enroll_terms_text_id);
        // Builds the terms sentence with the link-portion string as the tappable part; tapping it
        // asks the host to show the terms.
        TextViewHelper.createThemedTappableTextView(termConditionsText,
                R.string.pharmacy_profile_auto_enroll_accept_terms_and_conditions,
                R.string.pharmacy_profile_auto_enroll_accept_terms_and_conditions_link_portion,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        host.onDisplayTermsAndConditionsClick();
                    }
                });

        termConditionsCheckbox =
                (CheckBox) rootView.findViewById(R.id.pharmacy_auto_refill_enroll_terms_accept);
        // Acceptance is one of the four conditions for enrolling, so every toggle revalidates the
        // whole form.
        termConditionsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               validateAllFields();
            }
        });
    }

    private void setupEnrollButton(final View rootView) {
        enrollButton =
                (Button) rootView.findViewById(R.id.pharmacy_auto_refill_enroll_button_id);

        enrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                enrollPatient();
            }
        });
    }

    /**
     * Enroll patient in auto-enroll pharmacy service.
     */
    private void enrollPatient() {
        // Edits go onto a new profile built from patientProfile, so the original is not written to
        // here and stays the baseline for the tracker.
        final PatientProfile newlyUpdatedPatientProfile = new PatientProfile(patientProfile);

        // Get the user's specified auto-refill notification entries and update the patient profile.
        patientContactInfoView.updateModifiedContactInfo(newlyUpdatedPatientProfile);
        // Contact info is written before the notification preferences. Both read the current form
        // state, not the saved profile.
        patientContactInfoView.updateModifiedNotityPrefs(newlyUpdatedPatientProfile);
        
        PatientProfileChangeTracker profileChangeTracker =
        		new PatientProfileChangeTracker(patientProfile);
        // The boolean result is discarded; only the tracker object is passed on to the host.
        profileChangeTracker.isProfileChanged(newlyUpdatedPatientProfile);
        
        String homePhLocCode = null; // Home pharmacy code 
        // The home code stays null when there is no home pharmacy or it has no facility ID.
        if((homePharmacy != null) && (homePharmacy.getFacilityId() != null)) {
    		homePhLocCode = homePharmacy.getFacilityId();	
    	}
        
        if (host != null) {
        	// The pickup facility ID is read directly, so a pickup location must be set before
        	// enrolling. validateAllFields keeps the button disabled while it is null.
        	host.onPatientEnrollClick(newlyUpdatedPatientProfile, profileChangeTracker,
                                      pickupLocation.getFacilityId(), homePhLocCode);
        }
    }

    @Override
    public void validateAllFields() {
        // Create empty error list for ADA messages
        final List<String> adaErrorMessages = new ArrayList<String>();

        // Each failed check adds its own accessibility message, so the button describes every
        // problem at once. For example, no pickup and an unchecked box give two messages.
        final boolean pickupLocationValid = (pickupLocation != null);
        // Check pickup location, add ADA error if necessary
        if (!pickupLocationValid) {
            adaErrorMessages.add(getResources().getString(R.string.ada_pharmacy_auto_refill_pickup_error));
        }

        // Combines the email, home and mobile validators. Those exist only after
        // setupContactValidators has run.
        final boolean contactInfoValid = patientContactInfoView.isFormValid();
        // Check contact info, add ADA error if necessary
        if (!contactInfoValid) {
            adaErrorMessages.add(getResources().getString(R.string.ada_pharmacy_auto_refill_phone_error));
        }

        // Check auto-refill notifications selection, add ADA error if necessary
        final boolean isNotificationValid =
                patientContactInfoView.validateAutoRefillNotifications();
        if (!isNotificationValid) {
            adaErrorMessages.add(getResources().getString(R.string.ada_pharmacy_auto_refill_notification_error));
        }

        // Check if terms and conditions box is checked, add ADA error if necessary
        boolean termsAndDisclaimerValid = termConditionsCheckbox.isChecked();
        if (!termsAndDisclaimerValid) {
            adaErrorMessages.add(getResources().getString(R.string.ada_pharmacy_auto_refill_terms_error));
        }

        // Is everything valid?
        boolean fullyValidated =
                pickupLocationValid && contactInfoValid && isNotificationValid
                        && termsAndDisclaimerValid;
        // When the form is valid, the button's spoken description is the "done" string; otherwise
        // it is the combined error text.
        if (fullyValidated) {
            enrollButton.setContentDescription(getResources().getString(R.string.common_done));
        } else {
            // Get complete form error message as combination of individual errors
            String completeErrorMsg =
                    GeneralUtil
                            .generateCompleteErrorMessage(adaErrorMessages, getResources().getString(R.string.ada_form_errors), null, null, ". ");

            // GeneralUtil receives the message list, the ada_form_errors heading and ". " as the
            // separator to build this description.
            enrollButton.setContentDescription(completeErrorMsg);
        }
        // The enabled state follows the same result as the description, so both always agree after
        // a validation pass.
        enrollButton.setEnabled(fullyValidated);
    }

    @Override
    public String getAnalyticsPageName() {
        return null;
    }

    @Override
    public String getAnalyticsFeatureName() {
        return null;
    }
}
