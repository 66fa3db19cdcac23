/*
 * Shows one time slot as a radio button with an optional capacity line, and reports taps to a
 * listener. bind sets the label and its spoken description, checks the button from the slot's
 * reserved flag and fills the capacity line. The capacity text is the reserved message when the
 * slot has a reservation id, a spots-left message when little capacity remains, and empty
 * otherwise.
 */
package com.taltelin.mobile.checkout.ui.ordermethod.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.utils.CartUtils;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;

public class FulfillmentTimeViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Example: a capacity of 3 shows a spots-left message, while 4 shows nothing.
	 */
	private static final int CAPACITY_DISPLAY_THRESHOLD = 3;

	private RadioButton mRadioButton;
	private TextView mSpotsLeft;

	public interface FulfillmentTimeSlotSelectedListener {
		void onTimeSlotSelected(int position, String contentDescription);
	}

	public FulfillmentTimeViewHolder(View view, final FulfillmentTimeSlotSelectedListener listener) {
		super(view);

		mRadioButton = (RadioButton) view.findViewById(R.id.order_method_timeslot_radio_button);
		mSpotsLeft = (TextView) view.findViewById(R.id.order_method_timeslot_spots_left);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the content description set in bind, so it carries the spoken form of the
				// time rather than the visible label.
				String selectedTime = "Selected, " + mRadioButton.getContentDescription().toString();
				int position = getAdapterPosition();
				if (position == RecyclerView.NO_POSITION) {
					return;
				}
				listener.onTimeSlotSelected(position, selectedTime);
			}
		});

	}

	public void bind(@NonNull FulfillmentOption.TimeSlot timeSlot) {
		String timeSlotdisplayText = timeSlot.getDisplayText();
		// Set on every bind; the empty string clears a message left by a recycled row.
		mSpotsLeft.setText(capacityDisplayText(timeSlot));

		if(timeSlotdisplayText != null){
			mRadioButton.setText(timeSlotdisplayText);
			mRadioButton.setContentDescription(timeSlotdisplayText);
		}else {
			mRadioButton.setText(CartUtils.formatFulfillmentTime(timeSlot.getPickupBeginTime(), timeSlot.getPickupEndTime()));
			// The spoken form comes from a separate formatter, so screen readers may hear
			// different wording than the label.
			mRadioButton.setContentDescription(CartUtils.formatFulfillmentTimeForAda(timeSlot.getPickupBeginTime(), timeSlot.getPickupEndTime()));
		}


		// The adapter updates the reserved flag before notifyItemChanged, so this rebind is what
		// moves the check between rows.
		if( timeSlot.isReserved() ) {
			itemView.setSelected(true);
			mRadioButton.setChecked(true);
		} else {
			itemView.setSelected(false);
			mRadioButton.setChecked(false);
		}
	}

	private String capacityDisplayText(@NonNull FulfillmentOption.TimeSlot timeSlot) {
		// A reservation id takes priority over capacity, so a reserved slot never shows a
		// spots-left count.
		if (timeSlot.getReservationId() != null) {
			return itemView.getResources().getString(R.string.checkout_reserved_timeslot);
		}

		Integer availableCapacity = timeSlot.getAvailableCapacity();
		// A null capacity shows nothing; 0 through 3 pick the matching plural form, e.g. 1 for the
		// singular.
		if (availableCapacity != null && availableCapacity <= CAPACITY_DISPLAY_THRESHOLD) {
			return itemView.getResources().getQuantityString(R.plurals.checkout_reservation_spots_left, availableCapacity, availableCapacity);
		}

		return "";
	}
}
