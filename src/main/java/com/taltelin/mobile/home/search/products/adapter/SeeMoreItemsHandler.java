package com.taltelin.mobile.home.search.products.adapter;

/**
 * Called by SeeMoreItemsViewHolder when its button is tapped.
 */
public interface SeeMoreItemsHandler { 
	/**
	 * executes logic about what should happen when a user taps on "see more items" in the product search results
	 * view.  
	 */
	void onSeeMoreItemClick();	
}
