package com.taltelin.mobile.shoppinglist

import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem

/**
 * Represents an action in-flight on a shopping list item.
 *
 * @param shoppingListItem item in question.
 *
 * @param action action being taking on the item in question.
 */
data class InFlightUserAction(
    val shoppingListItem: ShoppingListItem,
    val action: Int
)
