/*
 * Loads the checkout's fulfillable basket items and exposes them, along with a load state, as
 * LiveData for a review screen. start asks CartHelper for the items using the checkout's shopping
 * context and fulfillment type, with this ViewModel as the callback, and then posts LOADING.
 * itemsRetrieved flattens the grouped result into one list and posts ITEMS_RETRIEVED and then the
 * list, or ERROR when nothing came back. Every update uses postValue, so observers receive values
 * asynchronously on the main thread.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyfallout

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.cart.repository.CartItemsTask
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import javax.inject.Inject

/* ktlint-disable no-unit-return */
/* ktlint-disable import-ordering */

/**
 * Retrieves the list of Clicklist items the user selected for the basket to review and resolve.
 */
class ItemReviewViewModel @Inject constructor(
    private val clickListCheckout: ClickListCheckout,
    private val cartHelper: CartHelper
) :
    ViewModel(),
    CartItemsTask.Callback {

    /**
     * Only this class writes the state; callers observe it through the read-only stateLiveData.
     */
    private val mutableStateLiveData = MutableLiveData<STATE>()
    internal val stateLiveData: LiveData<STATE>
        get() = mutableStateLiveData

    /**
     * Holds the last retrieved list. An empty result posts ERROR and leaves any earlier list in
     * place.
     */
    private var mutableProducts: MutableLiveData<List<CartItem>> = MutableLiveData()
    internal val products: LiveData<List<CartItem>>
        get() = mutableProducts

    fun start() {
        cartHelper.getCartItemsForCheckout(
            clickListCheckout.shoppingContext,
            clickListCheckout.fulfillmentType,
            this,
            BasketType.FULFILLABLE
        )
        mutableStateLiveData.postValue(STATE.LOADING)
    }

    /**
     * Communicates current state of item retrieval
     */
    enum class STATE {
        LOADING,
        ITEMS_RETRIEVED,
        ERROR, CLOSE
    }

    /**
     * For example, a map with two groups of 2 and 3 items becomes one list of 5, in the map's
     * iteration order, and the group keys are dropped.
     */
    override fun itemsRetrieved(map: Map<String, ArrayList<CartItem>>) {
        if (!map.isEmpty()) {

            val productList = java.util.ArrayList<CartItem>()
            productList.addAll(map.values.flatten())

            // The state is posted before the list, so a state observer may run before the products
            // observer has the items.
            mutableStateLiveData.postValue(STATE.ITEMS_RETRIEVED)
            mutableProducts.postValue(productList)
        } else {
            mutableStateLiveData.postValue(STATE.ERROR)
        }
    }

    companion object {
        /** Unique identifier for ViewModel containing the item review items. */
        const val ITEM_REVIEW_VIEW_MODEL = "ITEM_REVIEW_VIEW_MODEL"
    }
}
