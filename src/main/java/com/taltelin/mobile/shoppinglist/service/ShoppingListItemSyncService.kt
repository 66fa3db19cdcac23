/*
 * Syncs one locally stored shopping list's items with a web service and then rewrites the local
 * list from the server's reply. syncShoppingList marks the list as syncing, sends the items the
 * repository reports as pending through the web service adapter, and hands the reply to
 * handleSyncResponse. handleSyncResponse enriches the returned items with product and weekly ad
 * lookups, overwrites the stored list, and then replays edits the user queued in InFlightChanges
 * while the request was running. A sync-in-progress flag on the stored list keeps syncs from
 * overlapping unless forced, and a finally step clears it once the request has started.
 */
package com.taltelin.mobile.shoppinglist.service

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.ProductFetcher
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.shoppinglist.InFlightChanges
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSync
import com.taltelin.mobile.shoppinglist.service.ws.ShoppinglistWebServiceAdapter
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.model.ShoppingLocationDetails
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.UnauthorizedException
import com.taltelin.mobile.util.log.Log
import com.taltelin.mobile.weeklyads.exception.WeeklyAdItemsNotRefreshedException
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher
import com.taltelin.mobile.weeklyads.repository.WeeklyAdRepository

import javax.inject.Inject
import javax.inject.Named

/**
 * Service used to sync shopping list items
 *
 * @property taltelinContext The TaltelinContext object
 * @property shoppingListRepository The [ShoppingListRepository] used to fetch shopping list
 * @property shoppinglistWebServiceAdapter The [ShoppinglistWebServiceAdapter] used to call API
 */
