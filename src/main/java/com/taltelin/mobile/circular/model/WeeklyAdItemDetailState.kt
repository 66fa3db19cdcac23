/*
 * Loading state for a weekly ad item detail, with three outcomes: a shared Loading object, Found
 * carrying the item, or NotFound.
 */
package com.taltelin.mobile.circular.model

import com.taltelin.mobile.weeklyads.circular.model.ShoppingListWeeklyAdItem

sealed class WeeklyAdItemDetailState {
    object WeeklyAdItemLoading : WeeklyAdItemDetailState()
    class WeeklyAdItemFound(val weeklyAdItem: ShoppingListWeeklyAdItem) : WeeklyAdItemDetailState()
    object WeeklyAdItemNotFound : WeeklyAdItemDetailState()
}
