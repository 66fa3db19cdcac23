package com.taltelin.mobile.pharmacy.newprescriptionhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;

/**
 * New prescription history header view holder
 */
public class NewPrescriptionHistoryHeaderViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Pharmacy header 1 linear layout
	 */
	public LinearLayout pharmacyHeader1;

	/**
	 * Pharmacy header 1 text text-view
	 */
	public TextView pharmacyHeader1Text;

	/**
	 * Pharmacy header 1 sub-text text-view
	 */
	public TextView pharmacyHeader1SubText;

	/**
	 * Pharmacy sub-header past data exists linear layout
	 */
	public LinearLayout pharmacySubHeaderPastDataExists;

	/**
	 * Pharmacy header 2 linear layout
	 */
	public LinearLayout pharmacyHeader2;

	/**
	 * Pharmacy header 2 text text-view
	 */
	public TextView pharmacyHeader2Text;

	/**
	 * New prescription history header view holder constructor
	 * @param view View
	 */
	public NewPrescriptionHistoryHeaderViewHolder(View view) {
		super(view);

		// These views belong to the first header, which is the recent section; the sub-header
		// layout is part of that same group.
		pharmacyHeader1 = (LinearLayout)view.findViewById(R.id.pharmacyHeader1Id);
		pharmacyHeader1Text = (TextView)view.findViewById(R.id.pharmacyHeader1TextId);
		pharmacyHeader1SubText = (TextView)view.findViewById(R.id.pharmacyHeader1SubTextId);
		pharmacySubHeaderPastDataExists = (LinearLayout)view.findViewById(R.id.pharmacySubHeaderPastDataExistsId);

		// These views belong to the second header, which is the past section.
		pharmacyHeader2 = (LinearLayout)view.findViewById(R.id.pharmacyHeader2Id);
		pharmacyHeader2Text = (TextView)view.findViewById(R.id.pharmacyHeader2TextId);
	}
}
