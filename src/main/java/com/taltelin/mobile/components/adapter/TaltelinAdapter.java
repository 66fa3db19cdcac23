package com.taltelin.mobile.components.adapter;

/**
 * Adapter that shows section headers between its items.
 */
public interface TaltelinAdapter {
	/**
	 * Returns the item position in the model for an adapter position.
	 *
	 * @param position Expects adapter position of an item
	 * @return Returns the item position excluding the section headers
	 */
	int getItemPositionExcludingHeaders(final int position);
}
