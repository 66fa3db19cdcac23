package com.taltelin.mobile.pharmacy.newprescriptionhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltelin.mobile.R;

/**
 * New prescription history patient header view holder
 */
public class NewPrescriptionHistoryPatientHeaderViewHolder extends RecyclerView.ViewHolder {

	/** Patient name */
	public TextView patientName;

	/** Patient gender */
	public TextView gender;

	/** Patient DOB */
	public TextView dob;

	/**
	 * New prescription history patient header view holder constructor
	 * @param view View
	 */
	public NewPrescriptionHistoryPatientHeaderViewHolder(View view) {
		super(view);

		// These ids match the empty-state views found in the fragment, so both use the same
		// patient layout fields.
		patientName = (TextView)view.findViewById(R.id.patientNameId);
		gender = (TextView)view.findViewById(R.id.genderId);
		dob = (TextView)view.findViewById(R.id.dobId);
	}
}