class ShoppingListItemSyncService @Inject constructor(
    val taltelinContext: TaltelinContext,
    val shoppingListRepository: ShoppingListRepository,
    val shoppinglistWebServiceAdapter: ShoppinglistWebServiceAdapter
) {
    /**
     * Fetcher for WeeklyAds
     */
    @Inject
    @Named("weeklyAdsFetcher")
    lateinit var weeklyAdsFetcher: WeeklyAdsFetcher

    /**
     * WeeklyAdRepository
     */
    @Inject
    @Named("weeklyAdSqlRepository")
    lateinit var weeklyAdRepository: WeeklyAdRepository

    private val LOG_TAG = "ShoppingListItemSyncService"

    /**
     * Method to sync the provided shopping list's items only.
     */
    @Throws(ApplicationException::class)
    fun syncShoppingList(shoppingListToSync: ShoppingList, forceSyncToOccur: Boolean): ShoppingListSync? {
        // Stays null on every abort path, so callers get null both when nothing was synced and
        // when the sync was skipped.
        var shoppingListSync: ShoppingListSync? = null
        // The list is re-read by rowId so the syncInProgress flag and shoppingListId come from the
        // stored row, not from the caller's copy.
        val shoppingList = shoppingListRepository.findById(shoppingListToSync.rowId)
        if (shoppingList.isPresent) {
            val list = shoppingList.get()
            if (list.shoppingListId != null) {

                Log.v(LOG_TAG, "syncShoppingList invoked")
                // With forceSyncToOccur false and the flag already true, this returns null without
                // calling the service; with it true, a second sync runs even while one is in
                // progress.
                if (!forceSyncToOccur && list.syncInProgress) {
                    Log.v(LOG_TAG, "Aborting a sync for a list that is already synchronizing")
                    return null
                }
                // This call is outside the try, so if it throws, the finally step never runs and
                // the flag is left as it was.
                shoppingListRepository.setSyncInProgress(list)

                try {
                    Log.v(LOG_TAG, "syncShoppingList.service being invoked")
                    val shoppingListItemsToSync = shoppingListRepository.fetchItemsToSync(list)
                    // The non-null assertion relies on the shoppingListId check at the start of
                    // this branch.
                    shoppingListSync = shoppinglistWebServiceAdapter.syncShoppingListItems(
                        list.rowId, list.shoppingListId!!, shoppingListItemsToSync
                    )

                    handleSyncResponse(shoppingListSync, emptyList(), list)
                    // The count comes from the items in the server reply, not from the items that
                    // were sent, and is written after the list has been overwritten.
                    shoppingListRepository.updateCount(list, shoppingListSync.items.size)
                } catch (ex: Exception) {
                    Log.e(LOG_TAG, "Problem With Sync: ${ex.message}")
                    // Every failure, including ones raised while persisting or replaying edits, is
                    // rethrown as ApplicationException carrying only the message text.
                    throw ApplicationException(ex.message)
                } finally {
                    // Runs on both success and failure, clearing syncInProgress and stamping
                    // lastSync and nextSync on the stored row.
                    shoppingListRepository.updateSyncInfo(list)
                    Log.v(LOG_TAG, "Shopping list sync finished")
                }
            } else {
                Log.v(LOG_TAG, "Aborting a sync for a list without an external shopping list id")
                return null
            }
        } else {
            Log.v(LOG_TAG, "Aborting a sync for a list that is not in the local database")
            return null
        }

        return shoppingListSync
    }

    /**
     * Method to handle the response of the sync
     */
    private fun handleSyncResponse(
        shoppingListSync: ShoppingListSync?,
        syncedItems: List<ShoppingListItem>,
        shoppingList: ShoppingList
    ) {

        val shoppingListItems = shoppingListSync?.items
        // A reply with null items skips persistence, but queued user edits are still replayed
        // below.
        shoppingListItems?.let {
            Log.v(LOG_TAG, "Updated shopping list returned from client.")
            persistShoppingListItems(shoppingList, shoppingListItems)
        }
        // Queued edits are applied after the overwrite so they land on top of the server's version
        // instead of being replaced by it.
        if (InFlightChanges.hasInprogressItems(shoppingList.rowId)) {
            handleUserChangesWhileSyncing(shoppingList)
        }
    }

    /**
     * Method to persist ShoppingListItems to the database
     */
    private fun persistShoppingListItems(shoppingList: ShoppingList, shoppingListItems: List<ShoppingListItem>) {
        // Looks up products by the UPC of every item for the current destination store; no lookup
        // happens when no store is set.
        getShoppingListItemProductInfo(shoppingListItems)

        try {
            // A failed weekly ad refresh does not stop the overwrite below.
            getWeeklyAdItemsInfo(shoppingListItems)
        } catch (e: WeeklyAdItemsNotRefreshedException) {
            // Ignored; the list is persisted regardless
        }

        Log.v(LOG_TAG, "Replacing existing shopping list with provided shopping list.")
        shoppingListRepository.overwriteList(shoppingList, shoppingListItems)
    }

    /**
     * Method to get information on ShoppingListItems that are related to a WeeklyAdItem
     */
    private fun getWeeklyAdItemsInfo(shoppingListItems: List<ShoppingListItem>) {
        // Weekly ad data is fetched only when at least one returned item is of type WEEKLY_AD.
        if (shoppingListItems.any { it.itemType == ShoppingListItemType.WEEKLY_AD }) {
            val storeDetails = destinationStoreDetails()
            // When there is no destination store, the banner key, division number and store number
            // are all passed as null.
            val weeklyAds = weeklyAdRepository.fetchWeeklyAds(
                taltelinContext,
                storeDetails?.store?.bannerKey,
                storeDetails?.divisionNumber,
                storeDetails?.storeNumber
            )

            try {
                // One refresh runs per weekly ad circular; because the try wraps the whole loop,
                // the first caught exception skips the remaining circulars.
                weeklyAds.forEach {
                    weeklyAdsFetcher.fetchAndRefreshItems(
                        taltelinContext,
                        storeDetails?.store?.bannerKey,
                        storeDetails?.divisionNumber,
                        storeDetails?.storeNumber,
                        it.circularId,
                        -1L,
                        null,
                        null,
                        false
                    )
                }
            } catch (e: UnauthorizedException) {
                Log.e(LOG_TAG, "User is unauthenticated", e)
            } catch (e: ApplicationException) {
                Log.e(LOG_TAG, "Could not fetch and refresh weekly ad items", e)
            } catch (e: WeeklyAdItemsNotRefreshedException) {
                Log.e(LOG_TAG, "Could not fetch and refresh weekly ad items", e)
            }
        }
    }

    /**
     * Method to get the locationDetails of the destinationStore
     */
    private fun destinationStoreDetails(): ShoppingLocationDetails? {
        // Can return null when no destination location is set, which the callers handle by passing
        // nulls or skipping the lookup.
        return taltelinContext.getComponent(StoreManagerComponent::class.java).currentDestinationLocation
    }

    /**
     * Method to get information on ShoppingListItems that are related to a Product
     */
    private fun getShoppingListItemProductInfo(shoppingListItems: List<ShoppingListItem>): List<Product> {
        val upcs = shoppingListItems.map { it.upc }

        val location = destinationStoreDetails()
        var products = listOf<Product>()
        // Without a location, the empty list is returned and no ProductFetcher is created.
        if (location != null) {
            val productFetcher = ProductFetcher()
            products = productFetcher.getProducts(
                taltelinContext,
                location.divisionNumber,
                location.storeNumber,
                location.store?.bannerKey,
                upcs
            )
        }

        return products
    }

    /**
     * Method to handle the User's changes that were made while syncing
     */
    private fun handleUserChangesWhileSyncing(shoppingList: ShoppingList) {
        // Pops one queued change per pass until the queue for this list is empty; a null entry or
        // a null item is skipped, and an action matching none of ADD, UPDATE or DELETE is
        // discarded.
        while (InFlightChanges.hasInprogressItems(shoppingList.rowId)) {
            val inflightItem = InFlightChanges.popOffInprogressQueue(shoppingList.rowId)
            inflightItem?.shoppingListItem?.let { item ->
                when (inflightItem.action) {
                    ShoppingListItemSyncAction.ADD.value -> {
                        addItem(shoppingList, item)
                    }
                    ShoppingListItemSyncAction.UPDATE.value -> {
                        updateItem(shoppingList, item)
                    }
                    ShoppingListItemSyncAction.DELETE.value -> {
                        deleteItem(shoppingList, item)
                    }
                }
            }
        }
    }

    /**
     * Method to add a ShoppingListItem to ShoppingList
     */
    private fun addItem(shoppingList: ShoppingList, item: ShoppingListItem) {
        shoppingListRepository.addItemToList(shoppingList, item)
        Log.v(LOG_TAG, "added item to list ${shoppingList.rowId}")
    }

    /**
     * Method to update a ShoppingListItem within ShoppingList
     */
    private fun updateItem(shoppingList: ShoppingList, item: ShoppingListItem) {
        // Matches by listItemId within the list; if no local item matches, the queued update is
        // dropped without logging.
        val localItem = shoppingListRepository.findItemInListBy(shoppingList, item.listItemId)
        if (localItem.isPresent) {
            val localItemObj = localItem.get()
            // Only the quantity is copied from the queued item, and the checked state is reset to
            // false, so a changed item shows as unchecked.
            localItemObj.quantity = item.quantity
            localItemObj.isChecked = false
            shoppingListRepository.updateItem(localItemObj)
            Log.v(LOG_TAG, "update item in list ${shoppingList.rowId}")
        }
    }

    /**
     * Method to delete a ShoppingListItem from ShoppingList
     */
    private fun deleteItem(shoppingList: ShoppingList, item: ShoppingListItem) {
        // As with updates, a queued delete for an item no longer in the stored list is silently
        // ignored.
        val localItem = shoppingListRepository.findItemInListBy(shoppingList, item.listItemId)
        if (localItem.isPresent) {
            val localItemObj = localItem.get()
            shoppingListRepository.deleteItem(localItemObj, shoppingList)
            Log.v(LOG_TAG, "deleted ${localItemObj.id} item from list ${shoppingList.rowId}")
        }
    }
}
