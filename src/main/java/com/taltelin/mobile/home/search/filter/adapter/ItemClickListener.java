package com.taltelin.mobile.home.search.filter.adapter;

/**
 * Adapter element click listener interface
 * Used to listen to a single select/de-select event, for multiple select for the layout
 * {@link FilterOptionListAdapter}
 *
 */
public interface ItemClickListener {

    /**
     * When the user toggles the selection state for a {@link FilterOptionListAdapter}.
     * Used to display the available options that can be selected with a checkbox
     *
     * @param position where the clicked filter option is located in the list of available options
     */
    void onItemClick(int position);
}
