package com.taltelin.mobile.checkout.ui.ordermethod.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;

import java.util.Collections;
import java.util.List;

/**
 * Keeps a single selected date by reusing each option's time-slot-reserved flag as the selection
 * marker; the host is told of every selection, including the one made automatically when a list
 * arrives.
 */
public class FulfillmentDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FulfillmentDateViewHolder.FulfillmentDateSelectedListener {
    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so the layout id doubles as the view type that
        // onCreateViewHolder checks for.
        return R.layout.order_method_date_row;
    }

    /**
     * Host that manages the date adapter.
     */
    public interface FulfillmentDateAdapterHost {
        /**
         * Called when the date is selected.
         *
         * @param fulfillmentOption The fulfillment option associated with the date.
         * @param isSameDay true if this is same-day fulfillment; false otherwise.
         * @param cartDate The accessibility text describing the selection; empty for programmatic selections.
         * @param position The position in the list.
         * @param isProgrammatic true if this is due to a programmatic adjustment; false otherwise.
         */
        void onDateSelected(FulfillmentOption fulfillmentOption, boolean isSameDay, String cartDate, int position, boolean isProgrammatic);
    }

    private FulfillmentDateAdapterHost host;
    private List<FulfillmentOption> fulfillmentOptionList = Collections.emptyList();
    private int selectedItemPosition = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;

    public FulfillmentDateAdapter(FulfillmentDateAdapterHost host) {
        this.host = host;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so a selection can scroll the list; onDateSelected needs this set, so a list must
        // not be supplied before the adapter is attached.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    // Adds a list of fulfillmentOption to the adapter and selects the reserved date, or the first date if none is reserved
    public void setFulfillmentOptionList(@NonNull List<FulfillmentOption> fulfillmentOptionList) {
        // The list is held, not copied, and its options' reserved flags are changed in place by
        // later selections.
        this.fulfillmentOptionList = fulfillmentOptionList;
        notifyDataSetChanged();
        // Reset so a previous list's index is never used against the new list; the old list's
        // flags are not cleared.
        selectedItemPosition = RecyclerView.NO_POSITION;

        if (!fulfillmentOptionList.isEmpty()) {

            for (int i = 0; i < this.fulfillmentOptionList.size(); ++i) {
                FulfillmentOption fulfillmentOption = this.fulfillmentOptionList.get(i);

                if( fulfillmentOption.isTimeSlotReserved() ) {
                    selectedItemPosition = i;
                    break;
                }
            }

            if( selectedItemPosition == RecyclerView.NO_POSITION ) {
                selectedItemPosition = 0; // Starting at 0 since 0 is the closest possible date
            }

            // Always true here because the outer check already excluded an empty list, so the else
            // branch never runs.
            if (!this.fulfillmentOptionList.isEmpty()) {
                FulfillmentOption selectedOption = this.fulfillmentOptionList.get(selectedItemPosition);
                boolean isSameDay = selectedOption.isSameDay();
                // The position is already stored as selected, so onDateSelected clears and then
                // sets the same item's flag, leaving it reserved.
                onDateSelected(selectedItemPosition, isSameDay, "", true);
            } else {
                onDateSelected(selectedItemPosition, false, "", true); // The list of fulfillment options is empty
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.order_method_date_row) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new FulfillmentDateViewHolder(view, this);
        }

        // Reached only if getItemViewType returns something other than the date row layout.
        throw new IllegalArgumentException("Unable to bind a view holder for unknown item type");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FulfillmentDateViewHolder) holder).bind(fulfillmentOptionList.get(position));
    }

    @Override
    public int getItemCount() {
        return fulfillmentOptionList.size();
    }


    @Override
    public void onDateSelected(int position, boolean isSameDay, String cartDate, boolean isProgrammatic) {

        // Clears the old selection first so at most one option carries the reserved flag;
        // NO_POSITION is negative and skips this.
        if (selectedItemPosition >= 0) { // it's possible that a date hasn't been selected yet
            fulfillmentOptionList.get(selectedItemPosition).setTimeSlotReserved(false);
            notifyItemChanged(selectedItemPosition);
        }

        fulfillmentOptionList.get(position).setTimeSlotReserved(true);
        notifyItemChanged(position);
        selectedItemPosition = position;
        // Throws if the adapter is not attached, since recyclerView is null then.
        recyclerView.scrollToPosition(position);

        FulfillmentOption fulfillmentOption = fulfillmentOptionList.get(position);
        host.onDateSelected(fulfillmentOption, isSameDay, cartDate, position, isProgrammatic);
    }

    private boolean isADateSelected() {
        return selectedItemPosition != RecyclerView.NO_POSITION; // This returns false before a date is selected or after an empty list is set
    }

    public FulfillmentOption getSelectedFulfillmentOption() {
        if (isADateSelected()) {
            return fulfillmentOptionList.get(selectedItemPosition);
        }

        // Callers get a non-null object even when nothing is selected, for example before any list
        // was set or after an empty one.
        return new FulfillmentOption(); //returns an empty fulfillment option as a baseline
    }

}
