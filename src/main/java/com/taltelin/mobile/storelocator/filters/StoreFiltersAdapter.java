package com.taltelin.mobile.storelocator.filters;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.AdvancedCheckBox;
import com.taltelin.mobile.components.ButterKnifeHolder;

import java.util.Collections;
import java.util.List;

/**
 * Adapter for store locator filters. Used for showing a list of store filters to select from.
 */
class StoreFiltersAdapter extends RecyclerView.Adapter<StoreFiltersAdapter.FilterOptionHolder> {

    private final Listener listener;
    private List<FilterOptions.FilterOption> filterOptions;

    /**
     * Listens to changes in the state of a
     * {@link StoreFiltersAdapter.FilterOptionHolder}.
     */
    interface Listener {

        /**
         * Called to notify that a filter checkbox state has changed.
         * @param filterOption contains the filter that was checked or unchecked
         * @param checked true if the filter was checked
         */
        void onFilterChecked(FilterOptions.FilterOption filterOption, boolean checked);
    }


    StoreFiltersAdapter(Listener listener) {
        this.listener = listener;
        // Starts empty so item counts are zero until setFilterOptions is called.
        filterOptions = Collections.emptyList();
        // Stable ids come from the display-name hash, so names must be unique among options to
        // avoid id collisions.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return filterOptions.get(position).getName().hashCode();
    }

    @Override
    public FilterOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final FilterOptionHolder filterOptionHolder = new FilterOptionHolder(
                inflater.inflate(R.layout.store_locator_filter_dialog_option, parent, false));

        filterOptionHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips callbacks fired while the holder is detached or being rebound, which has
                // no valid position.
                if(filterOptionHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onFilterChecked(
                            filterOptions.get(filterOptionHolder.getAdapterPosition()),
                            filterOptionHolder.checkbox.isChecked());
                }
            }
        });

        return filterOptionHolder;
    }

    @Override
    public void onBindViewHolder(FilterOptionHolder holder, int position) {
        final FilterOptions.FilterOption filterOption = filterOptions.get(position);

        holder.checkbox.setText(filterOption.getName());
        // Binding sets state through setCheckedState; whether this reaches the change listener
        // depends on AdvancedCheckBox and decides if binding re-enters onFilterChecked.
        holder.checkbox.setCheckedState(filterOption.isEnabled());
    }

    @Override
    public int getItemCount() {
        return filterOptions.size();
    }

    void setFilterOptions(List<FilterOptions.FilterOption> filterOptions) {
        // The list is kept by reference and every row is rebound; callers pass a fresh copy each
        // time.
        this.filterOptions = filterOptions;
        notifyDataSetChanged();
    }

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        /*
         * Reuse the same view holder on item change notifications, so no crossfade animation
         * runs when a filter's checked state changes.
         */
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                                               @NonNull List<Object> payloads) {
                // Returning true for all changes keeps the existing holder instead of creating a
                // second one for the animation.
                return true;
            }
        });
    }

    final static class FilterOptionHolder extends ButterKnifeHolder {

        @BindView(R.id.store_locator_filter_dialog_option_checkbox)
        AdvancedCheckBox checkbox;

        FilterOptionHolder(View itemView) {
            super(itemView);
        }
    }
}
