package com.taltelin.mobile.pharmacy.newprescriptionhistory;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.patient.UserRelationship;
import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.PrescriptionHistory;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.patientselector.PatientSelectorActivity;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * New Prescription History Fragment
 * This is the new Prescription History Fragment, using
 * the new MVP paradigm. This fragment displays the Prescription History
 * list. It is the view class portion of the MVP pattern.
 */
public class NewPrescriptionHistoryFragment extends AbstractFragment implements NewPrescriptionHistoryView {

	private static final String LOG_TAG = NewPrescriptionHistoryFragment.class.getSimpleName();

	/**
	 * Presenter of the MVP paradigm.
	 */
	private NewPrescriptionHistoryPresenter newPrescriptionHistoryPresenter;

	/**
	 * List of prescriptions passed in via the fragment arguments and managed as internal
	 * variable across the fragment lifecycle.
	 */
	private ArrayList<PrescriptionHistory> prescriptions;

	/**
	 * Pharmacy user repo
	 */
	private PharmacyUserRepo pharmacyUserRepo;

	/**
	 * Patient profile
	 */
	private PatientProfile patientProfile;

	/**
	 * All items recycler view
	 */
	public RecyclerView allItems;

	/**
	 * No items linear layout
	 */
	public LinearLayout noItems;

	/**
	 * New prescription history adapter
	 */
	public NewPrescriptionHistoryAdapter newPrescriptionHistoryAdapter;

	/**
	 * Patient name
	 */
	private TextView emptyTextViewPatientName;

	/**
	 * Patient relationship type
	 */
	private TextView emptyTextViewPatientType;

	/**
	 * Patient DOB
	 */
	private TextView emptyTextViewPatientDob;

	/**
	 * Factory method for creating this fragment and initializing arguments.
	 *
	 * @param prescriptions
	 *            the prescriptions to display.
	 * @return the new instance of the fragment.
	 */
	public static NewPrescriptionHistoryFragment buildFragment(ArrayList<PrescriptionHistory> prescriptions) {
		// The same "EXTRA_HISTORY_TRANSACTIONS" key is read back in onCreate and written in
		// onSaveInstanceState, so all three must stay identical.
		final Bundle bundledArguments = new Bundle();
		bundledArguments.putParcelableArrayList("EXTRA_HISTORY_TRANSACTIONS", prescriptions);
		final NewPrescriptionHistoryFragment fragment = new NewPrescriptionHistoryFragment();
		fragment.setArguments(bundledArguments);
		return fragment;
	}

