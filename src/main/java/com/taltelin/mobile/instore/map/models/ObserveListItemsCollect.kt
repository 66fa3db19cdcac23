/*
 * Redraws map plots each time a shopping list's item results succeed. collectLatest cancels
 * unfinished handling when newer results arrive.
 */
package com.taltelin.mobile.instore.map.models

import com.taltelin.mobile.instore.map.shoppinglist.model.InStoreMapShoppingListHelper
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import kotlinx.coroutines.flow.collectLatest

internal suspend fun InStoreMapViewModel.observeListItemsCollect(shoppingList: ShoppingList) =
    shoppingListHelper.shoppingListItemPlots(shoppingList).collectLatest {
        // Results other than Success pass through this when with no effect.
        when (val results = it) {
            is InStoreMapShoppingListHelper.ShoppingListItemResults.Success -> {
                // shouldRecenter is false, so list updates leave the camera where it is.
                buildMapPlots(results.items, shouldRecenter = false, mapEdgePadding = 100)
            }
        }
    }
