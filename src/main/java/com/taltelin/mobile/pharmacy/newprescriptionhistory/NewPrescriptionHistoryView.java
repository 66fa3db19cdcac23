package com.taltelin.mobile.pharmacy.newprescriptionhistory;

import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.PrescriptionHistory;

import java.util.List;

/**
 * New Prescription History View
 * This is the new Prescription History Fragment Interface, using
 * the new MVP paradigm.  This fragment displays the Prescription History
 * list. It is the view class portion of the MVP pattern.
 */
public interface NewPrescriptionHistoryView {
	/**
	 * Show the list.
	 *
	 * @param prescriptions the prescriptions to display.
	 */
	void showList(List<PrescriptionHistory> prescriptions);
}
