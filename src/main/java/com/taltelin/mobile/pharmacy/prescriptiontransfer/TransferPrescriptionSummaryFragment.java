/*
 * Shows the review screen of a prescription transfer and hands the submit action to its host.
 * onCreate loads the saved transfer data from PharmacyPreferences, and onCreateView fills the
 * layout from it: the destination pharmacy, the current pharmacy, the patient, and one inflated
 * block per medication. onAttach requires the activity to implement both host interfaces. The
 * submit button calls PrescriptionTransferFragmentHost.submit. Tapping the destination pharmacy
 * name parses the saved store string and passes it to StoreDetailsHost. onCreateView depends on
 * onCreate having loaded the data first, and it posts the review analytics event only on first
 * creation.
 */
package com.taltelin.mobile.pharmacy.prescriptiontransfer;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.transfer.PharmacyTransferReviewEvent;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.prescription.Medication;
import com.taltelin.mobile.pharmacy.domain.prescription.TransferPrescriptionData;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyInfo;
import com.taltelin.mobile.pharmacy.preferences.PharmacyPreferences;
import com.taltelin.mobile.store.StoreDetailsHost;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The Review Prescription Transfer screen. This screen is used to review and then transmit the
 * prescription transfer request. The TransferPrescriptionData object that has built up through the
 * previous screens of this activity contains all of the data we need to display.
 *
 */
public class TransferPrescriptionSummaryFragment extends AbstractFragment {
	
	
	
	/**
	 * Builds, populates, and returns the Prescription Transfer Summary Fragment.
	 * @return a PrescriptionTransferSummaryFragment.
	 */
	public static TransferPrescriptionSummaryFragment buildFragment() {
		// Takes no arguments or bundle, because all data shown is read from preferences in
		// onCreate.
		return new TransferPrescriptionSummaryFragment(); 
	}
	
	
	/**
	 * The complete prescription transfer data object.
	 */
	private TransferPrescriptionData currentTransferData;
	/**
	 * Set in onAttach; receives the submit tap, so it must be set before the view exists.
	 */
	private PrescriptionTransferFragmentHost host;


	/**
	 * Set in onAttach; shows store details when the destination pharmacy name is tapped.
	 */
	private StoreDetailsHost storeDetailsHost;

	/**
	 * Default constructor.
	 */
	public TransferPrescriptionSummaryFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement the interface fails the cast here; the error is logged
		// and rethrown with a readable message, so attaching to the wrong activity fails at once
		// rather than on the first tap.
		try {
            host = (PrescriptionTransferFragmentHost) activity;
        } catch (ClassCastException e) {
            Log.e(LOG_TAG, activity.toString()
            		+ " must implement PrescriptionTransferFragmentHost");
        	throw new ClassCastException(activity.toString()
        			+ " must implement PrescriptionTransferFragmentHost");        	
        }
		// Same check for the second interface, so the activity must implement both.
		try {
            storeDetailsHost = (StoreDetailsHost) activity;
        } catch (ClassCastException e) {
            Log.e(LOG_TAG, activity.toString()
            		+ " must implement StoreDetailsHost");
        	throw new ClassCastException(activity.toString()
        			+ " must implement StoreDetailsHost");        	
        }

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded here because onCreate runs before onCreateView, which reads the transaction from
		// this field for every section.
		currentTransferData =
			PharmacyPreferences.getTransferPrescriptionData(getTaltelinContext());
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
			
		// Inflate view
		View view =
			inflater.inflate(R.layout.pharmacy_prescription_transfer_summary, container, false);
		
		// Get buttons
		Button submitButton = (Button) view.findViewById(R.id.summaryButtonId);
		
		// Get pharmacy view elements
		TextView newPharmacyName =  (TextView) view.findViewById(R.id.pharmacyToNameId);
		TextView newPharmacyAddressLine1 = (TextView) view.findViewById(R.id.pharmacyToAddressLine1Id);
		TextView newPharmacyAddressLine2 = (TextView) view.findViewById(R.id.pharmacyToAddressLine2Id);
		TextView newPharmacyCityState = (TextView) view.findViewById(R.id.pharmacyToCityStateZipId);
		TextView newPharmacyPhone = (TextView) view.findViewById(R.id.pharmacyToPhoneNumberId);
		TextView currentPharmacyName = (TextView) view.findViewById(R.id.pharmacyFromNameId);
		TextView currentPharmacyCityState = (TextView) view.findViewById(R.id.pharmacyFromCityStateId);
		TextView currentPharmacyPhone = (TextView) view.findViewById(R.id.pharmacyFromPhoneNumberId);
		
