/*
 * Sorts ShoppingList items by activeList in descending order by swapping the arguments to
 * compareValues; items that are not ShoppingList instances throw on the cast.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

import com.taltelin.mobile.shoppinglist.domain.ShoppingList

import kotlin.comparisons.compareValues

class ActiveListDescendingComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int = compareValues(
        (second as ShoppingList).activeList,
        (first as ShoppingList).activeList
    )
}
