/*
 * Wraps shopping-list repository and cart helper calls so the in-store map can read lists, switch
 * the active list, copy the cart into a list, read cart totals and get the sort label. Repository
 * work runs on Dispatchers.IO, through withContext in most suspend functions and through flowOn
 * for the item stream. The item stream is a callbackFlow: a ContentObserver on shopping-list item
 * changes asks the repository to reload the list. The repository callback then pushes mapped
 * results into the flow until the collector cancels, and at that point the observer is
 * unregistered.
 */
package com.taltelin.mobile.instore.map.shoppinglist.model

import android.content.Context
import android.database.ContentObserver
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.instore.map.models.InStoreProduct
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.shoppinglist.action.CartAction
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.toggle.Toggles
import dagger.Reusable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Wrapper class to talk to the shopping list repository/cart helper and return values up the chain
 *
 * @param context Android Context
 * @param shoppingListRepository ShoppingListRepository
 * @param cartAction CartAction
 * @param cartHelper CartHelper
 * @param toggles Toggles
 * @param taltelinPreferencesManager TaltelinPreferencesManager
 * @param lafSelectors LAFSelectors
 */
@Reusable
class InStoreMapShoppingListHelper @Inject constructor(
    private val context: Context,
    private val shoppingListRepository: ShoppingListRepository,
    private val cartAction: CartAction,
    private val cartHelper: CartHelper,
    private val toggles: Toggles,
    private val taltelinPreferencesManager: TaltelinPreferencesManager,
    private val lafSelectors: LAFSelectors
) {

    /**
     * Result sent through the item flow, carrying either the mapped products or an error text.
     */
    sealed class ShoppingListItemResults {
        data class Success(val items: List<InStoreProduct>) : ShoppingListItemResults()
        data class Failure(val errorMessage: String) : ShoppingListItemResults()
    }

    /**
     * Returns a cold flow, so each collector registers its own observer; values are emitted only
     * after onChange fires, so nothing arrives until item content changes.
     */
    @FlowPreview
    @ExperimentalCoroutinesApi
    fun shoppingListItemPlots(shoppingList: ShoppingList): Flow<ShoppingListItemResults> {
        return callbackFlow {
            val itemChangeCallback = object : ShoppingListRepository.ItemsForListCallback {
                override fun onListItemsRetrieved(items: List<ShoppingListItem>) {
                    // The repository callback can fire after the collector has cancelled, and
                    // checking isClosedForSend keeps results from being sent into a closed
                    // channel.
                    if (!isClosedForSend) {
                        offer(ShoppingListItemResults.Success(
                            items.mapNotNull {
                                // Items without a contained product are dropped by mapNotNull, so
                                // a list of three items where one has no product yields two
                                // InStoreProducts, each keeping its checked state.
                                it.containedProduct?.let { product ->
                                    InStoreProduct(
                                        CartProduct(product),
                                        it.isChecked
                                    )
                                }
                            }
                        ))
                    }
                }

                override fun onListItemsFailure(e: Exception) {
                    if (!isClosedForSend) {
                        // A null exception message becomes an empty string, so Failure always
                        // carries non-null text.
                        offer(ShoppingListItemResults.Failure(e.message ?: ""))
                    }
                }
            }
            // Reloads the list items whenever the shopping list item content changes
            val itemsObserver = object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean) {
                    // Each change reloads the whole list, using the division and store numbers
                    // that lafSelectors returns at the moment of the change.
                    shoppingListRepository.getItemsForList(
                        shoppingList,
                        itemChangeCallback,
                        lafSelectors.divNumber(),
                        lafSelectors.storeNumber()
                    )
                }
            }
            // Passing true also delivers changes made to descendant URIs of the change URI.
            context.contentResolver.registerContentObserver(
                ShoppingListItemSQLSchema.buildShoppingListItemsUriForChange(),
                true,
                itemsObserver
            )

            // Suspends until the flow is cancelled or closed, then unregisters the observer so
            // later changes no longer trigger reloads.
            awaitClose {
                context.contentResolver.unregisterContentObserver(itemsObserver)
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getAllShoppingLists(): List<ShoppingList> = withContext(Dispatchers.IO) {
        shoppingListRepository.getAllShoppingLists()
    }

    suspend fun setActiveList(newActiveList: ShoppingList) {
        withContext(Dispatchers.IO) {
            // A list with a null id is skipped, and the active list stays as it was.
            newActiveList.shoppingListId?.let { shoppingListRepository.setActiveList(it) }
        }
    }

    suspend fun getActiveList(): ShoppingList = withContext(Dispatchers.IO) {
        shoppingListRepository.getActiveList()
    }

    /**
     * Unlike the other suspend functions, this one does not switch dispatchers; it copies the cart
     * for the modality's type and store into a list.
     */
    suspend fun createListFromCart(modality: Modality) {
        cartAction.copyCartItemsToList(
            modality.modalityType,
            modality.storeId
        )
    }

    suspend fun getCartTotalAndCount(
        storeId: StoreId,
        basketType: BasketType,
        modalityType: ModalityType?
    ): Pair<Int, Double> = withContext(Dispatchers.IO) {
        val totals = cartHelper.getCartTotalsAndQuantitiesSynchronous(
            storeId,
            basketType,
            modalityType
        )
        totals.first to totals.second.toDouble()
    }

    /**
     * Picks the selected sort from preferences and toggles, using the stored IN_STORE_ACTIVE flag
     * and a fixed true argument, then resolves its description resource to a string.
     */
    fun getShoppingListSortName(): String {
        return context.getString(
            ShoppingListSort.getSelectedSort(
                taltelinPreferencesManager,
                toggles,
                taltelinPreferencesManager.getBoolean("IN_STORE_ACTIVE"),
                true
            ).descriptionResource
        )
    }
}
