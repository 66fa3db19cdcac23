/*
 * Merges several unrelated change signals into one LiveData that fires Unit whenever the
 * navigation menu should be redrawn. Shopping list and fulfillable cart changes come from content
 * provider URIs, which need a Context. Modality, order-ahead availability and list counts come
 * from the injected collaborators. The caller must observe the returned LiveData for any of these
 * sources to be watched.
 */
package com.taltelin.mobile.fragments.common

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.domain.LAFLiveData
import com.taltelin.mobile.orderAhead.OrderAheadAvailabilityManager
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.ui.navigation.NavigationMenuAction
import com.taltelin.mobile.viewmodel.ContentProviderLiveData
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Each call to observeForNavigationMenuUpdate builds a fresh mediator and fresh content observers,
 * so callers should hold on to the returned LiveData rather than calling it repeatedly.
 */
internal class NavigationMenuActionExecutor @Inject constructor(
    private val lafSelectors: LAFSelectors,
    private val orderAheadAvailabilityManager: OrderAheadAvailabilityManager,
    private val shoppingListRepo: ShoppingListRepo
) : NavigationMenuAction {

    /**
     * Listens for update events which would trigger invalidating the Navigation Menu.
     */
    override fun observeForNavigationMenuUpdate(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope
    ): LiveData<Unit> {
        // A MediatorLiveData only subscribes to its sources while it has an active observer, so
        // nothing is watched until the caller observes the result.
        val navigationMenuUpdateLiveData = MediatorLiveData<Unit>()
        // Any source change signals a menu update
        val navigationMenuUpdateObserver = Observer<Any?> { navigationMenuUpdateLiveData.value = Unit }

        with(navigationMenuUpdateLiveData) {
            addSource(shoppingListUpdateEvent(context), navigationMenuUpdateObserver)
            addSource(cartUpdateEvent(context), navigationMenuUpdateObserver)
            addSource(modalityUpdateEvent(), navigationMenuUpdateObserver)
            addSource(orderAheadAvailabilityUpdateEvent(), navigationMenuUpdateObserver)
            // The list count source comes from a suspend call, so it is added later. The mediator
            // is returned first and gains this source only after the call completes. If the
            // lifecycle scope is cancelled before then, it is never added. LifecycleCoroutineScope
            // runs on the main dispatcher, which addSource requires.
            lifecycleScope.launch {
                addSource(shoppingListBadgeCountUpdateEvent(), navigationMenuUpdateObserver)
            }
        }
        return navigationMenuUpdateLiveData
    }

    /**
     * Watches the shopping list item change URI, so any insert, update or delete notified on it
     * triggers a menu refresh.
     */
    private fun shoppingListUpdateEvent(context: Context): ContentProviderLiveData {
        return ContentProviderLiveData(
            context = context,
            uri = ShoppingListItemSQLSchema.buildShoppingListItemsUriForChange(),
            includeUriAsSource = true
        )
    }

    /**
     * Only baskets of type FULFILLABLE are watched. Changes to other basket types do not refresh
     * the menu.
     */
    private fun cartUpdateEvent(context: Context): ContentProviderLiveData {
        return ContentProviderLiveData(
            context = context,
            uri = CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE),
            includeUriAsSource = true
        )
    }

    private fun modalityUpdateEvent(): LiveData<LAFLiveData> {
        return lafSelectors.lafHeaderUpdatedLiveData()
    }

    private fun orderAheadAvailabilityUpdateEvent(): LiveData<Unit> {
        return orderAheadAvailabilityManager.getAvailabilityUpdateLiveData()
    }

    /**
     * The Int count value is ignored by the shared observer. Only the fact that it changed
     * matters.
     */
    private suspend fun shoppingListBadgeCountUpdateEvent(): LiveData<Int> {
        return shoppingListRepo.getAllListCount()
    }
}
