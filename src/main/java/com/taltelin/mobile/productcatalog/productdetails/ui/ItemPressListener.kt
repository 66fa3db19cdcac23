package com.taltelin.mobile.productcatalog.productdetails.ui

/**
 * Listener event handlers to be attached to parts of the [android.view.View].
 */
interface ItemPressListener {
    /**
     * Allow callers to register when an item is pressed by the user, and what position
     * the item is at.
     *
     * @param position The position of the item
     */
    fun onItemPressed(position: Int)
}
