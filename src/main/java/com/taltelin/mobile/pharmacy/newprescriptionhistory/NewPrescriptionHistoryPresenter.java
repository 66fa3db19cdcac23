package com.taltelin.mobile.pharmacy.newprescriptionhistory;

import android.app.Activity;

import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.PrescriptionHistory;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;

import java.util.List;

/**
 * New Prescription History Presenter Interface.
 * This is the new Prescription History Presenter Interface, using
 * the new MVP paradigm.  Its primary (possibly exclusive) job
 * is to interact with the view and model and perform any business logic
 * required.
 */
public interface NewPrescriptionHistoryPresenter {
	/**
	 * Notification that a prescription has been selected.
	 *
	 * @param activity Which activity it occurred on.
	 * @param pharmacyUserRepo Pharmacy user repo
	 * @param patientProfile Patient profile
	 * @param prescription Prescription that was selected.
	 */
	void prescriptionHasBeenSelected(Activity activity, PharmacyUserRepo pharmacyUserRepo, PatientProfile patientProfile, PrescriptionHistory prescription);

	/**
	 * Generate new list with appropriate headers as transactions
	 *
	 * @param prescriptions prescriptions list
	 * @return List of prescription history items generated with headers, in proper order for display
	 */
	List<PrescriptionHistory> generateListWithHeaders(List<PrescriptionHistory> prescriptions);
}
