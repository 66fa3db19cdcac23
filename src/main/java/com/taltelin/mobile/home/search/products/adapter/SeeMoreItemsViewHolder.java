package com.taltelin.mobile.home.search.products.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;

/**
 * Displays the final item in the products search list if there are more
 * items available.
 *
 */
public class SeeMoreItemsViewHolder extends RecyclerView.ViewHolder {
	/**
	 * The button to click to see more items.
	 */
	@BindView(R.id.view_more_items)
	View viewMoreButton;	
	private final SeeMoreItemsHandler seeMoreItemsHandler;
	
	public SeeMoreItemsViewHolder(View itemView, SeeMoreItemsHandler seeMoreItemsHandler) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.seeMoreItemsHandler = seeMoreItemsHandler;
	}

	/**
	 * attaches a click listener to the "View More" button in the products search list		
	 */
	public void attachClickEvent() {
		// Calling this more than once replaces the earlier listener, so each tap fires the handler
		// only once.
		viewMoreButton.setOnClickListener(new View.OnClickListener() {	//set up the view more button
			@Override
			public void onClick(View view) {
				seeMoreItemsHandler.onSeeMoreItemClick(); 
			}
		});
	}

}
