/*
 * Shows one fulfillment date as a title and subtitle row and reports taps to a listener. bind
 * takes the text from the option's display text when it is non-null, otherwise from the formatted
 * pickup date, and uses the time slot reserved flag to switch between selected and normal styling.
 * On a tap the holder builds a spoken description from the row's current text and tells the
 * listener whether the title matches the localized "today" string; such taps are never
 * programmatic.
 */
package com.taltelin.mobile.checkout.ui.ordermethod.adapters;

import android.support.annotation.NonNull;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.utils.CartUtils;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;

public class FulfillmentDateViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTitle;
    private final TextView mDateRow;

    /**
     * Simple listener for when a user selects a date in the list.
     */
    public interface FulfillmentDateSelectedListener {
        void onDateSelected(int position, boolean isToday, String contentDescription, boolean isProgrammatic);
    }

    /**
     * The listener gets the adapter position, not the option, so it must own the list that the
     * positions index into.
     */
    public FulfillmentDateViewHolder(View itemView, final FulfillmentDateSelectedListener listener) {
        super(itemView);
        mTitle = (TextView) itemView.findViewById(R.id.order_method_title);
        mDateRow = (TextView) itemView.findViewById(R.id.order_method_date);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built from the text shown at tap time, so it reflects the most recent bind, e.g.
                // "Selected, Today" followed by the subtitle.
                String selectedDate = "Selected, " + mTitle.getText() + " " + mDateRow.getText();
                int position = getAdapterPosition();
                // No position means the row is being removed or the data changed before the next
                // layout, so the tap is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Same-day is found by comparing the shown title with the checkout_today string,
                // so it is true only when bind set exactly that text.
                listener.onDateSelected(position,
                        mTitle.getText().equals(itemView.getContext().getString(R.string.checkout_today)), selectedDate, false);
            }
        });
    }

    public void bind(@NonNull FulfillmentOption fulfillmentOption) {
        if(fulfillmentOption.getDisplayText() != null){
            mTitle.setText(fulfillmentOption.getDisplayText());
            mDateRow.setText(fulfillmentOption.getDisplaySubtext());
        }else{
            // Index 0 fills the title and index 1 the subtitle, so formatFulfillmentDate must
            // return at least two parts.
            String[] parts = CartUtils.formatFulfillmentDate(fulfillmentOption.getPickupDate());
            mTitle.setText(parts[0]);
            mDateRow.setText(parts[1]);
        }

        // The time slot reserved flag is reused here to mark the selected date in the UI
        if( fulfillmentOption.isTimeSlotReserved() ) {
            // Both the selected state and the text appearances are set on every bind, so a
            // recycled row never keeps the styling of the row it showed before.
            itemView.setSelected(true);
            TextViewCompat.setTextAppearance(mTitle, R.style.Buckyball_TextAppearance_Title_Inverse);
            TextViewCompat.setTextAppearance(mDateRow, R.style.Buckyball_Cart_Time_Inverse);
        } else {
            itemView.setSelected(false);
            TextViewCompat.setTextAppearance(mTitle, R.style.Buckyball_TextAppearance_Title);
            TextViewCompat.setTextAppearance(mDateRow, R.style.Buckyball_Cart_Time);
        }
    }
}
