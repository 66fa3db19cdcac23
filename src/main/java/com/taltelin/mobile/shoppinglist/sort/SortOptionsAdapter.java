/*
 * Lists the enabled sort options, one checkbox row each, with only the currently selected option
 * checked. The options and the initial selection are read from the context in the constructor. A
 * row tap reports the option to the listener, stores it as the selection, and rebinds every row so
 * the checkmark moves.
 */
package com.taltelin.mobile.shoppinglist.sort;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort;

import java.util.List;

class SortOptionsAdapter extends RecyclerView.Adapter<SortOptionsAdapter.SortOptionViewHolder> {

	private final List<ShoppingListSort> sortOptions;
	/**
	 * Compared with == in onBindViewHolder; if it is not among the enabled options, no row is
	 * checked.
	 */
	private ShoppingListSort selectedSortOption;
	private final ItemSelectedListener listener;

	static class SortOptionViewHolder extends RecyclerView.ViewHolder {

		@BindView(com.dranotia.mobile.R.id.shopping_list_sort_option_checkbox)
		CheckBox checkBox;

		SortOptionViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	interface ItemSelectedListener {
		void onSortSelected(ShoppingListSort sort);
	}

	SortOptionsAdapter(TaltelinContext taltelinContext, ItemSelectedListener listener) {
		sortOptions = ShoppingListSort.getEnabledOptions(taltelinContext);
		selectedSortOption = ShoppingListSort.getSelectedSort(taltelinContext);
		this.listener = listener;
		// Stable ids come from getItemId, which uses each option's ordinal, and each ordinal is
		// unique per value.
		setHasStableIds(true);
	}

	@Override
	public long getItemId(int position) {
		return sortOptions.get(position).ordinal();
	}

	@Override
	public SortOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final SortOptionViewHolder holder = new SortOptionViewHolder(inflater.inflate(R.layout.shopping_list_sort_option_row, parent, false));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skips taps on a row whose position is not yet or no longer known (NO_POSITION).
				if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
					// The listener is told before the selection field changes. For example, with
					// options [A, B, C] and A selected, tapping row 2 sends C, sets the selection
					// to C, and the rebind then checks only C.
					listener.onSortSelected(sortOptions.get(holder.getAdapterPosition()));
					selectedSortOption = sortOptions.get(holder.getAdapterPosition());
					// Rebinds all rows so the old choice is unchecked and the new one is checked.
					notifyDataSetChanged();
				}
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(SortOptionViewHolder holder, int position) {
		ShoppingListSort sort = sortOptions.get(position);
		holder.checkBox.setText(holder.itemView.getContext().getString(sort.getDescriptionResource()));
		// The checkbox only shows the state; the row's click listener decides the selection.
		holder.checkBox.setChecked(sort == selectedSortOption);
	}

	@Override
	public int getItemCount() {
		return sortOptions.size();
	}
}
