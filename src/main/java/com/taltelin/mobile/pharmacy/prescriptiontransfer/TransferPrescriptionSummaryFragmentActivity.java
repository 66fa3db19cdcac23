/*
 * Hosts the summary fragment and runs the submission as two chained background services. submit
 * shows a progress dialog, posts a count event, and starts the promise-time service for the new
 * pharmacy's facility. When that succeeds, its listener writes the pickup time and display text
 * into the saved transfer data and starts the transfer service. When the transfer succeeds, the
 * home, pharmacy home and confirmation screens are started and the saved data is cleared. An error
 * from either service hides the dialog and shows the message. The steps pass data only through the
 * TransferPrescriptionData in PharmacyPreferences, which each step re-reads.
 */
package com.taltelin.mobile.pharmacy.prescriptiontransfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyBackEvent;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyPrescriptionsCountEvent;
import com.taltelin.mobile.analytics.events.pharmacy.transfer.PharmacyTransferPrescriptionEvent;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.common.PharmacyConfirmationFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.ISODateFormatter;
import com.taltelin.mobile.pharmacy.domain.prescription.Medication;
import com.taltelin.mobile.pharmacy.domain.prescription.TransferPrescriptionData;
import com.taltelin.mobile.pharmacy.domain.prescription.TransferPrescriptionTransaction;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTimes;
import com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.pharmacy.service.PromiseTimeIntentService;
import com.taltelin.mobile.pharmacy.service.TransferPrescriptionIntentService;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.store.StoreDetailsHost;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.List;

/**
 * The Review Prescription Transfer screen. This screen is used to review and then transmit the
 * prescription transfer request. The TransferPrescriptionData object that has built up through the
 * previous screens of this activity contains all of the data we need to display.
 *
 */
