package com.taltelin.mobile.checkout.ui.ordermethod.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.utils.CartUtils;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;

import org.apache.commons.lang3.StringUtils;

/**
 * Instacart time row: text only, no selection state or click handling.
 */
public class InstaCartTimeSlotViewHolder extends RecyclerView.ViewHolder {
	private TextView instaCartTimeSlot;

	/**
	 * Holder for instacart time slot.
	 *
	 * @param view the row view
	 */
	public InstaCartTimeSlotViewHolder(View view) {
		super(view);
		instaCartTimeSlot = (TextView) view.findViewById(R.id.instacart_timeslot);
	}

	/**
	 * Binds data into the view.
	 *
	 * @param timeSlot the time slot chosen
	 */
	public void bind(FulfillmentOption.TimeSlot timeSlot) {
		if(timeSlot != null){
			String timeSlotdisplayText = timeSlot.getDisplayText();
			// A display text that is null or empty falls back to the formatted pickup time range.
			if (!StringUtils.isEmpty(timeSlotdisplayText)) {
				instaCartTimeSlot.setText(timeSlotdisplayText);
				instaCartTimeSlot.setContentDescription(timeSlotdisplayText);
			} else {
				instaCartTimeSlot.setText(CartUtils.formatFulfillmentTime(timeSlot.getPickupBeginTime(), timeSlot.getPickupEndTime()));
				// Content description is set in both branches so a recycled view never keeps an
				// older description.
				instaCartTimeSlot.setContentDescription(CartUtils.formatFulfillmentTime(timeSlot.getPickupBeginTime(), timeSlot.getPickupEndTime()));
			}
		}

	}
}
