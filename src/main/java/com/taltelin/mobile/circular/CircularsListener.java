package com.taltelin.mobile.circular;

/**
 * defines the contract that must be implemented by the host activity for
 * the {@link AbstractCircularsFragment} to work properly.
 */
public interface CircularsListener extends CircularCommonHeaderListener {

    /**
     * This method notifies the listener that a circular has been selected.
     * @param weeklyAdId The id of the selected weekly ad.
     * @param position The position of the circular in the list.
     * @param locationType The inlet which the weekly ad was selected from.
     */
    void onCircularSelected(String weeklyAdId, int position, int locationType);

    /**
     * This method notifies the listener that a circular has been selected, and which category to jump to.
     */
    void onCircularSelectedWithCategory(String weeklyAdId, int position, int locationType, long categoryId);

}
