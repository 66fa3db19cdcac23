package com.taltelin.mobile.digitalcoupons.refinement.view

import com.taltelin.mobile.home.search.filter.model.FilterCategory

/**
 * Listener for the coupon filter & sort dialog.
 */
interface CouponFilterAndSortListener {
    /**
     * Notifies that a filter item has been selected
     *
     * @param filterCategory The selected category
     * @param isChecked The selected status
     */
    fun onSelect(filterCategory: FilterCategory, isChecked: Boolean)

    /**
     * Notifies that a sort item has been clicked
     *
     * @param position The position of the click item
     */
    fun onCouponSortItemClick(position: Int)

    /**
     * Notifies that the user expanded or collapsed a filter section.
     *
     * @param categoryId The id of the category that has been expanded/collapsed
     * @param isExpanded The new expanded state of the category
     */
    fun onExpand(categoryId: String, isExpanded: Boolean)

    /**
     * Notifies when the filter in list toggle is toggled.
     *
     * @param isChecked The selected status
     */
    fun onClickListFilterToggle(isChecked: Boolean)
}
