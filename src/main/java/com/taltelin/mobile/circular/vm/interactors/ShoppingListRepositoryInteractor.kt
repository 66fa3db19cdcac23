/*
 * Pairs each weekly ad item with the quantity of its matching entry in the active shopping list,
 * or zero when no matching entry exists. When the feature toggle is off, items arrive through an
 * asynchronous callback, and a mutex makes the final read wait for it. When the toggle is on, they
 * are read directly from the other repository. A null input returns null, and a failed lookup
 * gives every ad item quantity 0.
 */
package com.taltelin.mobile.circular.vm.interactors

import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.extensions.shoppingListProjection
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.weeklyads.circular.model.ShoppingListWeeklyAdItem
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Retrieves items from shopping list in IO thread. Locks until list retrieved
 */
class ShoppingListRepositoryInteractor @Inject constructor(
    val shoppingListRepo: ShoppingListRepository,
    val lafSelectors: LAFSelectors,
    val toggles: Toggles,
    val repo: com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo,
) {
    suspend fun getWeeklyAdItemCounts(
        adsData: List<WeeklyAdItem>?
    ): List<ShoppingListWeeklyAdItem>? {
        return withContext(Dispatchers.IO) {
            // The mutex is created per call, so it only orders this call's callback against its
            // own final read. It does not coordinate separate calls.
            val lock = Mutex()
            var listItems: List<ShoppingListWeeklyAdItem>?
            listItems = null
            adsData?.let {
                if (!toggles.get(Toggle.ProductRoomMigration).isEnabled()) {
                    // The lock is taken before the request and released in both callback methods.
                    // The closing withLock therefore suspends until either success or failure has
                    // been reported.
                    lock.lock()
                    shoppingListRepo.getItemsForList(
                        shoppingListRepo.activeList,
                        object : ShoppingListRepository.ItemsForListCallback {
                            override fun onListItemsRetrieved(
                                shoppingListItems: List<ShoppingListItem>
                            ) {
                                // An entry matches when its reference id equals the one built from
                                // the ad item's projection and it is not pending a DELETE sync.
                                // The first match supplies the quantity: an entry with quantity 3
                                // gives 3, and one marked DELETE gives 0.
                                listItems = adsData.map { adItem ->
                                    ShoppingListWeeklyAdItem(
                                        adItem,
                                        shoppingListItems.find { listItem ->
                                            listItem.itemReferenceId ==
                                                ShoppingListItemSQLSchema.buildWeeklyAdReferenceId(adItem.shoppingListProjection) &&
                                                listItem.syncAction != ShoppingListItemSyncAction.DELETE
                                        }?.quantity ?: 0
                                    )
                                }
                                lock.unlock()
                            }

                            // On failure listItems stays null, so the fallback below assigns
                            // quantity 0 to every ad item.
                            override fun onListItemsFailure(e: java.lang.Exception) {
                                lock.unlock()
                            }
                        },
                        lafSelectors.divNumber(),
                        lafSelectors.storeNumber()
                    )
                } else {
                    // This path is synchronous and never locks, so the closing withLock acquires
                    // the mutex immediately.
                    val activeList = repo.getActiveShoppingList()
                    val shoppingListItems = repo.fetchAllItemsInActiveShoppingList(activeList)
                    // This uses the same matching rule as the callback path: reference id
                    // equality, skipping entries pending DELETE, and defaulting to 0.
                    listItems = adsData.map { adItem ->
                        ShoppingListWeeklyAdItem(
                            adItem,
                            shoppingListItems.find { listItem ->
                                listItem.itemReferenceId ==
                                    ShoppingListItemSQLSchema.buildWeeklyAdReferenceId(adItem.shoppingListProjection) &&
                                    listItem.syncAction != ShoppingListItemSyncAction.DELETE
                            }?.quantity ?: 0
                        )
                    }
                }
            }
            lock.withLock {
                // If adsData is null the result is null. If listItems was never filled, each ad
                // item is paired with quantity 0.
                listItems ?: adsData?.map {
                    ShoppingListWeeklyAdItem(
                        it,
                        0
                    )
                }
            }
        }
    }
}
