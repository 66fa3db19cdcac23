package com.taltelin.mobile.home.search.filter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.productcatalog.service.FilterFacet;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for {@link RecyclerView} to display the available filter options the user can choose from.
 *
 */
public class FilterOptionListAdapter extends
        RecyclerView.Adapter<FilterOptionListAdapter.FilterOptionViewHolder> {

    private LayoutInflater mInflater;

    private ItemClickListener listener;

    private List<FilterFacet> availableOptions;

    private List<FilterFacet> selectedOptions;

    /**
     * Initialize an {@link FilterOptionListAdapter}.
     *
     * @param context {@link Context} being used with the {@link LayoutInflater}.
     * @param listener the {@link ItemClickListener} for toggling selection of filter options
     * @param dataSource All the filter facets to be displayed
     * @param selectedOptions Selected facets that should be reflected in the UI
     */
    public FilterOptionListAdapter(Context context,
            ItemClickListener listener,
            List<FilterFacet> dataSource,
            List<FilterFacet> selectedOptions) {
        this.mInflater = LayoutInflater.from(context);
        this.listener = listener;
        this.availableOptions = dataSource;
        // A null selection list is replaced with an empty one, so contains() and clear() need no
        // null checks.
        if (selectedOptions == null) {
            selectedOptions = new ArrayList<>();
        }
        // A non-null list is kept by reference, so clearAllSelected also empties the caller's
        // list.
        this.selectedOptions = selectedOptions;
    }

    @Override
    public FilterOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.filter_option, parent, false);
        return new FilterOptionViewHolder(v, listener);
    }

    /**
     * Clears all selected filter options.
     */
    public void clearAllSelected() {
        // The change is shown by redrawing every row, since no single position is known.
        selectedOptions.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FilterOptionViewHolder holder, int position) {
        final FilterFacet option = availableOptions.get(position);
        holder.optionName.setText(option.getName());
        holder.optionName.setContentDescription(createAccessibilityString(option.getName()));
        holder.checkBox.setChecked(isOptionSelected(option));
    }

    @Override
    public int getItemCount() {
        return availableOptions.size();
    }

    /**
     * Fetch the filter option at the provided position.
     *
     * @param index that the {@link FilterFacet} is located
     * @return {@link FilterFacet} containing the available filter option information.
     */
    public FilterFacet getFilterOptionAt(int index) {
        return availableOptions.get(index);
    }

    /**
     * ViewHolder class to show the filter options with a checkbox.
     */
    public static class FilterOptionViewHolder extends RecyclerView.ViewHolder {

        private ItemClickListener mClickListener;

        @BindView(R.id.filter_checkbox) public CheckBox checkBox;

        @BindView(R.id.option_name) public TextView optionName;

        public View itemView;

        /**
         * Initialize a view holder for widgets to display in {@link FilterOptionViewHolder}.
         *
         * @param itemView {@link View} being used for Butterknife binding.
         * @param listener {@link ItemClickListener} for config container with selections.
         */
        public FilterOptionViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            mClickListener = listener;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.filter_checkbox)
        public void toggleFilter() {

            // The checkbox has already changed state when the click arrives, so this value is the
            // state before the click.
            boolean checked = !checkBox.isChecked();
            mClickListener.onItemClick(getAdapterPosition());

            // This writes back the post-click state after the listener has run.
            checkBox.setChecked(!checked);
            String accessibilityMessage = optionName.getContentDescription().toString();

            // Selecting adds " selected" to the description; deselecting resets it to the plain
            // option name.
            if (!checked) {
                optionName.setContentDescription(accessibilityMessage + " selected");
            } else {
                optionName.setContentDescription(optionName.getText());
            }
        }
    }

    private boolean isOptionSelected(FilterFacet option) {
        return selectedOptions.contains(option);
    }

    // append the button description to the option name for accessibility
    private String createAccessibilityString(String optionName) {
        // For example, "Milk" becomes "Milk, products. button".
        return optionName + ", products. button";
    }
}
