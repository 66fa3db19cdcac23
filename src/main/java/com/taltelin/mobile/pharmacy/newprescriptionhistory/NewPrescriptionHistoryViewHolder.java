package com.taltelin.mobile.pharmacy.newprescriptionhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;

/**
 * New prescription history view holder
 */
public class NewPrescriptionHistoryViewHolder extends RecyclerView.ViewHolder {

	/** Pharmacy detail */
	public LinearLayout pharmacyDetail;

	/** Touch point prescription number / prescription name */
	public LinearLayout touchpointPrescriptionNumberPrescriptionName;

	/** Prescription name */
	public TextView prescriptionName;

	/** Prescription number */
	public TextView prescriptionNumber;

	/** Prescriber name */
	public TextView prescriberName;

	/** Prescription date */
	public TextView prescriptionDate;

	/** Prescription price*/
	public TextView prescriptionPrice;

	/** Prescription ending divider */
	public View prescriptionEndingDivider;

	/**
	 * New prescription history view holder constructor
	 * @param view View
	 */
	public NewPrescriptionHistoryViewHolder(View view)
	{
		super(view);
		// All views are looked up once here, so binding a row later does not repeat findViewById.
		pharmacyDetail = (LinearLayout)view.findViewById(R.id.pharmacyDetailId);
		touchpointPrescriptionNumberPrescriptionName = (LinearLayout)view.findViewById(R.id.touchpoint_prescription_number_prescription_name);
		prescriptionName = (TextView)view.findViewById(R.id.textview_pharmacy_prescription_name);
		prescriptionNumber = (TextView)view.findViewById(R.id.textview_pharmacy_prescription_number);
		prescriberName = (TextView)view.findViewById(R.id.textview_pharmacy_prescriber_name);
		prescriptionDate = (TextView)view.findViewById(R.id.textview_pharmacy_last_refilled_date);
		prescriptionPrice = (TextView)view.findViewById(R.id.textview_pharmacy_refill_price);
		// The divider is kept as a plain View because only its visibility or layout is needed, not
		// its text.
		prescriptionEndingDivider = view.findViewById(R.id.textview_pharmacy_ending_divider);
	}
}
