package com.taltelin.mobile.purchasehistory.pastpurchases;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler view adapter for the past purchases feature.  Manages lifecycle of itself and all
 * view holders which are a subclass of {@link com.taltelin.mobile.purchasehistory.pastpurchases.PurchaseHistoryViewHolder}
 */
public class PurchaseHistoryAdapter<M> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


	private static final int ITEM = 1;
	private static final int LOADING = 2;
	private boolean loading;
	private Host host;
	private List<M> items = new ArrayList<>();

	public interface Host<M> {
		PurchaseHistoryViewHolder<M> onCreateViewHolder(ViewGroup viewGroup);
		void onClick(M item, int position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int cardType) {
		switch (cardType) {
			case ITEM:
				return host.onCreateViewHolder(viewGroup);
			case LOADING:
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.purchase_history_loading_row, viewGroup, false);
				return new LoadingViewHolder(view);
			default:
				throw new IllegalStateException(
					"Unable to create view holder for unknown view type: " + cardType);
		}
	}

	public PurchaseHistoryAdapter(Host host) {
		this.host = host;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The loading row has no model item, so binding skips it; any other position must index
		// into items.
		if (!(loading && (position == getItemCount() - 1))) {
			((PurchaseHistoryViewHolder) holder).populateView(items.get(position));
		}
	}

	@Override
	public int getItemCount() {
		return items.size() + (loading ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		// When loading, the last slot is always the loading row; for example, with 3 items and
		// loading, position 3 is LOADING and count is 4.
		return (loading && (position == getItemCount() - 1)) ? LOADING : ITEM;
	}

	/**
	 * Add one or more items to the end of the list
	 * @param items the items which should be added to the end of the list
	 */
	public void addItems(List<M> items) {
		// Start is taken before adding, so with a loading row shown the new range is reported at
		// its index, ahead of the loading row.
		final int positionStart = this.items.size();
		this.items.addAll(items);
		notifyItemRangeInserted(positionStart, items.size());
	}

	/**
	 * Removes any existing items from the adapter.  This does not reset the loading state.
	 */
	public void resetItems() {
		// Loading flag is kept, so a loading row stays at position zero when shown.
		this.items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Adds a loading item at the end of the list.
	 */
	public void showLoading() {
		// Read before setting the flag so the inserted position equals the old count, the new last
		// slot.
		int position = getItemCount();
		loading = true;
		notifyItemInserted(position);
	}

	public void hideLoading() {
		loading = false;
		// position of the former loading row
		int position = getItemCount();
		notifyItemRemoved(position);
	}

	/**
	 * Assumes the position is a real item; a click on the loading row would index past the list.
	 */
	public void onItemClick(int position) {
		host.onClick(items.get(position), position);
	}


	private static class LoadingViewHolder extends RecyclerView.ViewHolder {
		public LoadingViewHolder(View itemView) {
			super(itemView);
		}
	}
}
