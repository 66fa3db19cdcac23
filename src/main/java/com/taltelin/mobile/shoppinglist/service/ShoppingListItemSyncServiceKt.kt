@file:JvmName("ShoppingListItemSyncServiceKt")

package com.taltelin.mobile.shoppinglist.service

import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository
import com.taltelin.mobile.util.time.DateTimeUtil

import java.util.Date

/**
 * Updates sync information for the list passed
 *
 * @param shoppingList Shopping list to update
 */
@Suppress("ktlint:standard:property-naming")
internal fun ShoppingListRepository.updateSyncInfo(shoppingList: ShoppingList) {
    // Clears the flag set by setSyncInProgress; must be called on every exit from a started sync
    // or the list stays blocked for non-forced syncs.
    shoppingList.syncInProgress = false
    shoppingList.lastSync = Date()
    // nextSync is whatever future date DateTimeUtil.buildFutureDate produces, computed at the
    // moment of this call.
    shoppingList.nextSync = DateTimeUtil.buildFutureDate()

    update(shoppingList)
}

/**
 * Modifies the count on the shopping list entry and updates it in db
 *
 * @param shoppingList Shopping list to update
 * @param count Number of items in the list
 */
@Suppress("ktlint:standard:property-naming")
internal fun ShoppingListRepository.updateCount(shoppingList: ShoppingList, count: Int) {
    // The count is overwritten, not added to, so it must be the full number of items in the list.
    shoppingList.itemCount = count

    update(shoppingList)
}

/**
 * Marks the shopping list entry as syncing and updates it in db
 *
 * @param shoppingList Shopping list to update
 */
@Suppress("ktlint:standard:property-naming")
internal fun ShoppingListRepository.setSyncInProgress(shoppingList: ShoppingList) {
    // Paired with updateSyncInfo, which resets this flag to false.
    shoppingList.syncInProgress = true

    update(shoppingList)
}