public class TransferPrescriptionSummaryFragmentActivity extends BasePharmacyFragmentActivity implements 
	TransferPrescriptionSummaryFragment.PrescriptionTransferFragmentHost, StoreDetailsHost {

	/**
	 * Tag for this activity's log lines.
	 */
	private static final String LOG_TAG = "TransferPrescriptionSummaryFragmentActivity";

	/**
	 * Obtained in onCreate and used by submit and startTransferService to build the service
	 * handlers.
	 */
	private ServiceHandlerManager<TransferPrescriptionSummaryFragmentActivity> handlerManager;

	/**
	 * Key for the promise-time service handler.
	 */
	private static final String PROMISE_TIME_HANDLER_TAG = "PROMISE_TIME_HANDLER_TAG";

	/**
	 * Key for the transfer service handler.
	 */
	private static final String TRANSFER_HANDLER_TAG = "TRANSFER_HANDLER";

	/**
	 * The fragment for this view of activity.
	 */
	private TransferPrescriptionSummaryFragment prescriptionTransferSummaryFragment;

	/**
	 * Build the Intent that will start this activity.
	 * @param activity the activity from which to start this activity.
	 * @return an Intent with which to start this activity.
	 */
	public static Intent buildIntent(Context activity) {
		
		// Just start the intent with no additional data
		return new Intent(activity, TransferPrescriptionSummaryFragmentActivity.class);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v(LOG_TAG, "onCreate invoked");
		super.onCreate(savedInstanceState);

		handlerManager = getHandlerManager();

		setTitle(R.string.prescription_transfer_summary_text);

		// On recreation the fragment is restored under the "Primary" tag, so it is looked up
		// instead of adding a second copy.
		if (savedInstanceState != null) {
			prescriptionTransferSummaryFragment = (TransferPrescriptionSummaryFragment) 
		    	FragmentHelper.getFragmentByTag(this, "Primary");
			return;
		}

		// No saved state, create a new fragment
		prescriptionTransferSummaryFragment = TransferPrescriptionSummaryFragment.buildFragment();
			
		// Add the fragment to the activity
		FragmentHelper.addFragmentToActivity(this,
				prescriptionTransferSummaryFragment, "Primary");
	}
	
	@Override
	public void onBackPressed() {
		// Back posts a back event, a transfer event and a page view for the earlier
		// add-prescriptions step, then performs the normal back action.
		PharmacyBackEvent event = new PharmacyBackEvent(prescriptionTransferSummaryFragment.getAnalyticsFeatureName());
		event.post();
		new PharmacyTransferPrescriptionEvent().post();

		AnalyticsEventInfo eventInfo = 
				new AnalyticsEventInfo(prescriptionTransferSummaryFragment.getAnalyticsFeatureName(), 
				prescriptionTransferSummaryFragment.getAnalyticsSuite());
		new PageViewEvent(eventInfo, "transfer prescriptions pharmacy add prescriptions").post();
		
		super.onBackPressed();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@NonNull
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory.getApplicationNavigationItemById(17);
	}
	
	@Override
	public void submit() {
		
		// The dialog stays up until one of the listeners hides it, on error or when the transfer
		// succeeds.
		showProgressDialog(R.string.pharmacy_prescription_transfer_submit_clicked);
		
		// Re-read from preferences; the activity keeps no copy of the transfer data.
		TransferPrescriptionData currentTransferData = PharmacyPreferences.
			getTransferPrescriptionData(getTaltelinContext());

		// Reports the total medication count, the refill-now count and the destination facility
		// id, for example 3 medications with one flagged give 3 and 1. It relies on both the
		// medication list and the new pharmacy being set.
		PharmacyPrescriptionsCountEvent pharmacyPrescriptionsCountEvent =
			new PharmacyPrescriptionsCountEvent(currentTransferData.getTransferPrescriptionTransaction().
				getMedications().size(), 
				countRefillNowPrescriptions(currentTransferData.getTransferPrescriptionTransaction().getMedications()), 
				currentTransferData.getTransferPrescriptionTransaction().
				getNewPharmacy().getFacilityId());
		pharmacyPrescriptionsCountEvent.post();
		// Fetch the promise time first; the transfer is started once it arrives
		startService(PromiseTimeIntentService.buildAnonymousPromiseIntent(this,
				handlerManager.getServiceHandler(PROMISE_TIME_HANDLER_TAG
				, new PromiseTimeServiceHandlerListener()),
				currentTransferData.getTransferPrescriptionTransaction().
				getNewPharmacy().getFacilityId()));
		
	}

	@Override
	public String getFragmentAnalyticsFeatureName() {
		// Delegates to the fragment, so the fragment must have been created or restored in
		// onCreate.
		return prescriptionTransferSummaryFragment.getAnalyticsFeatureName();
	}
	
	/**
	 * Counts the flagged entries, for example refill flags true, false, true give 2; an empty list
	 * gives 0.
	 */
	private int countRefillNowPrescriptions(List<Medication> medications) {
		int refillNowCount = 0;
		for (Medication medication : medications) {
			if (medication.isRefillNow()) {
				refillNowCount++;
			}
		}
		return refillNowCount;
	}
	

	private void startTransferService(
			TransferPrescriptionTransaction transaction) {
		// Called only from the promise-time listener, after the pickup time has been set on the
		// transaction.
		startService(TransferPrescriptionIntentService.buildAnonymousTransferPrescriptionIntent(this,
				handlerManager.getServiceHandler(TRANSFER_HANDLER_TAG
				, new TransferServiceHandlerListener()),
				transaction));
			
	}

 	/**
 	 * Static, and given the activity as a callback argument, so it keeps no reference of its own
 	 * to the activity.
 	 */
 	private static class PromiseTimeServiceHandlerListener implements
			ServiceHandlerListener<TransferPrescriptionSummaryFragmentActivity> {

		@Override
		public void onSuccess(TransferPrescriptionSummaryFragmentActivity activity,
				Bundle data) {
			// The data is read, changed and written back, so the promise display text is in
			// preferences when the confirmation screen reads it.
			TransferPrescriptionData currentTransferData = PharmacyPreferences.
				getTransferPrescriptionData(activity.getTaltelinContext());
				
			// The promise-time service returns its result under the "PROMISE_TIMES" key.
			StorePromiseTimes promiseTimes = data.getParcelable("PROMISE_TIMES");
			//set pickup date time
			currentTransferData.getTransferPrescriptionTransaction()
				.setPickupDateTime(promiseTimes.getDefaultTimeWithDoctorCall());
			// The display string is formatted in the pharmacy's time zone, not the device's.
			currentTransferData.setPromiseTimeDisplay(ISODateFormatter.
				formatForDisplay(promiseTimes.getDefaultTimeWithDoctorCall(), promiseTimes.getPharmacy().getPharmacyTimeZone()));

			// Saved before the transfer starts, because displayConfirmationScreen re-reads the
			// data from preferences.
			PharmacyPreferences.setTransferPrescriptionData(activity.getTaltelinContext(), 
					currentTransferData);
			activity.startTransferService(currentTransferData.getTransferPrescriptionTransaction());
		}

		@Override
		public void onError(TransferPrescriptionSummaryFragmentActivity activity,
					String errorMessage) {
			// An error ends the chain here, so the transfer service is not started.
			activity.hideProgressDialog();
			activity.displayErrorToast(errorMessage);
		}

		@Override
		public void onAfterHandleMessage(TransferPrescriptionSummaryFragmentActivity activity, Bundle data) {
		}

	}

	private static class TransferServiceHandlerListener implements
			ServiceHandlerListener<TransferPrescriptionSummaryFragmentActivity> {

		@Override
		public void onSuccess(TransferPrescriptionSummaryFragmentActivity activity,
				Bundle data) {
			// The dialog closes only here, on the success path, before leaving the screen.
			activity.hideProgressDialog();
			activity.displayConfirmationScreen();
		}

		@Override
		public void onError(TransferPrescriptionSummaryFragmentActivity activity,
					String errorMessage) {
			activity.hideProgressDialog();
			activity.displayErrorToast(errorMessage);
		}

		@Override
		public void onAfterHandleMessage(TransferPrescriptionSummaryFragmentActivity activity, Bundle data) {
		}

	}

	/**
	 * Builds the confirmation intent from the saved data, then clears that data.
	 */
	private void displayConfirmationScreen() {
		String title = getResources().getString(R.string.pharmacy_transfer_confirmation_text);
		TransferPrescriptionData currentTransferData = PharmacyPreferences.
			getTransferPrescriptionData(getTaltelinContext());
		//Redirect to the confirmation screen
		Intent homeIntent = HomeActivity.buildHomeActivityIntent(this);
		startActivity(homeIntent);
		Intent pharmacyIntent = PharmacyHomeActivity.buildPharmacyHomeActivity(this);
		startActivity(pharmacyIntent);
		Intent confirmationIntent;
		// The store and promise text are read into the intent before the data is cleared below, so
		// this order must stay.
		TaltelinStore selectedTaltelinStore = 
			TaltelinStore.readFromString(currentTransferData.getTaltelinStoreData());
	
		confirmationIntent = PharmacyConfirmationFragmentActivity.buildIntentNewTransfer(this, title, currentTransferData.getPromiseTimeDisplay(), selectedTaltelinStore,
				2);
		//Clear the Transfer Prescription Data from preferences.
		PharmacyPreferences.clearTransferPrescriptionData(getTaltelinContext());
		// Started after clearing, with an intent that already holds the values it needs.
		startActivity(confirmationIntent);

	}

	private void displayErrorToast(String message){
		
		// Shows the service's error message to the user.
		GUIUtil.displayMessage(this, message);		
	}

}
