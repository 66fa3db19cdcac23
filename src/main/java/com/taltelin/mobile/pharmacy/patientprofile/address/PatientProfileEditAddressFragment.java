/*
 * Shows an editable form for one address of the cached patient profile, fills it from that address
 * and saves changes through the host activity. The address index comes from the fragment arguments
 * and is kept in saved state across recreation. In onCreate it picks the address out of the repo's
 * cached profile. validateAllFields, the ValidatorCallback method, rebuilds an address from the
 * screen and stores its details in updatedAddressDetails. Save is enabled only when the form is
 * valid and differs from the cached address. A tap on Save writes those details into the cache,
 * asks the host to send them, updates the shared-address cache when flagged and posts an analytics
 * event.
 */
package com.taltelin.mobile.pharmacy.patientprofile.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.profile.PharmacyProfileSaveEvent;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddressDetails;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.util.app.StateSpinnerUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.validation.FullAddressValidator;
import com.taltelin.mobile.validation.StateOrProvinceValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

public class PatientProfileEditAddressFragment extends AbstractFragment implements
		StateOrProvinceValidator.StateOrProvinceSelectedCallback, ValidatorCallback {

	/**
	 * Shared key for the arguments bundle, the saved state and the activity's intent extras.
	 */
	public static final String EXTRA_INDEX = "EXTRA_INDEX";
	/**
	 * Assigned in onAttach; handleSaveButtonTap does nothing while it is null.
	 */
	public PatientProfileEditAddressFragmentHost host;
	private static final String LOG_TAG = "PatientProfileEditAddressFragment";

	/**
	 * Spinner position of the state; it is set from the cached address when the screen is filled
	 * and read back from the spinner when an address is rebuilt.
	 */
	private int stateSelectedIndex;
	private EditText address1Field;
	private EditText address2Field;
	private EditText cityField;
	private EditText zipCodeField;
	private Spinner stateSpinner;

	@BindView(R.id.saveButton)
	protected Button mSaveButton;

	private int addressIndexToProcess;
	private PPSRXAddress addressToProcess;
	private FullAddressValidator fullAddressValidator;

	/**
	 * Details built by the latest generateAddressFromScreenContents call. handleSaveButtonTap
	 * stores this object in the cache, so a save needs a prior validation pass that reached the
	 * rebuild.
	 */
	private PPSRXAddressDetails updatedAddressDetails;

	public static PatientProfileEditAddressFragment buildFragment(int addressIndex) {

		Bundle paramsBundle = new Bundle();
		paramsBundle.putInt(EXTRA_INDEX, addressIndex);
		PatientProfileEditAddressFragment myFragment = new PatientProfileEditAddressFragment();
		myFragment.setArguments(paramsBundle);

		return myFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// Fails at once with a message naming the activity if it does not implement the host
			// interface.
			host = (PatientProfileEditAddressFragmentHost) activity;
		}
		catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement PatientProfileEditAddressFragmentHost");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v(LOG_TAG, "onCreate invoked");

		super.onCreate(savedInstanceState);

		// After recreation the saved index wins; on first creation it comes from the arguments set
		// in buildFragment.
		if (savedInstanceState == null) {
			addressIndexToProcess = getArguments().getInt(EXTRA_INDEX);
		} else {
			addressIndexToProcess = savedInstanceState.getInt(EXTRA_INDEX);
		}

		Log.v(LOG_TAG, "onCreate received addressIndex:" + addressIndexToProcess);

		// Reads from the repo's current cached profile; the index must lie within its address
		// list.
		addressToProcess =
				getPharmacyUserRepo().getPatientProfileCacheBeingUsed().getAddresses()
						.get(addressIndexToProcess);

		Log.v(LOG_TAG, "onCreate processing addressObject:" + addressIndexToProcess);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.pharmacy_patient_profile_address_edit, container,
				false);

		// Binding must come first, because initializeScreen disables mSaveButton.
		ButterKnife.bind(this, view);

		setupViewControls(view);

		initializeScreen(inflater.getContext(), addressToProcess);
		setupValidators();

		return view;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		Log.v(LOG_TAG, "onSaveInstanceState invoked");

		super.onSaveInstanceState(outState);

		outState.putInt(EXTRA_INDEX, addressIndexToProcess);
	}

	@Override
	public void updateActionBar() {
	}

	private void setupViewControls(View view) {
		address1Field = (EditText) view.findViewById(R.id.address1);
		address2Field = (EditText) view.findViewById(R.id.address2);
		cityField = (EditText) view.findViewById(R.id.city);
		stateSpinner = (Spinner) view.findViewById(R.id.stateOrProvince);
		zipCodeField = (EditText) view.findViewById(R.id.zip);
	}

	@OnClick(R.id.saveButton)
	protected void saveButtonClicked() {
		if (mSaveButton.isEnabled()) {
			handleSaveButtonTap();
		}
	}

	private void initializeScreen(Context context, PPSRXAddress addressBeingProcessed) {

		PPSRXAddressDetails addressDetailsObject = addressBeingProcessed.getAddressDetails();

		address1Field.setText(addressDetailsObject.getAddressLine1());
		address2Field.setText(addressDetailsObject.getAddressLine2());
		cityField.setText(addressDetailsObject.getCity());

		// The state abbreviation is turned into a spinner position by StateSpinnerUtil.
		stateSelectedIndex = StateSpinnerUtil.getStateIndexByAbbreviation(context,
				addressDetailsObject.getState());

		Log.v(LOG_TAG, "initializeScreen setting Spinner entry for abbreviation:"
				+ addressDetailsObject.getState() + " to index:" + stateSelectedIndex);

		stateSpinner.setSelection(stateSelectedIndex);

		zipCodeField.setText(addressDetailsObject.getZipCode());

		// Save starts disabled, so a form that was never changed cannot be saved.
		mSaveButton.setEnabled(false);
	}

	private void setupValidators() {
		// This fragment is passed twice, once as the state-selected callback and once as the
		// validator callback.
		fullAddressValidator =
				new FullAddressValidator(address1Field, address2Field, cityField, stateSpinner,
						this, zipCodeField, null, true, this);
	}

	@Override
	public void validateAllFields() {
		// Returns early while the button is not yet bound.
		if (mSaveButton == null) {
			return;
		}

		String tempDescription = getString(R.string.ada_save_button);

		// Disabled first, so every path that does not enable it leaves it off.
		mSaveButton.setEnabled(false);

		if (isFormValid()) {
			PPSRXAddress addressGenerated = generateAddressFromScreenContents();

			// A valid but unchanged form stays unsaveable; the comparison relies on
			// PPSRXAddress.equals.
			if (!addressToProcess.equals(addressGenerated)) {
				mSaveButton.setEnabled(true);
			}
			else {
				mSaveButton.setEnabled(false);
			}

			mSaveButton.setContentDescription(tempDescription);
		}
		else {
			// An invalid form gets the error texts before the save label in the content
			// description.
			tempDescription = buildADAText() + tempDescription;
			mSaveButton.setContentDescription(tempDescription);
		}
	}

	private boolean isFormValid() {

		boolean answer = fullAddressValidator.isValid();

		Log.v(LOG_TAG, "isFormValid:" + answer);

		return answer;
	}

	private String buildADAText() {
		StringBuilder builder = new StringBuilder();
		builder.append(getString(R.string.ada_form_errors));

		// Its only caller is the invalid branch, so this check repeats the validation that just
		// failed.
		if (!fullAddressValidator.isValid()) {
			builder.append(getString(R.string.ada_pharmacy_auto_refill_address_error));
		}

		return builder.toString();
	}

	private void handleSaveButtonTap() {
		if (host != null) {
			Log.v(LOG_TAG, "handleSaveButtonTap invoked");

			
			PPSRXAddress addressToUpdate = getPharmacyUserRepo().getPatientProfileCacheBeingUsed().getAddresses().get(addressIndexToProcess); 
			PPSRXAddressDetails addressDetailsSaved =
			addressToUpdate.getAddressDetails();
			
			// The form has no name field, so the address name is carried over from the cached
			// details.
			updatedAddressDetails.setAddressName(addressDetailsSaved.getAddressName());	

			// The cache is updated before the host is called; the activity's error path restores
			// it from its pre-edit profile.
			getPharmacyUserRepo().getPatientProfileCacheBeingUsed().getAddresses()
					.get(addressIndexToProcess).setAddressDetails(updatedAddressDetails);
			
			addressToUpdate.setAddressDetails(updatedAddressDetails);
			
			host.updateTheAddress(addressToUpdate,	addressIndexToProcess);
			
			// Shared addresses are also pushed into the repo's shared-address cache.
			if(addressToUpdate.getSharedAddress()){
				getPharmacyUserRepo().updateSharedAddressCache(addressToUpdate);
			}

			PharmacyProfileSaveEvent event = new PharmacyProfileSaveEvent();
			event.post();

		}
	}

	private PPSRXAddress generateAddressFromScreenContents() {

		// Refreshes the stored position from the spinner so the state and country match what the
		// screen shows.
		stateSelectedIndex = stateSpinner.getSelectedItemPosition();

		String stateAbbreviation =
				StateSpinnerUtil.getSelectedStateOrProvinceAbbreviation(stateSpinner.getContext(),
						stateSelectedIndex);

		String country =
				StateSpinnerUtil.getCountryFromIndex(stateSpinner.getContext(),
						stateSelectedIndex);

		Log.v(LOG_TAG, "generateAddressFromScreenContents stateSelectedIndex/stateAbbreviation/country:"
				+ stateSelectedIndex + "/" + stateAbbreviation + "/" + country);

		PPSRXAddress addressToReturn = new PPSRXAddress();
		
		// Kept in a field as a side effect; handleSaveButtonTap later uses it.
		updatedAddressDetails = new PPSRXAddressDetails();

		updatedAddressDetails.setAddressLine1(address1Field.getText().toString());
		updatedAddressDetails.setAddressLine2(address2Field.getText().toString());
		updatedAddressDetails.setCity(cityField.getText().toString());
		updatedAddressDetails.setState(stateAbbreviation);
		updatedAddressDetails.setZipCode(zipCodeField.getText().toString());
		updatedAddressDetails.setCountry(country);

		addressToReturn.setAddressDetails(updatedAddressDetails);

		return addressToReturn;
	}

	@Override
	public void selectedStateOrProvince() {
		// A change of state reruns only the zip check in the validator.
		fullAddressValidator.revalidateZip();
	}

	/**
	 * Resolved from the context on each call, with no cached reference.
	 */
	protected PharmacyUserRepo getPharmacyUserRepo() {
		return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
	}

	public interface PatientProfileEditAddressFragmentHost {
		void updateTheAddress(PPSRXAddress addressInCache, int addressIndex);
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "patient profile";
	}

	@Override
	public String getAnalyticsPageName() {
		return "patient profile";
	}

	@Override
	public int getAnalyticsSuite() {
		return 1;
	}
}
