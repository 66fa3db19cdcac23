package com.taltelin.mobile.pharmacy.refillsauto;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.refillsauto.adapter.AutoRefillsListViewAdapter;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The main body fragment of the auto refills activity. Contains the patient
 * drop down menu and auto refills list
 */
public class AutoRefillsFragment extends AbstractFragment implements AdapterView.OnItemSelectedListener {

    /**
     * for log tag
     */
    private static final String LOG_TAG = "AutoRefillsFragment";

    /**
     * Extra parameter for passing patient list data
     */
    private static final String EXTRA_PATIENT_LIST_KEY = "EXTRA_PATIENT_LIST_KEY";

    /**
     * Extra parameter for the spinner index of the patient
     */
    private static final String EXTRA_PATIENTRELATIONSHIP_LIST_INDEX_KEY =
            "EXTRA_PATIENTRELATIONSHIP_LIST_INDEX_KEY";

    /**
     * Extra parameter for passing list of refills
     */
    private static final String EXTRA_PRESCRIPTION_LIST_KEY = "EXTRA_PRESCRIPTION_LIST_KEY";

    /**
     * List of patient profiles
     */
    List<PatientProfile> patientProfiles = null;

    /**
     * Current patient chosen from the drop down menu
     */
    private PatientProfile selectedPatient = null;

    /**
     * Current index of the spinner's patient
     */
    private int selectedPatientIndex = 0;

    /**
     * List of prescriptions/refills save the currently loaded list of refills
     */
    List<PrescriptionRefill> refillsList = null;

    /**
     * Host for the fragment
     */
    private AutoRefillsFragmentHost host = null;

    /**
     * The empty view to display if the list is empty.
     */
    private ViewGroup emptyViewLayout;

    /**
     * The spinner of the patient
     */
    private Spinner patientListSpinner;

    /**
     * The list view for refills data
     */
    private ListView autoRefillsListView;

    /**
     * Adapter handling the data of the list view
     */
    private AutoRefillsListViewAdapter autoRefillsAdapter;

    /**
     * The layout for enrolled patients
     */
    private FrameLayout autoRefillsAutoRefillsEnabledLayout;

    /**
     * The layout for not enrolled patients
     */
    private LinearLayout autoRefillsAutoRefillsNotEnabledLayout;

    /**
     * The button for patient that is not enrolled to enroll the user
     */
    private Button autoRefillsAutoRefillsNotEnabledButton;

    /**
     * The text view for number of available prescriptions found
     */
    private TextView autoRefillsAvailablePrescriptionsTextView;

    /**
     * Host for this fragment to use
     */
    public interface AutoRefillsFragmentHost {
        /**
         * patient on the drop down menu is selected
         * @param newPatientSelection The newly selected patient
         */
        void onPatientSelected(PatientProfile newPatientSelection);

        /**
         * Callback for enrolling
         * @param patientProfile The patient profile
         */
        void onPatientEnrollSelected(PatientProfile patientProfile);
    }

    /**
     * @return instance of this fragment.
     */
    public static AutoRefillsFragment buildAutoRefillsFragment() {
        // Plain constructor with no arguments; data arrives later through the setters or from
        // saved state.
        return new AutoRefillsFragment();
    }

    /**
     * Sets the patient filter
     * @param patientProfiles The patient profiles
     */
    public void setPatientFilterList(List<PatientProfile> patientProfiles) {
        this.patientProfiles = patientProfiles;
        // The first profile is chosen at once because the spinner's first onItemSelected compares
        // against selectedPatient. An empty list fails here.
        this.selectedPatient = patientProfiles.get(0);
        fillPatientListSpinnerData(patientProfiles);
    }

    /**
     * Sets the auto refill data fills the list view with data
     * @param refillsList The list of refills
     */
    public void setAutoRefillData(List<PrescriptionRefill> refillsList) {
        this.refillsList = refillsList;
        fillListViewWithData(refillsList);
    }

    /**
     * gets list of refills the currently loaded list of prescription.
     * @return The list of prescription/refills
     */
    public List<PrescriptionRefill> getRefills() {
        return refillsList;
    }

    /**
     * Sets the host of this fragment
     * @param host The host of this fragment
     */
    public void setHost(AutoRefillsFragmentHost host) {
        this.host = host;
    }

    /**
     * Getter for the selected patient
     * @return The patient whom is currently selected in the dropdown menu
     */
    public PatientProfile getSelectedPatient() {
        return selectedPatient;
    }

