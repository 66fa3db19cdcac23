/*
 * Lists the time slots of a fulfillment option and keeps one selected position in step with each
 * slot's reserved flag. setTimeSlots picks the first reserved slot, or reserves the first slot if
 * none is reserved. A tap on a standard row clears the old reservation, reserves the new slot and
 * tells the host. Rows use one of two layouts chosen by a flag, and instacart rows get no click
 * handler. While the option's slots are collapsed only the first five rows are shown;
 * displayAllTimeSlots expands them.
 */
package com.taltelin.mobile.checkout.ui.ordermethod.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;

import java.util.Collections;
import java.util.List;

public class FulfillmentTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FulfillmentTimeViewHolder.FulfillmentTimeSlotSelectedListener {
	@Override
	public int getItemViewType(int position) {
		// Every row has the same type, and onBindViewHolder casts by this flag as it is now, so
		// set it before rows are created.
		if (useInstaCartTimeslotsDesign) {
			return R.layout.order_method_instacart_row;
		} else {
			return R.layout.order_method_time_row;
		}
	}

	/**
	 * Simple interface for a host to handle the time slot selection.
	 */
	public interface FulfillmentTimeAdapterHost {
		void onTimeSelected(String timeSlot);
	}

	public static final int INITIAL_VISIBLE_TIME_SLOTS_COUNT = 5;
	private FulfillmentTimeAdapterHost mAdapterHost;
	private List<FulfillmentOption.TimeSlot> mTimeSlotList;
	private int mSelectedPosition = RecyclerView.NO_POSITION;
	private boolean useInstaCartTimeslotsDesign = false;
    /**
     * Used only for its expanded state, which decides getItemCount.
     */
    private FulfillmentOption fulfillmentOption;

	public FulfillmentTimeAdapter(FulfillmentTimeAdapterHost host) {
		setTimeSlots(Collections.<FulfillmentOption.TimeSlot>emptyList());
		mAdapterHost = host;
        // A blank option means getItemCount has an expanded state to read before
        // setFulfillmentOption is called.
        fulfillmentOption = new FulfillmentOption();
	}

	/**
	 * if Instacart fulfillment method, use instacart layout
	 *
	 * @param val true to use the instacart layout
	 */
	public void useInstaCartTimeslotDesign(boolean val) {
		useInstaCartTimeslotsDesign = val;
	}

    public void displayAllTimeSlots() {
        // The expanded state is stored on the option, so a new option set later brings its own
        // state.
        fulfillmentOption.expandTimeSlots();
        notifyDataSetChanged();
    }

	/**
	 * Example: slots [a, b reserved, c] select position 1; with none reserved, slot 0 is selected
	 * and marked reserved on the caller's object; an empty list leaves no selection.
	 */
	public void setTimeSlots(@NonNull List<FulfillmentOption.TimeSlot> timeSlotList) {
		mTimeSlotList = timeSlotList;
		mSelectedPosition = RecyclerView.NO_POSITION;
		for( int i = 0; i < timeSlotList.size(); ++i ) {
			if( timeSlotList.get(i).isReserved() ) {
				mSelectedPosition = i;
				break;
			}
		}

		// Only the first reserved slot is used; reserved flags on later slots are left as they
		// are.
		if( mSelectedPosition == RecyclerView.NO_POSITION && !mTimeSlotList.isEmpty() ) {
			mSelectedPosition = 0;
			mTimeSlotList.get(0).setReserved(true);
		}

		notifyDataSetChanged();
	}

	/**
	 * Does not notify, so the row count only changes at the next refresh.
	 */
	public void setFulfillmentOption(FulfillmentOption fulfillmentOption) {
        this.fulfillmentOption = fulfillmentOption;
    }

    @Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == R.layout.order_method_time_row) {
			View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
			return new FulfillmentTimeViewHolder(view, this);
		}

		if (viewType == R.layout.order_method_instacart_row) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_method_instacart_row, parent, false);
			return new InstaCartTimeSlotViewHolder(view);
		}

		throw new IllegalArgumentException("Unable to bind a view holder for unknown item type");
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if(getItemViewType(position) == R.layout.order_method_instacart_row)
			((InstaCartTimeSlotViewHolder)holder).bind(mTimeSlotList.get(position));
		else
		((FulfillmentTimeViewHolder) holder).bind(mTimeSlotList.get(position));
	}

	@Override
	public int getItemCount() {
        // Example: 8 slots collapsed show 5 rows, 3 slots show 3, and expanded shows all 8.
        if(fulfillmentOption.isTimeSlotsExpanded()){
            return mTimeSlotList.size();
        } else {
            // Return at most the first five entries or the entire list if it's smaller.
            return Math.min(INITIAL_VISIBLE_TIME_SLOTS_COUNT, mTimeSlotList.size());
        }
	}



	@Override
	public void onTimeSlotSelected(int position, String contentDescription) {
		// Clearing the old slot first keeps a single slot reserved; each notifyItemChanged rebinds
		// that row so its radio button follows the flag.
		if( mSelectedPosition >= 0 ) {
			mTimeSlotList.get(mSelectedPosition).setReserved(false);
			notifyItemChanged(mSelectedPosition);
		}

		mTimeSlotList.get(position).setReserved(true);
		notifyItemChanged(position);
		mSelectedPosition = position;
		// The host gets only the spoken description; getSelectedTimeSlot returns the slot itself.
		mAdapterHost.onTimeSelected(contentDescription);
	}

	@Nullable
	public FulfillmentOption.TimeSlot getSelectedTimeSlot() {
		// Once setTimeSlots has run with a non-empty list, a position is always set, so null means
		// the list is empty.
		if( mSelectedPosition == RecyclerView.NO_POSITION ) {
			return null;
		}

		return mTimeSlotList.get(mSelectedPosition);
	}
}
