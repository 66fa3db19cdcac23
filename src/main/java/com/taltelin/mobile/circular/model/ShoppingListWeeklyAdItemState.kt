/*
 * Loading state for a shopping-list weekly ad item: one shared Loading object, then Found, which
 * carries the loaded item.
 */
package com.taltelin.mobile.circular.model

import com.taltelin.mobile.weeklyads.circular.model.ShoppingListWeeklyAdItem

sealed class ShoppingListWeeklyAdItemState {
    object ShoppingListWeeklyAdItemLoading : ShoppingListWeeklyAdItemState()
    class ShoppingListWeeklyAdItemFound(val shoppingListWeeklyAdItem: ShoppingListWeeklyAdItem):
        ShoppingListWeeklyAdItemState()
}