    /**
     * Restores fragment state
     * @param savedInstanceState The bundle containing fragment state from
     *            previous life
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            extractExtrasFromSavedState(savedInstanceState);
        }
    }

    /**
     * Displays the patient/refill screen
     * @param inflater The LayoutInflater
     * @param container The container view to attach the fragment
     * @param savedInstanceState the saved bundle
     * @return The resulting view for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pharmacy_refills_auto_list, container, false);
        setupViewControls(view);
        restoreFragmentState(savedInstanceState);

        return view;
    }

    /**
     * Set the action title of this App
     */
    @Override
    public void updateActionBar() {
        updateSupportActionBar(this.getResources().getString(R.string.action_bar_pharmacy_refills_auto));
    }

    /**
     * Saves fragment's current state so that fragment can be reused
     * @param outState Bundle with state data
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (patientProfiles != null) {
            outState.putParcelableArrayList(EXTRA_PATIENT_LIST_KEY, new ArrayList<PatientProfile>(
                    patientProfiles));
        }
        // The spinner position is saved rather than the patient, and restoreFragmentState uses it
        // to find the selected patient again in the restored list.
        outState.putInt(EXTRA_PATIENTRELATIONSHIP_LIST_INDEX_KEY, patientListSpinner.getSelectedItemPosition());
        if (refillsList != null) {
            outState.putParcelableArrayList(EXTRA_PRESCRIPTION_LIST_KEY, new ArrayList<PrescriptionRefill>(refillsList));
        }
    }

    /**
     * Extracts current fragment state from saved bundle
     * @param savedInstanceState The bundle with saved data
     */
    private void extractExtrasFromSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            patientProfiles = savedInstanceState.getParcelableArrayList(EXTRA_PATIENT_LIST_KEY);
            selectedPatientIndex =
                    savedInstanceState.getInt(EXTRA_PATIENTRELATIONSHIP_LIST_INDEX_KEY);
            refillsList = savedInstanceState.getParcelableArrayList(EXTRA_PRESCRIPTION_LIST_KEY);
        }
    }

    /**
     * Finds child resources of this view by ID and assigns them to view fields
     * @param view The view with child resources
     */
    private void setupViewControls(View view) {
        setupPatientSpinner(view);
        setupEnrollmentMessage(view);
        setupListView(view);

    }

    /**
     * Sets up the patient spinner
     * @param view The resulting view from the fragment
     */
    private void setupPatientSpinner(View view) {
        patientListSpinner = (Spinner) view.findViewById(R.id.spinnerPharmacyPatientFilter);
        patientListSpinner.setOnItemSelectedListener(this);

    }

    /**
     * Listener for when item uses clicks on the dropdown menu and changes
     * selection
     * @param parent Parent view of the AdapterView
     * @param view The view that was clicked
     * @param position The position of the item selected
     * @param id The Row ID
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedPatientIndex = position;

        // The saved index and the patient list have to match; restoring uses this same index.
        PatientProfile newPatientSelection = patientProfiles.get(position);

        // The spinner fires onItemSelected when its adapter is set, even with no user action.
        // Comparing patient numbers stops that call from reloading the same patient and clearing
        // the save state.
        if (!selectedPatient.getPatientNumber().equals(newPatientSelection.getPatientNumber())) {

            selectedPatient = newPatientSelection;
            if (host != null) {
                host.onPatientSelected(selectedPatient);
            }
        }
    }

    /**
     * OnItemSelected abstract method
     * @param arg0 The adapter view
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Sets up the list view by connecting it to its empty view and assigns data
     * to the list view
     * @param view The resulting view of the fragment
     */
    private void setupListView(View view) {
        emptyViewLayout = (ViewGroup) view.findViewById(android.R.id.empty);
        TextView noItemsFoundTextView = (TextView) view
                .findViewById(R.id.textViewNoRefillsMessage);
        noItemsFoundTextView.setText(R.string.pharmacy_refills_auto_noitemsfound_messages);
        // The padding is in raw pixels, not dp.
        noItemsFoundTextView.setPadding(30, 0, 30, 0);

        autoRefillsListView = (ListView) view.findViewById(android.R.id.list);
        // The list shows the empty view whenever its adapter has no items.
        autoRefillsListView.setEmptyView(emptyViewLayout);
    }

    /**
     * Sets up the enrollment message
     * @param view The resulting view from the fragment
     */
    private void setupEnrollmentMessage(View view) {
        autoRefillsAutoRefillsEnabledLayout = (FrameLayout) view.findViewById(R.id.pharmacy_auto_refill_enrolled_layout_id);
        autoRefillsAutoRefillsNotEnabledLayout = (LinearLayout) view.findViewById(R.id.pharmacy_auto_refill_not_enrolled_layout_id);
        autoRefillsAvailablePrescriptionsTextView = (TextView) view.findViewById(R.id.pharmacy_auto_refill_available_prescriptions_id);
        autoRefillsAutoRefillsNotEnabledLayout.setVisibility(View.GONE);
        autoRefillsAutoRefillsNotEnabledButton = (Button) view.findViewById(R.id.pharmacy_auto_refill_enroll_button_id);
        autoRefillsAutoRefillsNotEnabledButton.setOnClickListener(new View.OnClickListener() {

            /**
             * {@inheritDoc}
             */
            @Override
            public void onClick(View view) {
                // The host is not null-checked here, so setHost must be called before the user can
                // press enroll.
                host.onPatientEnrollSelected(selectedPatient);
            }
        });
    }

    /**
     * Restores fragment state from saved instance values
     * @param savedInstanceState The bundle with saved data from previous life
     */
    private void restoreFragmentState(Bundle savedInstanceState) {
        // Restoring needs the profile list; a refills list still loading when the state was saved
        // is left out, and fillListViewWithData skips a null one.
        if (savedInstanceState != null && hasRefillsData()) {
            fillPatientListSpinnerData(patientProfiles);
            // The patient is taken from the saved spinner index, since the patient object itself
            // is not saved.
            this.selectedPatient = patientProfiles.get(selectedPatientIndex);
            fillListViewWithData(refillsList);
            showDataPerIfEnrolledInAutoRefill(getActivity(), selectedPatient.getEnrolledForAutoRefill());
        }
    }

    /**
     * Checks if fragment object holds the data a restore needs
     * @return True if fragment has the patient profiles
     */
    private boolean hasRefillsData() {
        return patientProfiles != null;
    }

    /**
     * converts the patient profiles list to strings and assigns it to the
     * spinner
     * @param profiles The list of patient profiles
     */
    private void fillPatientListSpinnerData(List<PatientProfile> profiles) {

        String[] patientProfileList = PatientProfile.getPatientProfileList(profiles);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.pharmacy_refills_patient_spinner_selected_item, patientProfileList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        patientListSpinner.setAdapter(dataAdapter);

    }

    /**
     * assigns data to the listview
     * @param refillsList The list to fill with data
     */
    private void fillListViewWithData(List<PrescriptionRefill> refillsList) {

        // The check reads the field, not the parameter. Callers set the field to the same list
        // first, so a null list leaves the previous adapter in place.
        if (this.refillsList != null) {
            autoRefillsAdapter = new AutoRefillsListViewAdapter(getActivity(),
                    0, refillsList);
            // The adapter reports toggle changes to the activity directly, so the hosting activity
            // must implement AutoRefillEnrollmentToggle or this cast fails.
            autoRefillsAdapter.setAutoRefillEnrollmentToggleHost((AutoRefillsListViewAdapter.AutoRefillEnrollmentToggle) getActivity());
            autoRefillsListView.setEmptyView(emptyViewLayout);
            Log.v(LOG_TAG, "number of refills:" + this.refillsList.size());
            if (this.refillsList.size() > 0) {
                autoRefillsAvailablePrescriptionsTextView.setVisibility(View.VISIBLE);
            }
            else {
                autoRefillsAvailablePrescriptionsTextView.setVisibility(View.GONE);
            }
            autoRefillsListView.setAdapter(autoRefillsAdapter);
            // A new adapter is created on every call, which drops any toggle state kept in the old
            // one.
            autoRefillsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows data on the auto refills list form the patient selected, if they
     * are not enrolled for auto fill, it does not list their data
     * @param context The context of this fragment
     * @param isEnrolled Whether the current patient is enrolled
     */
    public void showDataPerIfEnrolledInAutoRefill(Context context, boolean isEnrolled) {
        if (isEnrolled) {
            autoRefillsAutoRefillsEnabledLayout.setVisibility(View.VISIBLE);
            autoRefillsAutoRefillsNotEnabledLayout.setVisibility(View.GONE);
        } else {
            autoRefillsAutoRefillsEnabledLayout.setVisibility(View.GONE);
            autoRefillsAutoRefillsNotEnabledLayout.setVisibility(View.VISIBLE);
            // The empty view is detached for patients who are not enrolled, so the no items
            // message does not show under the enroll prompt. The enrolled branch does not reattach
            // it; fillListViewWithData does that on the next load.
            autoRefillsListView.setEmptyView(null);
            emptyViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @return a string to be used for analytics
     */
    @Override
    public String getAnalyticsFeatureName() {
        return "auto refill";
    }

    /**
     * @return String to be used for analytics
     */
    @Override
    public String getAnalyticsPageName() {
        return "auto refill selection";
    }
}
