package com.taltelin.mobile.pharmacy.newprescriptionhistory;

import android.app.Activity;
import android.content.Intent;

import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.RefillEvent;
import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.PrescriptionHistory;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.prescriptiondetail.PrescriptionDetailActivity;
import com.taltelin.mobile.pharmacy.prescriptiondetail.PrescriptionDetailItemActivity;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * New Prescription History Presenter Implementation.
 * This is the new Prescription History Presenter Implementation, using
 * the new MVP paradigm.  Its primary (possibly exclusive) job
 * is to interact with the view and model and perform any business logic
 * required.
 */
public class NewPrescriptionHistoryPresenterImpl implements NewPrescriptionHistoryPresenter {

	/** Header indicator, for distinguishing headers from prescriptions. */
	public static final String HEADER_INDICATOR = "THIS_IS_A_HEADER_FOR_";

	/** Header 1 for "Recent Data" */
	public static final String HEADER_RECENT_DATA_EXISTS = HEADER_INDICATOR + "RECENT_DATA_EXISTS";

	/** Header 1 for "No Recent Data" */
	public static final String HEADER_RECENT_DATA_EMPTY = HEADER_INDICATOR + "RECENT_DATA_EMPTY";

	/** Header 2 for "Past Data" */
	public static final String HEADER_PAST_DATA_EXISTS = HEADER_INDICATOR + "PAST_DATA_EXISTS";

	/** Header 2 for "No Past Data" */
	public static final String HEADER_PAST_DATA_EMPTY = HEADER_INDICATOR + "PAST_DATA_EMPTY";

	/** Header for patient data  */
	public static final String HEADER_PATIENT_DATA = HEADER_INDICATOR + "PATIENT_DATA";

	private static final String LOG_TAG = NewPrescriptionHistoryPresenterImpl.class.getSimpleName();

	/**
	 * Notification that a prescription has been selected.
	 *
	 * @param activity Which activity it occurred on.
	 * @param pharmacyUserRepo Pharmacy user repo
	 * @param patientProfile Patient profile
	 * @param prescription Prescription that was selected.
	 */
	@Override
	public void prescriptionHasBeenSelected(Activity activity, PharmacyUserRepo pharmacyUserRepo, PatientProfile patientProfile, PrescriptionHistory prescription) {

		// The recent and retail flags are stored in the repo before navigating, so the detail
		// screen that opens next can read them.
		pharmacyUserRepo.setCurrentPrescriptionIsRecent(prescription.isRecent());
		pharmacyUserRepo.setCurrentPrescriptionIsRetail(prescription.isRetail());

		Intent intent;

		Log.v(LOG_TAG, "prescriptionHasBeenSelected isRecent/isRetail"+prescription.isRecent()+"/"+prescription.isRetail());

		// A recent prescription opens the refill-event detail. Any other prescription opens the
		// full prescription detail, looked up by patient number and record number.
		if (prescription.isRecent()) {
			//
			// Build Refill Event from prescription
			//
			RefillEvent refillEvent = RefillEvent.buildRefillEventFromPrescriptionHistory(prescription);
			Log.v(LOG_TAG, "prescriptionHasBeenSelected issuing startActivity for PrescriptionDetailItemActivity for:"+ refillEvent.getProductName());
			intent = PrescriptionDetailItemActivity.buildIntentForRefillsHistory(
					activity,
					refillEvent
			);
		} else {
			//
			// Build intent to display Prescription Detail
			//
			String patientNumber = patientProfile.getPatientNumber();
			// Only the non-recent path needs the prescription id and the dispensed product. The
			// log line on the next statement dereferences both.
			String prescriptionNumber = prescription.getPrescriptionId().getRxRecordNumber();
			Log.v(LOG_TAG, "prescriptionHasBeenSelected issuing startActivity for PrescriptionDetailActivity for patientNumber/prescriptionNumber/prescriptionName:"+patientNumber+"/"+prescriptionNumber+"/"+prescription.getDispensedProduct().getRxProduct().getName());
			intent = PrescriptionDetailActivity.buildIntentForHistory(
					activity,
					patientNumber,
					prescriptionNumber
			);
		}

		//
		// Navigate to the selected prescription's details
		//
		activity.startActivity(intent);
	}

	/**
	 * Generate new list with appropriate headers as transactions
	 * @param prescriptions prescriptions list
	 * @return List of prescription history items generated with headers, in proper order for display
	 */
	@Override
	public List<PrescriptionHistory> generateListWithHeaders(List<PrescriptionHistory> prescriptions) {
		//
		// Initialize the list to be returned, the recent prescriptions list
		// and past prescriptions list.
		//
		List<PrescriptionHistory> listToReturn = new ArrayList<>();
		List<PrescriptionHistory> recentPrescriptionList = new ArrayList<>();
		List<PrescriptionHistory> pastPrescriptionList = new ArrayList<>();

		//
		// Iterate the list, add prescription to recentPrescriptionList if recent,
		// otherwise add to pastPrescriptionList.
		//
		for(PrescriptionHistory prescription : prescriptions) {
			// Partitioning keeps the input order inside each group, so any sorting must happen
			// before this call.
			if (prescription.isRecent()) {
				recentPrescriptionList.add(prescription);
			} else {
				pastPrescriptionList.add(prescription);
			}
		}

		//
		// Generate headers. If recent list size is > 0, then it has recent data.
		//
		PrescriptionHistory recentHeader;
		if (recentPrescriptionList.size() > 0) {
			recentHeader = generateHeaderEntry(HEADER_RECENT_DATA_EXISTS);
		} else {
			recentHeader = generateHeaderEntry(HEADER_RECENT_DATA_EMPTY);
		}

		PrescriptionHistory pastHeader;
		if (pastPrescriptionList.size() > 0) {
			pastHeader = generateHeaderEntry(HEADER_PAST_DATA_EXISTS);
		} else {
			pastHeader = generateHeaderEntry(HEADER_PAST_DATA_EMPTY);
		}

		//
	 	// Add patient data entry
		//
		Log.v(LOG_TAG, "generateListWithHeaders adding patient data entry:"+1);
		// The output order is fixed: patient header, recent header, recent items, past header,
		// past items. The three headers are always present even when a group is empty, so an empty
		// input still returns 3 entries.
		listToReturn.add(generateHeaderEntry(HEADER_PATIENT_DATA));

		//
		// Add recent header
		//
		Log.v(LOG_TAG, "generateListWithHeaders adding recentHeader:"+1);
		listToReturn.add(recentHeader);

		//
		// Add recent prescriptions
		//
		Log.v(LOG_TAG, "generateListWithHeaders adding recent prescriptions:"+recentPrescriptionList.size());
		listToReturn.addAll(recentPrescriptionList);

		//
		// Add past header
		//
		Log.v(LOG_TAG, "generateListWithHeaders adding pastHeader:"+1);
		listToReturn.add(pastHeader);

		//
		// Add past prescriptions
		//
		Log.v(LOG_TAG, "generateListWithHeaders adding past prescriptions:"+pastPrescriptionList.size());
		listToReturn.addAll(pastPrescriptionList);

		return listToReturn;
	}

	/**
	 * Generate header entry based on type
	 * @param headerType header type
	 * @return header entry
	 */
	private static PrescriptionHistory generateHeaderEntry(String headerType) {
		// A header is a PrescriptionHistory built only from a type string; every type constant
		// starts with HEADER_INDICATOR.
		return new PrescriptionHistory(headerType);
	}
}
