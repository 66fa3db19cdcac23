/*
 * Handles the results of easyfill service calls for the activities that extend this class. A
 * nested listener takes the request and response from the success bundle and hides the progress
 * dialog. It then picks a step by activity type. In the query step it logs an entry event and
 * opens the submit screen when prescriptions came back. In the submit step it logs any promise
 * time change and, on success, opens home and then the confirmation screen. Failures show the
 * service message or a generic fallback. The submit path reads easyFillQueryResponse, which must
 * hold the query step's result before a submit response arrives.
 */
package com.taltelin.mobile.pharmacy.easyfill;

import android.content.Intent;
import android.os.Bundle;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyBackEvent;
import com.taltelin.mobile.analytics.events.pharmacy.easyfill.EasyFillEntryEvent;
import com.taltelin.mobile.analytics.events.pharmacy.easyfill.EasyFillPromiseTimeChangeEvent;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.common.PharmacyConfirmationFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.Confirmation;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillDetails;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryRequest;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryResponse;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillRequest;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillResponse;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillSubmitRequest;
import com.taltelin.mobile.pharmacy.domain.prescription.Prescription;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTimes;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.time.DateTimeUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Base Easyfill activity class that other classes inherit from.
 * 
 * 
 */
public abstract class AbstractEasyFillActivity extends BasePharmacyFragmentActivity {

	/**
	 * Easyfill service handler tag
	 */
	public static final String EASYFILL_HANDLER_TAG = "EASYFILL_HANDLER";

	/**
	 * Easyfill service handler manager
	 */
	protected ServiceHandlerManager<AbstractEasyFillActivity> easyFillHandlerManager;

	/**
	 * Easyfill query request.
	 */
	protected EasyFillQueryRequest easyFillQueryRequest;