	@Override
	@CallSuper
	public void onCreate(@Nullable Bundle savedInstanceState) {
		Log.v(LOG_TAG, "onCreate invoked");

		super.onCreate(savedInstanceState);
		newPrescriptionHistoryPresenter = new NewPrescriptionHistoryPresenterImpl();

		// The host activity must be a BasePharmacyFragmentActivity, or this cast throws a
		// ClassCastException when the fragment is created.
		pharmacyUserRepo = ((BasePharmacyFragmentActivity)getActivity()).getPharmacyUserRepo();
		patientProfile = pharmacyUserRepo.getPatientProfileCacheBeingUsed();

		// On a first launch the list comes from the factory arguments; after a recreation it comes
		// from the state saved in onSaveInstanceState. Both paths call size(), so a null list
		// fails here.
		if (savedInstanceState == null) {
			prescriptions = getArguments().getParcelableArrayList("EXTRA_HISTORY_TRANSACTIONS");
			Log.v(LOG_TAG, "onCreate with null savedInstanceState processing list of size:"+prescriptions.size());
		} else {
			prescriptions = savedInstanceState.getParcelableArrayList("EXTRA_HISTORY_TRANSACTIONS");
			Log.v(LOG_TAG, "onCreate with non-null savedInstanceState processing list of size:"+prescriptions.size());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.v(LOG_TAG, "onSaveInstanceState invoked with list of size:"+prescriptions.size());
		// Saving the list under the argument key lets onCreate restore it without rebuilding it
		// from the arguments.
		outState.putParcelableArrayList("EXTRA_HISTORY_TRANSACTIONS", prescriptions);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Log.v(LOG_TAG, "onCreateView invoked");

		// The root is passed but not attached, because the fragment manager adds the returned view
		// to the container itself.
		View view = inflater.inflate(R.layout.pharmacy_new_prescription_history_items, container, false);

		//
		// Patient Selector
		//
		RelativeLayout patientSelector = (RelativeLayout)view.findViewById(R.id.patientSelectorId);

		//
		// All Items
		//
		allItems = (RecyclerView)view.findViewById(R.id.allItemsId);

		//
		// No Items
		//
		noItems = (LinearLayout)view.findViewById(R.id.noItemsId);

		emptyTextViewPatientName = (TextView)view.findViewById(R.id.patientNameId);
		// The "gender" view id is reused here to show the relationship type, not the gender.
		emptyTextViewPatientType = (TextView)view.findViewById(R.id.genderId);
		emptyTextViewPatientDob = (TextView)view.findViewById(R.id.dobId);

		//
		// Add click listener for Patient Selector
		//
		patientSelector.setOnClickListener(
			new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					//
					// Build Intent for Prescription History
					//
					Intent nextStepActivityIntent = NewPrescriptionHistoryActivity.buildIntent(
							getContext()
					);

					//
					// Build Intent for Patient Selector
					//
					Intent patientSelectorIntent = PatientSelectorActivity.buildIntent(
							getContext(),
							nextStepActivityIntent
					);

					//
					// Navigate to Patient Selector
					//
					getActivity().startActivity(patientSelectorIntent);
				}
			}
		);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		Log.v(LOG_TAG, "onViewCreated invoked");
		super.onViewCreated(view, savedInstanceState);
		// The list can only be shown once onCreateView has bound allItems, noItems and the
		// empty-state text views.
		showList(prescriptions);
	}

	@Override
	public String getAnalyticsPageName() {
		return "prescription history";
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "prescription history";
	}

	@Override
	public int getAnalyticsSuite() {
		return 1;
	}

	@Override
	public void updateActionBar() {
	}

	/**
	 * Show list
	 * @param prescriptions the prescriptions
	 */
	@Override
	public void showList(List<PrescriptionHistory> prescriptions) {
		//
		// If null or empty list
		//
		if ( (prescriptions == null) || (prescriptions.size() == 0) ) {
			Log.v(LOG_TAG, "showList processing empty list");

			// In the empty state, the patient's name, relationship type and date of birth are
			// shown in the no-items layout, and the recycler view is hidden.
			allItems.setVisibility(View.GONE);

			noItems.setVisibility(View.VISIBLE);

			emptyTextViewPatientName.setText(
					PatientProfile.capitalizeFirstCharacterOfName(patientProfile.getFirstName())
							+ " " +
							PatientProfile.capitalizeFirstCharacterOfName(patientProfile.getLastName())
			);
			emptyTextViewPatientType.setText(
					UserRelationship.getTypeTranslation(patientProfile)
			);
			emptyTextViewPatientDob.setText(
					patientProfile.getDateOfBirth()
			);
		//
		// Non-empty list
		//
		} else {
			//
			// Generate prescription list with appropriate headers
			//
			List<PrescriptionHistory> list = newPrescriptionHistoryPresenter.generateListWithHeaders(this.prescriptions);

			// The presenter always adds three header entries: patient, recent and past. For
			// example, 5 prescriptions give a list of 8 entries, and the log reports 3 headers.
			Log.v(LOG_TAG, "showList processing list of prescriptions:"+this.prescriptions.size()+"  headers:"+(list.size()-this.prescriptions.size()));

			noItems.setVisibility(View.GONE);

			allItems.setVisibility(View.VISIBLE);
			// A RecyclerView draws nothing without a layout manager, so one is set each time
			// before the adapter.
			allItems.setLayoutManager(
					new LinearLayoutManager(
							getActivity()
					)
			);
			// The adapter receives the list with the header entries mixed in, not the raw
			// prescriptions.
			newPrescriptionHistoryAdapter = new NewPrescriptionHistoryAdapter(
					getActivity(),
					pharmacyUserRepo,
					pharmacyUserRepo.getPatientProfileCacheBeingUsed(),
					list
			);
			allItems.setAdapter(newPrescriptionHistoryAdapter);
		}
	}
}
