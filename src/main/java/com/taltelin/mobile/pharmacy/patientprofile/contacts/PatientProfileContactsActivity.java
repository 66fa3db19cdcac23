package com.taltelin.mobile.pharmacy.patientprofile.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.patient.NotificationSettings;
import com.taltelin.mobile.pharmacy.service.is.PatientProfilesIntentService;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

/**
 * Patient Profile contact information activity
 */
public class PatientProfileContactsActivity extends BasePharmacyFragmentActivity
		implements PatientProfileContactsFragment.PatientProfileContactsFragmentHost {
	
	private static final String LOG_TAG = "PatientProfileContactsActivity";
	
	/**
	 * The tag names the service handler used for this save; it includes a trailing space.
	 */
	private static final String PHARMACY_UPDATE_CONTACTS_TAG = "PHARMACY_UPDATE_PATIENT_CONTACTS_TAG ";

	/**
	 * Build intent to open the Patient Profile Contacts page.
	 * 
	 * @param fromContext
	 * @return Intent to start a PatientProfileContactsActivity.
	 */
	public static Intent buildIntent(final Context fromContext) {
		// Explicitly declare activity in intent.
		return new Intent(fromContext, PatientProfileContactsActivity.class);
	}
	
	/**
	 * Call from another activity to begin the chain of activity calls to
	 * present information to the user on patient profile contacts information detail
	 * 
	 * @param activity
	 *            - The activity invoking the patient profile contacts activity
	 * @return the PatientProfileContacts Intent
	 */
	public static Intent buildActivity(final Activity activity) {
		Log.v(LOG_TAG,"buildActivity invoked");
		return new Intent(activity, PatientProfileContactsActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v(LOG_TAG,"onCreate invoked");
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		// The extras are read but never used.
		Bundle extras = intent.getExtras();
		// customize the title text
		setTitle(R.string.pharmacy_profile_notification_settings);
		loadFragment();
	}

	/**
	 * Load the app's primary content fragment.
	 */
	private void loadFragment() {
		Log.v(LOG_TAG,"loadFragment invoked");
		PatientProfileContactsFragment patientProfileContactsFragment = (PatientProfileContactsFragment) FragmentHelper.getFragmentByTag(
				this, "Primary");
		if (null == patientProfileContactsFragment) {
			// Added only when no fragment was restored under this tag, so recreation does not
			// stack a second one.
			FragmentHelper.addFragmentToActivity(this, PatientProfileContactsFragment
					.buildFragment(), "Primary");
		}		
	}
	
	@Override
	public void updateNotificationSettings(NotificationSettings notificationSettings) {
		Log.v(LOG_TAG,"updateNotificationSettings invoking service call");
		invokeUpdateNotificationSettingsService(notificationSettings);
	}

	@Override
	public void cancelAndLeave() {
		finish();
	}
	
	/**
	 * Start the service that saves the given notification settings.
	 * @param notificationSettings
	 *            the notification settings to save
	 */
	private void invokeUpdateNotificationSettingsService(NotificationSettings notificationSettings) {
		// The progress dialog opens before the service starts and is hidden in both onSuccess and
		// onError.
		super.showProgressDialog(R.string.pharmacy_updating_notification_settings);
		
		// Build the intent that will be use to start the service.
		final Intent intent = PatientProfilesIntentService.buildSaveNotificationSettingsIntent(this,
				getHandlerManager(PatientProfileContactsActivity.class).getServiceHandler(
						PHARMACY_UPDATE_CONTACTS_TAG, new UpdatePatientProfileContactsListener()),
						notificationSettings);
		Log.v(LOG_TAG,"invokeUpdateNotificationSettingsService invoking PatientProfilesIntentService");
		// Startup the service.
		startService(intent);
	}

	@Override
	public String getFragmentAnalyticsFeatureName() {
		return "patient profile";
	}	
	
	/**
	 * Service handler listener receiving the result from the save
	 * notification settings intent service.
	 *
	 */
	static class UpdatePatientProfileContactsListener implements
			ServiceHandlerListener<PatientProfileContactsActivity> {

		@Override
		public void onSuccess(PatientProfileContactsActivity activity, Bundle data) {
			Log.v(LOG_TAG,"UpdatePatientProfileContactsListener.onSuccess invoked");
			// make the Toast to show it was successful then close activity
			data.getParcelable("EXTRA_SAVE_PATIENT_PROFILE_ADDRESS_RESPONSE");
			GUIUtil.displayMessage(activity, R.string.pharmacy_profile_notification_change_successful_text);
			activity.hideProgressDialog();
			Log.v(LOG_TAG,"UpdatePatientProfileContactsListener.onSuccess completed: issuing finish");
			
			// close the activity
            activity.finish();            
		}

		@Override
		public void onError(PatientProfileContactsActivity activity, String errorMessage) {
			Log.v(LOG_TAG,"UpdatePatientProfileContactsListener.onErrorA invoked");
			activity.hideProgressDialog();
			// A generic error message is shown; the service's errorMessage is not displayed.
			GUIUtil.displayMessage(activity, R.string.http_response_error);

		}

		@Override
		public void onAfterHandleMessage(PatientProfileContactsActivity activity, Bundle data) {
			// Do nothing
			
		}
	}
}
