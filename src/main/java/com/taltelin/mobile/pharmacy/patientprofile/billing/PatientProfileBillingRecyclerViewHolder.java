/*
 * Looks up the billing row's card image, title, card ending and expiration views once per inflated
 * row. PatientProfileBillingRecyclerAdapter can then set them on every bind without new
 * findViewById calls. The fields are public so the adapter writes to them directly.
 */
package com.taltelin.mobile.pharmacy.patientprofile.billing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.mobile.R;

public class PatientProfileBillingRecyclerViewHolder extends RecyclerView.ViewHolder {

	
    public ImageView cardImageView;
    public TextView nicknameTextView;
    public TextView cardEndingTextView;
    public TextView cardExpirationDateTextView;
	
	public PatientProfileBillingRecyclerViewHolder(View itemView) {
		super(itemView);
		cardImageView = (ImageView) itemView.findViewById(R.id.cardImageId);
		nicknameTextView = (TextView) itemView.findViewById(R.id.nicknameId);
		cardEndingTextView = (TextView) itemView.findViewById(R.id.creditCardSuffixId);
		cardExpirationDateTextView = (TextView) itemView.findViewById(R.id.creditCardExpirationDateId);
	}

}
