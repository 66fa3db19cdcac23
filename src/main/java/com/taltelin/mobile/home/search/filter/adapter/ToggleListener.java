package com.taltelin.mobile.home.search.filter.adapter;

/**
 * Interactions used by ViewHolder to inform the adapter of toggling.
 */
public interface ToggleListener {

    /**
     * informs the adapter that a check event occured at the provided index.
     * The position is on the flat model, its not the same as the recycler view position.
     * @param position that calls a check event
     * @param isChecked whether the item is checked
     */
    void check(int position, boolean isChecked);

    /**
     * informs the adapter that a click event occured at the provided index
     * The position is on the flat model, its not the same as the recycler view position.
     * @param index that calls a toggle event
     */
    void toggle(int index);

}
