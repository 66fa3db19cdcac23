/*
 * Shows the edit screen for one address of a patient profile and sends the edited address to a
 * background service for saving. The launching intent carries the address index and the profile as
 * it was before any edit. onCreate copies both into static fields so the static listener class can
 * reach them. The fragment writes the edit into the repo's cached profile and then calls
 * updateTheAddress, which shows a progress dialog and starts the save service with a handler
 * registered under a tag. On success the activity finishes; on error a message is shown and the
 * cached address details are restored from the pre-edit profile, and afterwards the dialog is
 * hidden.
 */
package com.taltelin.mobile.pharmacy.patientprofile.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.MobilePharmacyResponse;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddressDetails;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.service.is.PatientProfilesIntentService;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

public class PatientProfileEditAddressActivity extends BasePharmacyFragmentActivity implements
		PatientProfileEditAddressFragment.PatientProfileEditAddressFragmentHost {

	/**
	 * Key under which the save request's handler is registered, so the reply reaches
	 * UpdatePatientProfileAddressListener.
	 */
	private static final String PHARMACY_UPDATE_PATIENT_PROFILE_ADDRESS_TAG = "PHARMACY_UPDATE_PATIENT_PROFILE_ADDRESS_TAG";
	/**
	 * Extra key for the profile as the caller passed it before editing; onError restores the cache
	 * from this profile.
	 */
	private static final String PHARMACY_PATIENT_PROFILE_BEFORE_ADDRESS_EDITS = "PHARMACY_PATIENT_PROFILE_BEFORE_ADDRESS_EDITS";

	private static final String LOG_TAG = "PatientProfileEditAddressActivity";

	private PatientProfileEditAddressFragment patientProfileEditAddressFragment;
	/**
	 * Static so the static nested listener can read it in restoreTheAdddressToBeforeEdit; each
	 * onCreate overwrites it.
	 */
	private static PatientProfile patientProfileBeforeAddressEdits;
	private static int addressIndexToProcess;

	/**
	 * The index must point into the given profile's address list; it travels under the fragment's
	 * EXTRA_INDEX key, so both classes read the same key.
	 */
	public static Intent buildIntent(Context context, int addressIndex, PatientProfile patientProfile) {
		Intent intent = new Intent(context, PatientProfileEditAddressActivity.class);
		intent.putExtra(PatientProfileEditAddressFragment.EXTRA_INDEX, addressIndex);
		intent.putExtra(PHARMACY_PATIENT_PROFILE_BEFORE_ADDRESS_EDITS, patientProfile);
		return intent;
	}

	@Override
	public void updateTheAddress(PPSRXAddress addressInCache, int addressIndex) {

		Log.v(LOG_TAG, "updateTheAddress invoking service call");

		// Only the address object is sent; any later restore uses the index stored in onCreate,
		// not the argument.
		invokeUpdateTheAddressService(addressInCache);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v(LOG_TAG, "onCreate invoked");

		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		// Expects the extras set by buildIntent; a missing index reads as 0, the default of
		// Bundle.getInt.
		addressIndexToProcess = extras.getInt(PatientProfileEditAddressFragment.EXTRA_INDEX);

		patientProfileBeforeAddressEdits = extras
				.getParcelable(PHARMACY_PATIENT_PROFILE_BEFORE_ADDRESS_EDITS);

		Log.v(LOG_TAG, "onCreate received addressIndex:" + addressIndexToProcess);

		setTitle(R.string.pharmacy_profile_address_header);

		// Runs after the static index is set, because the fragment is built from
		// addressIndexToProcess.
		loadFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadFragment() {
		Log.v(LOG_TAG, "loadFragment invoked");

		// Looks up the fragment by the "Primary" tag first, so a fragment the framework restored
		// after recreation is reused instead of a second one being added.
		patientProfileEditAddressFragment =
				(PatientProfileEditAddressFragment) FragmentHelper
						.getFragmentByTag(this, "Primary");

		if (patientProfileEditAddressFragment == null) {
			// If Fragment is nonexistent, create it and add it.
			patientProfileEditAddressFragment =
					PatientProfileEditAddressFragment.buildFragment(addressIndexToProcess);
			FragmentHelper.addFragmentToActivity(this, patientProfileEditAddressFragment,
					"Primary");
		}

	}

	private void invokeUpdateTheAddressService(PPSRXAddress addressToUpdate) {

		// Shown before the service starts; onAfterHandleMessage hides it after the reply is
		// handled.
		super.showProgressDialog(R.string.pharmacy_updating_address);

		// The handler comes from the handler manager keyed by this class and the tag, with a new
		// listener, and travels in the service intent with the address.
		Intent serviceIntent =
				PatientProfilesIntentService.buildSavePatientProfileAddressIntent(
						this,
						getHandlerManager(PatientProfileEditAddressActivity.class)
								.getServiceHandler(
										PHARMACY_UPDATE_PATIENT_PROFILE_ADDRESS_TAG,
										new UpdatePatientProfileAddressListener()), addressToUpdate);

		Log.v(LOG_TAG, "invokeUpdateTheAddressService invoking PatientProfilesIntentService");
		startService(serviceIntent);
	}

	@Override
	public String getFragmentAnalyticsFeatureName() {
		return "patient profile";
	}

	/**
	 * Handler to update the address
	 */
	static class UpdatePatientProfileAddressListener implements
			ServiceHandlerListener<PatientProfileEditAddressActivity> {
		/**
		 * Handle the address update
		 * 
		 * @param activity
		 *            reference to the activity
		 * 
		 * @param data
		 *            Contains the response information
		 */
		@Override
		public void onSuccess(PatientProfileEditAddressActivity activity, Bundle data) {

			Log.v(LOG_TAG, "UpdatePatientProfilesAddressListener.onSuccess invoked");

			// The response is only logged here; after that the activity finishes.
			MobilePharmacyResponse responseFromServer =
					(MobilePharmacyResponse) data
							.getParcelable("EXTRA_SAVE_PATIENT_PROFILE_ADDRESS_RESPONSE");

			Log.v(LOG_TAG, "UpdatePatientProfilesAddressListener.onSucces response isSuccess:"
					+ responseFromServer.getIsSuccess()
					+ "  errorMessage:" + responseFromServer.getErrorMessage());

			Log.v(LOG_TAG, "UpdatePatientProfilesAddressListener.onSuccess completed: issuing finish");
			activity.finish();

		}

		/**
		 * Display an error if one occurred
		 * 
		 * @param activity
		 *            reference to the activity
		 * @param message
		 *            message to display
		 */
		@Override
		public void onError(PatientProfileEditAddressActivity activity, String message) {

			Log.v(LOG_TAG, "UpdatePatientProfilesAddressListener.onErrorA invoked");

			if (message == null) {
				// A null message falls back to the generic HTTP error string.
				GUIUtil.displayMessage(activity, R.string.http_response_error);
			}
			else {
				GUIUtil.displayMessage(activity, message);
			}

			// The fragment already wrote the edit into the cache before the service call, so a
			// failed save must roll the cached details back.
			restoreTheAdddressToBeforeEdit(activity.getPharmacyUserRepo());

		}

		/**
		 * Handle after message
		 * 
		 * @param activity
		 *            reference to the activity
		 * @param data
		 *            data sent from the handler
		 */
		@Override
		public void onAfterHandleMessage(PatientProfileEditAddressActivity activity, Bundle data) {
			activity.hideProgressDialog();
		}

		private static void restoreTheAdddressToBeforeEdit(PharmacyUserRepo cache) {

			Log.v(LOG_TAG, "restoreTheAdddressToBeforeEdit invoked");

			// Copies the snapshot's details at the same index onto the cached address; for index
			// 1, the details of address 1 in the pre-edit profile replace those of address 1 in
			// the cache. Both lists must hold that index.
			PPSRXAddressDetails previousAddressDetails =
					patientProfileBeforeAddressEdits.getAddresses().get(addressIndexToProcess)
							.getAddressDetails();
			cache.getPatientProfileCacheBeingUsed().getAddresses().get(addressIndexToProcess)
					.setAddressDetails(previousAddressDetails);
		}
	}

}
