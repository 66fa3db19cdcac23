package com.taltelin.mobile.purchasehistory.pastpurchases;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder for model items used in the past purchases recycler view.  Items used in this recycler
 * view provide their own implementation of this class.
 * 
 * @param <M> The model class which is supported by this view holder
 */
public abstract class PurchaseHistoryViewHolder<M> extends RecyclerView.ViewHolder {

	/**
	 * Constructor
	 * @param view view from recycler view for which this is the view holder
	 */
	public PurchaseHistoryViewHolder(View view) {
		super(view);
	}

	/**
	 * Populate the card view with information from the provided model object.
	 * @param item item object this view holder is representing
	 */
	public abstract void populateView(M item);
}