	/**
	 * Easyfill query response.
	 */
	protected EasyFillQueryResponse easyFillQueryResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fetched after super.onCreate so that the base activity's setup has already run.
		easyFillHandlerManager = getHandlerManager();
	}

	/**
	 * Handles the response after a refill query is received.
	 */
	private void handleRefillQueryResponse(EasyFillRequest easyFillRequest,
			EasyFillResponse easyFillResponse) {
		if (easyFillResponse.isSuccessful()) {
			// A successful reply that has no prescriptions is still treated as an error, because
			// the submit screen needs at least one prescription.
			if (hasPrescriptions(easyFillResponse)) {
				loadEasyFillSubmitActivity(easyFillRequest, easyFillResponse);
			} else {
				displayErrorMessage(getString(R.string.pharmacy_easyfill_generic_service_error));
			}
		} else {
			handleErrorResponse(easyFillResponse);
		}
	}

	/**
	 * Determines if an EasyFillResponse has a not empty list of Prescriptions.
	 */
	private boolean hasPrescriptions(EasyFillResponse easyFillResponse) {
		// Details that are null give false, and any details that are present must return a
		// non-null prescription list.
		return easyFillResponse.getEasyFillDetails() != null
				&& easyFillResponse.getEasyFillDetails().getPrescriptions().size() > 0;
	}

	/**
	 * Loads the Easyfill Submit Activity.
	 * @param easyFillRequest
	 * @param easyFillResponse
	 */
	private void loadEasyFillSubmitActivity(EasyFillRequest easyFillRequest,
			EasyFillResponse easyFillResponse) {
		Intent refillIntent = null;

		try {
			// The casts mean this path expects the query request and query response subtypes.
			refillIntent = EasyFillSubmitFragmentActivity.buildEasyFillSubmitFragmentActivityIntent(
					this, (EasyFillQueryRequest) easyFillRequest,
					(EasyFillQueryResponse) easyFillResponse);
		} catch (ApplicationException e) {
			// The trace is only printed, and the user sees the generic message instead.
			e.printStackTrace();
			displayErrorMessage(getString(R.string.pharmacy_easyfill_generic_service_error));
			return;
		}

		// If building the intent threw, the error is shown and startActivity is not reached.
		startActivity(refillIntent);
	}

	/**
	 * Checks if the response is successful and then nagivate to the confirmation activity.
	 * @param easyFillRequest
	 * @param easyFillResponse
	 */
	private void handleRefillSubmitResponse(EasyFillRequest easyFillRequest,
			EasyFillResponse easyFillResponse) {
		if (easyFillResponse.isSuccessful()) {
			// The cast relies on submit responses always pairing with an EasyFillSubmitRequest.
			navToConfirmationActivity((EasyFillSubmitRequest) easyFillRequest, easyFillResponse);
		} else {
			handleErrorResponse(easyFillResponse);
		}
	}

	/**
	 * Navigates to the confirmation activity.
	 * @param easyFillRequest
	 * @param easyFillResponse
	 */
	private void navToConfirmationActivity(EasyFillSubmitRequest easyFillRequest,
			EasyFillResponse easyFillResponse) {
		// Home is launched first, so the confirmation is the last activity started.
		super.startHomeActivity();
		startActivity(loadConfirmationIntent(easyFillRequest, easyFillResponse));
	}

	/**
	 * Builds the intent for the confirmation activity.
	 * @param easyFillRequest
	 * @param easyFillResponse
	 */
	private Intent loadConfirmationIntent(EasyFillSubmitRequest easyFillRequest,
			EasyFillResponse easyFillResponse) {
		String promiseTimeStr = buildPromiseTimeString(easyFillRequest);
		// The count sets the wording: 1 gives the single text, while 3 gives the multi text
		// formatted with "3".
		int rxNumCount = easyFillResponse.getEasyFillDetails().getPrescriptions().size();
		String message = rxNumCount == 1 ? getResources().getString(
				R.string.pharmacy_easyfill_confirmation_message_single_text) : String.format(
				getResources().getString(R.string.pharmacy_easyfill_confirmation_message_multi_text),
				String.valueOf(rxNumCount));

		// The confirmation is built from both the stored query response and this submit response.
		return PharmacyConfirmationFragmentActivity.buildIntentEasyfill(this, message,
				promiseTimeStr, Confirmation.buildConfirmation(easyFillQueryResponse, easyFillResponse),
				3);
	}

	/**
	 * Concatenates the easyfill promise date and time parts.
	 * @param easyFillRequest
	 */
	private String buildPromiseTimeString(EasyFillSubmitRequest easyFillRequest) {
		return easyFillRequest.getPromiseDatePart() + " "
				+ easyFillRequest.getPromiseTimePart();
	}

	/**
	 * Displays error message to GUI.
	 * @param easyFillResponse
	 */
	private void handleErrorResponse(EasyFillResponse easyFillResponse) {
		String message = easyFillResponse.getResponseMessage();

		// StringUtils.isEmpty is true for null or "", so both fall back to the generic message.
		if (StringUtils.isEmpty(message)) {
			message = getString(R.string.pharmacy_easyfill_generic_service_error);
		}

		displayErrorMessage(message);
	}

	/**
	 * Displays an error message to GUI.
	 */
	private void displayErrorMessage(String errorMessage) {
		GUIUtil.displayMessage(this, errorMessage);
	}

	/**
	 * Logs the easyfill promise time analytics event.
	 *
	 * @param easyFillRequest
	 */
	private void logEasyFillSubmitPromiseTimeEvent(EasyFillRequest easyFillRequest) {
		// Reads the stored query response, not the submit response, so the original times come
		// from the query step.
		EasyFillDetails details = easyFillQueryResponse.getEasyFillDetails();
		ArrayList<Prescription> rxs = details.getPrescriptions();
		String pharmacyTimeZone = details.getPharmacy().getPharmacyTimeZone();

		// The original promise time comes from the store promise times for these prescriptions, in
		// the pharmacy's time zone.
		String originalPromiseTime =
				StorePromiseTimes.getPromiseTimeForAnalytics(details.getStorePromiseTimes(), rxs,
						pharmacyTimeZone);

		// The chosen UTC time is converted into the same zone and format, so the two strings can
		// be compared directly.
		String newPromiseTime =
				DateTimeUtil.getStandardFormatFromUTCFormat(
						((EasyFillSubmitRequest) easyFillRequest).getPromiseTime(),
						pharmacyTimeZone);

		// The change event is posted only when the user picked a different time.
		if (!originalPromiseTime.equals(newPromiseTime)) {
			new EasyFillPromiseTimeChangeEvent(originalPromiseTime, newPromiseTime).post();
		}
	}

	/**
	 * Logs the back button event
	 */
	protected void logPharmacyBackEvent() {
		// The back event is tagged with the "easyfill" feature label.
		PharmacyBackEvent pharmacyBackEvent = new PharmacyBackEvent("easyfill");
		pharmacyBackEvent.post();
	}

	@Override
	public String getFragmentAnalyticsFeatureName() {
		return null;
	}

	/**
	 * Handler for Easyfill Service.
	 */
	static class EasyFillServiceHandlerListener implements
			ServiceHandlerListener<AbstractEasyFillActivity> {

		@Override
		public void onSuccess(AbstractEasyFillActivity context, Bundle successBundle) {
			// These keys must match the ones the service uses when it builds the success bundle.
			EasyFillRequest easyFillRequest = successBundle.getParcelable("EASYFILL_REQUEST");
			EasyFillResponse easyFillResponse = (EasyFillResponse) successBundle
					.getParcelable("EASYFILL_RESPONSE");

			// The dialog is hidden before any check, so it closes even when the response is null.
			context.hideProgressDialog();

			// A null response leads to no navigation and no message.
			if (easyFillResponse != null) {
				// A response without details counts as zero prescriptions and is still handled.
				int rxCount = easyFillResponse.getEasyFillDetails() == null ? 0
						: easyFillResponse.getEasyFillDetails().getPrescriptions().size();
				// The activity type alone decides the step: EasyFillFragmentActivity is the query
				// step, and any other subclass is treated as submit.
				if (context instanceof EasyFillFragmentActivity) {
					new EasyFillEntryEvent(rxCount).post();
					context.handleRefillQueryResponse(easyFillRequest, easyFillResponse);
				} else {
					// The promise time is logged before the result is checked, so it is recorded
					// even when the submit fails.
					context.logEasyFillSubmitPromiseTimeEvent(easyFillRequest);
					context.handleRefillSubmitResponse(easyFillRequest, easyFillResponse);
				}
			}
		}

		/**
		 * Nothing is needed after a message is handled.
		 */
		@Override
		public void onAfterHandleMessage(AbstractEasyFillActivity context, Bundle messageBundle) {
		}

		@Override
		public void onError(AbstractEasyFillActivity context, String errorMessage) {
			context.hideProgressDialog();
			// The service's error text is shown as given, with no generic fallback here.
			GUIUtil.displayMessage(context, errorMessage);
		}

	}

}