		// Get patient view elements
		TextView patientName = (TextView) view.findViewById(R.id.patientNameId);
		TextView patientBirthday = (TextView) view.findViewById(R.id.patientBirthdayId);
		TextView patientAddressLine1 = (TextView) view.findViewById(R.id.patientAddressLine1Id);
		TextView patientAddressLine2 = (TextView) view.findViewById(R.id.patientAddressLine2Id);
		TextView patientHomePhone = (TextView) view.findViewById(R.id.patientHomePhoneNumberId);
		View patientHomeLayout = view.findViewById(R.id.patient_home_layout);
		TextView patientMobilePhone = (TextView) view.findViewById(R.id.patientMobilePhoneNumberId);
		View patientMobileLayout = view.findViewById(R.id.patient_mobile_layout);
		View patientEmailLayout = view.findViewById(R.id.patientEmailLayoutId);
		TextView patientEmail = (TextView) view.findViewById(R.id.patientEmailId);
		TextView patientCityStateZip = (TextView) view.findViewById(R.id.patientCityStateZipId);
		
		// Get prescription elements
		LinearLayout listOfPrescriptionsLayout = 
				(LinearLayout) view.findViewById(R.id.prescriptionsParentListOfPrescriptionsId);
		// Inflater taken from the activity and used only for the per-medication blocks below.
		LayoutInflater inflater2 = LayoutInflater.from(getActivity());
		// Submitting is left entirely to the host, which owns the service calls.
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleSubmitButtonTap();
			}
		});
		
		// Set the pharmacy data
		PharmacyDTO newPharmacy = 
			currentTransferData.getTransferPrescriptionTransaction().getNewPharmacy();
		// With no destination pharmacy the whole block is skipped, and its views keep whatever the
		// layout defines.
		if (newPharmacy !=null) {
			
			newPharmacyName.setText(newPharmacy.getPharmacyLegalName());
			
			newPharmacyAddressLine1.setText(newPharmacy.getAddress().getStreetAddress());
			
			// StringUtils.isEmpty treats null and "" alike, so either value hides the second line;
			// GONE also removes the space it would take.
			if (!StringUtils.isEmpty(newPharmacy.getAddress().getAddressLine2())) {
				newPharmacyAddressLine2.setVisibility(View.VISIBLE);
				newPharmacyAddressLine2.setText(newPharmacy.getAddress().getAddressLine2());
			} else {
				newPharmacyAddressLine2.setVisibility(View.GONE);
			}
			
			newPharmacyCityState.setText(AddressUtils.formatCityStateZip(newPharmacy.getAddress()));
			newPharmacyPhone.setText(newPharmacy.getPhoneNumber().getFormattedPhoneNumber());
			// Gives screen readers one spoken string for the card, for example "<heading>. <name>.
			// <address>. <phone>. Button", since only the name view is clickable.
			newPharmacyName.setContentDescription(getResources().getString(R.string.pharmacy_summary_transfer_to_subheading_text) 
					+ ". " + newPharmacyName.getText() + ". " 
					+ AccessibilityUtil.formatAddress(newPharmacy.getAddress()) + ". "
					+ newPharmacy.getPhoneNumber().getFormattedPhoneNumber() + ". Button");

			
			// Only the name view gets the listener, so only it opens the store details.
			newPharmacyName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handlePharmacyTap();
				}
			});
		}
		
		
		// Set the old pharmacy data
		PharmacyInfo currentPharmacy = 
			currentTransferData.getTransferPrescriptionTransaction().getCurrentPharmacy();
		if (currentPharmacy != null) {
			
			currentPharmacyName.setText(currentPharmacy.getName());
			// The city/state text comes from the pharmacy object's own formatter, given its state.
			currentPharmacyCityState.setText(currentPharmacy.formatCityState(currentPharmacy.getState()));
			currentPharmacyPhone.setText(currentPharmacy.getPhoneNumber().getFormattedPhoneNumber());
			// Built from the text just set on the views, so it reads exactly what is displayed.
			currentPharmacyName.setContentDescription(getResources().getString(R.string.pharmacy_summary_transfer_from_subheading_text) + ". " +
					currentPharmacyName.getText() + ". " +
					currentPharmacyCityState.getText() + ". " +
					currentPharmacyPhone.getText());
		}
		
		
		// Set the patient data
		PatientProfile patient = 
			currentTransferData.getTransferPrescriptionTransaction().getPatientProfile();
		if (patient != null) {
			// First and last name joined by one space; a null part would show as the text "null".
			patientName.setText(patient.getFirstName() + " " + patient.getLastName());
			patientName.setContentDescription(
					getResources().getString(R.string.pharmacy_summary_patient_name_text) + ". " + patientName.getText());
	
			patientBirthday.setText(patient.getDateOfBirth());
			patientBirthday.setContentDescription(
					getResources().getString(R.string.pharmacy_summary_birthday_text) + ". " + patientBirthday.getText());
			// Collects the full address so it can be announced as a single description on the
			// first address line.
			StringBuilder patientAddressContent = new StringBuilder();
			
			patientAddressLine1.setText(patient.getAddressLineOne());
			patientAddressContent.append(getResources().getString(R.string.pharmacy_summary_address_text) + ". " + patientAddressLine1.getText());
			
			// The second patient address line is shown, and added to the spoken address, only when
			// it has text.
			if (!StringUtils.isEmpty(patient.getAddressLineTwo())) {
				patientAddressLine2.setVisibility(View.VISIBLE);
				patientAddressLine2.setText(patient.getAddressLineTwo());
				patientAddressContent.append(". " + patientAddressLine2.getText());
			} else {
				patientAddressLine2.setVisibility(View.GONE);
			}
			
			// Produces "<city>, <state name> <zip>", with the state converted by
			// AddressUtils.getStateName.
			patientCityStateZip.setText(patient.getCity() + ", "
					+ AddressUtils.getStateName(patient.getState()) + " " + patient.getZip());
			patientAddressContent.append(". " + patientCityStateZip.getText());
			
			// Only the first line carries the combined description, so the address is read once as
			// a whole.
			patientAddressLine1.setContentDescription(patientAddressContent.toString());
			
			// Each phone row hides its whole layout, label included, when the formatted number is
			// null or empty.
			if (!StringUtils.isEmpty(patient.getHomePhone().getFormattedPhoneNumber())) {
				patientHomePhone.setText(patient.getHomePhone().getFormattedPhoneNumber());
				patientHomePhone.setContentDescription(
						getResources().getString(R.string.pharmacy_summary_home_phone_text) + ". " + patientHomePhone.getText());
				patientHomeLayout.setVisibility(View.VISIBLE);
			} else {
				patientHomeLayout.setVisibility(View.GONE);
			}
			
			if (!StringUtils.isEmpty(patient.getMobile().getFormattedPhoneNumber())) {
				patientMobilePhone.setText(patient.getMobile().getFormattedPhoneNumber());
				patientMobilePhone.setContentDescription(
						getResources().getString(R.string.pharmacy_summary_mobile_phone_text)
						+ ". " + patientMobilePhone.getText());
				patientMobileLayout.setVisibility(View.VISIBLE);
			} else {
				patientMobileLayout.setVisibility(View.GONE);
			}
			
			// The email row follows the same rule: it is hidden when the email is null or empty.
			if (!StringUtils.isEmpty(patient.getEmail())) {
				patientEmailLayout.setVisibility(View.VISIBLE);
				patientEmail.setText(patient.getEmail());
				patientEmail.setContentDescription(
						getResources().getString(R.string.pharmacy_summary_email_text) + ". " + patientEmail.getText());
			} else {
				patientEmailLayout.setVisibility(View.GONE);
			}
		}
		
		// Set the prescription data
		List<Medication> listOfMedications = 
			currentTransferData.getTransferPrescriptionTransaction().getMedications();
		// A null list adds no blocks, and the prescriptions container stays empty.
		if (listOfMedications != null) {
			// One-based counter: the first medication's header is formatted with 1, the third with
			// 3.
			int numberOfPrescriptions = 0;
			for (Medication medication : listOfMedications) {
				numberOfPrescriptions = numberOfPrescriptions + 1;
				// Inflated with a null parent and attached later by addView, one new block per
				// medication.
				LinearLayout prescriptionLayout = 
						(LinearLayout) inflater2.inflate(R.layout.pharmacy_prescription_transfer_summary_prescription_layout, null);

				TextView numberOfPrescriptionsTextView = (TextView) prescriptionLayout.findViewById(R.id.prescriptionNumberOfPrescriptions);
				
				// The header string resource must contain a format placeholder for the count.
				String prescriptionLabel = 
						String.format(getResources().getString(R.string.pharmacy_summary_prescription_header_text), numberOfPrescriptions);
				numberOfPrescriptionsTextView.setText(prescriptionLabel);
				
				// Grab references to call prescriptionLayout specific data
				View medicationNameLayout = prescriptionLayout.findViewById(R.id.medicationNameLayoutId);
				TextView medicationName = (TextView) prescriptionLayout.findViewById(R.id.medicationNameId);
				View prescriptionNumberLayout = prescriptionLayout.findViewById(R.id.prescriptionNumberLayoutId);
				TextView prescriptionNumber = (TextView) prescriptionLayout.findViewById(R.id.prescriptionNumberId);
				View refillNowLayout = prescriptionLayout.findViewById(R.id.refillNowLayoutId);
				
				// Populate data fields if there is prescription data
				if (StringUtils.isEmpty(medication.getMedicationName())) {
					medicationNameLayout.setVisibility(View.GONE);
				} else {
					medicationNameLayout.setVisibility(View.VISIBLE);
					medicationName.setText(medication.getMedicationName());
					medicationName.setContentDescription(
							getString(R.string.pharmacy_summary_medication_name_text) + ". " + medication.getMedicationName());
				}
				
				if (StringUtils.isEmpty(medication.getRxNumber())) {
					prescriptionNumberLayout.setVisibility(View.GONE);
				} else {
					prescriptionNumberLayout.setVisibility(View.VISIBLE);
					prescriptionNumber.setText(medication.getRxNumber());
					prescriptionNumber.setContentDescription(
							getString(R.string.pharmacy_summary_prescription_number_text) + ". " + medication.getRxNumber());
				}
				
				// The refill-now row appears only for medications flagged with isRefillNow.
				if (medication.isRefillNow()) {
					refillNowLayout.setVisibility(View.VISIBLE);
				} else {
					refillNowLayout.setVisibility(View.GONE);
				}

				listOfPrescriptionsLayout.addView(prescriptionLayout);
			}
			

		}
		
		// savedInstanceState is null only on first creation, so recreating the view (for example
		// after rotation) does not post the review event again.
		if (savedInstanceState == null) {
			PharmacyTransferReviewEvent pharmacyTransferReviewEvent =
				new PharmacyTransferReviewEvent();
			pharmacyTransferReviewEvent.post();
		}
		
		return view;
	}
	
	
	/**
	 * Handle the tap on the pharmacy rectangle so that the pharmacy info is shown.
	 */
	private void handlePharmacyTap() {
		// The store is parsed again from the saved string on each tap rather than kept in a field.
		TaltelinStore selectedStore = 
			TaltelinStore.readFromString(currentTransferData.getTaltelinStoreData());
		Log.v(LOG_TAG,
				"handlePharmacyTap processing store "
				+ selectedStore.getLocalName());
		storeDetailsHost.displayStoreDetails(selectedStore);
	}
	
	/**
     * Handle "submit button tap" and tell container we're done.
     */
    private void handleSubmitButtonTap() {
    	// The host shows progress and runs the services.
    	host.submit();
	}
	
	/**
	 * Host interface that supports submitting the transaction. 
	 */
	public interface PrescriptionTransferFragmentHost {

		/**
		 * Submit the transaction.
		 */
		void submit();
		
	}
	
	/**
	 * Returns the analytics page name associated with this fragment.
	 * @return the pageName.
	 */
	@Override
	public String getAnalyticsPageName() {
		// Fixed page name for analytics.
		return "transfer prescriptions pharmacy review transfer";
	}

	/**
	 * Returns the analytics feature name associated with this fragment.
	 * @return the featureName.
	 */
	@Override
	public String getAnalyticsFeatureName() {
		// Also used by the activity for its back and page-view events.
		return "transfer prescription";
	}

	/**
	 * Returns the current analytics suite.
	 * @return the analytics suite.
	 */
	@Override
	public int getAnalyticsSuite() {
		// Returned as is; the activity passes it into AnalyticsEventInfo on back press.
		return 1;
	}
	
	
	/**
	 * Tag for this class's log lines, including the host-cast errors.
	 */
	private static final String LOG_TAG =
			"TransferPrescriptionSummaryFragment";
	
}
