package com.taltelin.mobile.weeklyads.circular.model

import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem

/**
 * A weekly ad item with the quantity of it on the active shopping list (0 when it is not on the list).
 */
data class ShoppingListWeeklyAdItem(val weeklyAdItem: WeeklyAdItem, val shoppingListCount: Int)
