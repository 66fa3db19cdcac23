package com.taltelin.mobile.home.search.filter;

/**
 * Callback to allow the listener of a filter category check event to remove
 * the parent selection.
 */
public interface RemoveParentSelectionCallback {

	/**
	 * Remove the parent selection.
	 */
	void apply();
}
