/*
 * Binds each BillingInfo in a list to one billing row of a RecyclerView. onCreateViewHolder
 * inflates the row and wraps it in a PatientProfileBillingRecyclerViewHolder. onBindViewHolder
 * then fills in the card image, a title, the "ending in" text and the expiration text. The title
 * is the nickname, or the card type description when the nickname is blank. An accessibility
 * description is built from the title that was actually set. The list is kept by reference, so
 * changes the caller makes to it show up in later binds.
 */
package com.taltelin.mobile.pharmacy.patientprofile.billing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.patient.BillingInfo;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PatientProfileBillingRecyclerAdapter extends RecyclerView.Adapter<PatientProfileBillingRecyclerViewHolder>{

	
	private static final String LOG_TAG = "PatientProfileBillingRecyclerAdapter";
	
	private Context myContext;

	/**
	 * The empty default is replaced by the constructor argument, which may be null.
	 */
	private List<BillingInfo> billingInfosToDisplay = new ArrayList<BillingInfo>();
	
	/**
	 * Constructor to fill out what we need to display the dynamic list
	 * @param myContext
	 * @param billingInfosToDisplay
	 */
	public PatientProfileBillingRecyclerAdapter(final Context myContext, final List<BillingInfo> billingInfosToDisplay) {
		Log.v(LOG_TAG,"constructor invoked");
		this.myContext = myContext;		
		this.billingInfosToDisplay = billingInfosToDisplay;		
	}	
	
	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of throwing in size().
		if(billingInfosToDisplay == null) return 0;
		return billingInfosToDisplay.size();
	}

	@Override
	public void onBindViewHolder(PatientProfileBillingRecyclerViewHolder viewHolder, int position) {
		Log.v(LOG_TAG,"onBindViewHolder invoked");
		BillingInfo item = billingInfosToDisplay.get(position);	
		
		int cardResourceId = item.getCardResourceId();	
		viewHolder.cardImageView.setImageResource(cardResourceId);		
		
		final String cardNickname = item.getNickname();
		// isBlank counts null, "" and whitespace-only such as "  " as blank; these fall back to
		// the card type description.
		if(!StringUtils.isBlank(cardNickname)){
			viewHolder.nicknameTextView.setText(cardNickname);
		} else {
			viewHolder.nicknameTextView.setText(item.getCardTypeDescription());
		}		
		// Text is the localized label, one space, then the last four digits, e.g. label + " " +
		// "4821".
		viewHolder.cardEndingTextView.setText(myContext.getResources().getString(R.string.common_ending_in)+" "+item.getLastFourDigits());
		viewHolder.cardExpirationDateTextView.setText(myContext.getResources().getString(R.string.common_expiration_abbreviated)+" "+item.getExpirationDate());		
		
		// Reads the title back from the TextView, so this must run after the nickname branch above
		// to describe the chosen title.
		viewHolder.cardImageView.setContentDescription(
				viewHolder.nicknameTextView.getText().toString() +
				". Card ends in " + item.getLastFourDigits() + ". Card expires on " +
				item.getExpirationDate() +
				". Button .");
	}
	
	@Override
	public PatientProfileBillingRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
		Log.v(LOG_TAG,"onCreateViewHolder invoked");
		// Passing parent with false applies the parent's layout params without attaching the row;
		// RecyclerView attaches it itself.
		View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.pharmacy_patient_profile_billing_row, parent, false);
        return new PatientProfileBillingRecyclerViewHolder(itemView);
	}	
	
}
