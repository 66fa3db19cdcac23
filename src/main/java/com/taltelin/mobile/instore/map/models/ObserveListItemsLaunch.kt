/*
 * Launches collection of a shopping list's item plots in a caller-supplied scope.
 */
package com.taltelin.mobile.instore.map.models

import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun InStoreMapViewModel.observeListItemsLaunch(scope: CoroutineScope, shoppingList: ShoppingList) {
    // Keeps the launched Job in shoppingListItemJob, replacing any earlier reference.
    this.shoppingListItemJob = scope.launch {
        observeListItemsCollect(shoppingList)
    }
}
