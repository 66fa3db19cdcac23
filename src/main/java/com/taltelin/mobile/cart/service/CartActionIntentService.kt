package com.taltelin.mobile.cart.service

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import android.support.v4.content.LocalBroadcastManager
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.repository.CartDBManager
import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.modality.data.UserModalityManager
import com.taltelin.mobile.service.ServiceResult
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.model.ShoppingContext
import com.taltelin.mobile.util.log.Log
import dagger.android.DaggerIntentService
import java.io.IOException
import javax.inject.Inject

/**
 * Carries out the shopper's cart changes on the locally cached cart, marking each row with the
 * sync action it waits for (added, updated or deleted), then syncs the cart with the server and
 * caches the server's answer. Callers start it with the build*Intent methods.
 */
class CartActionIntentService : DaggerIntentService("CartActionIntentService") {

    @Inject
    lateinit var cartRetrofitEndPoint: CartRetrofitEndPoint

    @Inject
    lateinit var productFetcher: EnrichedProductFetcher

    @Inject
    lateinit var userModalityManager: UserModalityManager

    @Inject
    lateinit var cartSyncHelper: CartSyncHelper

    @Inject
    lateinit var banner: TaltelinBanner

    @Inject
    lateinit var storeManagerComponent: StoreManagerComponent

    @Inject
    lateinit var configurationComponent: ConfigurationComponent

    override fun onHandleIntent(intent: Intent?) {
        val action = intent?.action ?: return
        val cartDBManager = CartDBManager((applicationContext as TaltelinContextProvider).taltelinContext)
        val basketType = intent.getSerializableExtra(EXTRA_BASKET_TYPE) as? BasketType ?: BasketType.FULFILLABLE
        val resultReceiver = intent.getParcelableExtra<ResultReceiver>(EXTRA_RESULT_RECEIVER)
        when (action) {
            ACTION_ADD_ITEM, ACTION_UPDATE_ITEM, ACTION_ADD_UPDATE_ITEMS ->
                itemsOf(intent).forEach { cartDBManager.addOrUpdate(it, basketType, true) }
            ACTION_UPDATE_ITEMS -> itemsOf(intent).forEach { cartDBManager.addOrUpdate(it, basketType, false) }
            ACTION_REMOVE_ITEM, ACTION_REMOVE_UNAVAILABLE_ITEMS ->
                itemsOf(intent).forEach { cartDBManager.remove(it, basketType) }
            ACTION_REMOVE_ALL -> cartDBManager.removeAll(basketType)
            ACTION_REFRESH_PRODUCT_DETAILS -> refreshProductDetails(basketType)
        }
        // the modifiable basket is synced with its order by the modify review (ModifySyncLoader)
        if (action != ACTION_REFRESH_PRODUCT_DETAILS && basketType != BasketType.MODIFIABLE) {
            sync(basketType)
        }
        resultReceiver?.send(RESULT_DONE, null)
    }

    private fun itemsOf(intent: Intent): List<CartItem> =
        intent.getParcelableArrayListExtra<CartItem>(EXTRA_CART_ITEMS).orEmpty()

    /**
     * Sends the pending changes to the server and caches the cart it answers with; a failed sync
     * leaves the changes pending. The result is broadcast as [ServiceResult.ACTION_SYNC_COMPLETE].
     */
    private fun sync(basketType: BasketType) {
        var synced = false
        try {
            synced = if (configurationComponent.isFeatureToggleEnabled(FeatureSet.FeatureToggle.FEATURE_TOGGLE_A_LAYER_CART)) {
                syncALayerCart()
            } else {
                val response = cartRetrofitEndPoint.syncBasket(
                    cartSyncHelper.getCartSyncRequest(LOG_TAG, basketType)).execute()
                if (response.isSuccessful) {
                    cartSyncHelper.updateCartCache(response.body(), basketType)
                }
                response.isSuccessful
            }
        } catch (e: IOException) {
            Log.e(LOG_TAG, "Error while performing sync", e)
        } finally {
            val result = Intent(ServiceResult.ACTION_SYNC_COMPLETE)
                .putExtra(ServiceResult.EXTRA_SERVICE_RESULT, if (synced) ServiceResult.SUCCESS else ServiceResult.FAIL)
            if (!synced) {
                result.putExtra("ERROR", getString(R.string.http_response_error))
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(result)
        }
    }

    private fun syncALayerCart(): Boolean {
        val request = cartSyncHelper.getALayerCartRequest()
        if (request.lineItems.isNullOrEmpty()) {
            val fetched = cartRetrofitEndPoint.fetchCart(FilterTypes.ACTIVE.name).execute()
            if (fetched.isSuccessful) {
                cartSyncHelper.updateALayerCartCache(fetched.body())
            }
            return fetched.isSuccessful
        }
        var cartId = cartSyncHelper.getCartId()
        if (cartId.isEmpty()) {
            val fetched = cartRetrofitEndPoint.fetchCart(FilterTypes.ACTIVE.name).execute()
            cartId = (if (fetched.isSuccessful) fetched.body()?.data?.carts?.firstOrNull()?.id else null)
                ?: return false
        }
        val synced = cartRetrofitEndPoint.syncCart(cartId, request).execute()
        if (synced.isSuccessful) {
            cartSyncHelper.updateALayerCartCache(syncCartsResponse = synced.body())
        }
        return synced.isSuccessful
    }

    /**
     * Fetches and caches the products of the cart's items for the preferred store.
     */
    private fun refreshProductDetails(basketType: BasketType) {
        val store = storeManagerComponent.preferredStore ?: return
        val upcs = ArrayList<String>()
        contentResolver.query(CartItemSQLSchema.buildBasketItemsUriByType(basketType),
            null, null, null, null)?.use {
            while (it.moveToNext()) {
                upcs.add(it.getString(it.getColumnIndexOrThrow(CartItemSQLSchema.COLUMN_CART_ITEM_UPC)))
            }
        }
        val taltelinContext = (applicationContext as TaltelinContextProvider).taltelinContext
        productFetcher.getProducts(taltelinContext, store.divisionNumber, store.storeNumber,
            banner.bannerKey, upcs)
    }

    companion object {
        private const val LOG_TAG = "CartActionIntentService"

        /**
         * The result code sent to a caller's receiver once the action is done.
         */
        const val RESULT_DONE = 1

        private const val ACTION_ADD_ITEM = "com.taltelin.mobile.cart.ADD_ITEM"
        private const val ACTION_UPDATE_ITEM = "com.taltelin.mobile.cart.UPDATE_ITEM"
        private const val ACTION_UPDATE_ITEMS = "com.taltelin.mobile.cart.UPDATE_ITEMS"
        private const val ACTION_ADD_UPDATE_ITEMS = "com.taltelin.mobile.cart.ADD_UPDATE_ITEMS"
        private const val ACTION_REMOVE_ITEM = "com.taltelin.mobile.cart.REMOVE_ITEM"
        private const val ACTION_REMOVE_ALL = "com.taltelin.mobile.cart.REMOVE_ALL"
        private const val ACTION_REMOVE_UNAVAILABLE_ITEMS = "com.taltelin.mobile.cart.REMOVE_UNAVAILABLE_ITEMS"
        private const val ACTION_SYNC = "com.taltelin.mobile.cart.SYNC"
        private const val ACTION_REFRESH_PRODUCT_DETAILS = "com.taltelin.mobile.cart.REFRESH_PRODUCT_DETAILS"

        private const val EXTRA_CART_ITEMS = "EXTRA_CART_ITEMS"
        private const val EXTRA_BASKET_TYPE = "EXTRA_BASKET_TYPE"
        private const val EXTRA_RESULT_RECEIVER = "EXTRA_RESULT_RECEIVER"
        private const val EXTRA_SHOPPING_CONTEXT = "EXTRA_SHOPPING_CONTEXT"
        private const val EXTRA_START_NOW = "EXTRA_START_NOW"

        private fun intent(
            context: Context,
            action: String,
            basketType: BasketType,
            items: ArrayList<CartItem>? = null,
            resultReceiver: ResultReceiver? = null
        ): Intent = Intent(context, CartActionIntentService::class.java).apply {
            this.action = action
            putExtra(EXTRA_BASKET_TYPE, basketType)
            items?.let { putParcelableArrayListExtra(EXTRA_CART_ITEMS, it) }
            resultReceiver?.let { putExtra(EXTRA_RESULT_RECEIVER, it) }
        }

        @JvmStatic
        fun buildAddItemIntent(
            context: Context,
            cartItem: CartItem,
            shoppingContext: ShoppingContext?,
            basketType: BasketType
        ): Intent = intent(context, ACTION_ADD_ITEM, basketType, arrayListOf(cartItem))
            .putExtra(EXTRA_SHOPPING_CONTEXT, shoppingContext)

        @JvmStatic
        fun buildUpdateItemIntent(context: Context, cartItem: CartItem, basketType: BasketType): Intent =
            intent(context, ACTION_UPDATE_ITEM, basketType, arrayListOf(cartItem))

        @JvmStatic
        fun buildRemoveItemIntent(context: Context, cartItem: CartItem, basketType: BasketType): Intent =
            intent(context, ACTION_REMOVE_ITEM, basketType, arrayListOf(cartItem))

        /**
         * Sets each item's quantity on the items already in the cart.
         */
        @JvmStatic
        fun buildUpdateItemsIntent(
            context: Context,
            cartItems: ArrayList<CartItem>,
            basketType: BasketType,
            resultReceiver: ResultReceiver?
        ): Intent = intent(context, ACTION_UPDATE_ITEMS, basketType, cartItems, resultReceiver)

        /**
         * Sets each item's quantity, adding the items not yet in the cart.
         */
        @JvmStatic
        fun buildAddUpdateItemsIntent(
            context: Context,
            cartItems: ArrayList<CartItem>,
            basketType: BasketType,
            resultReceiver: ResultReceiver?
        ): Intent = intent(context, ACTION_ADD_UPDATE_ITEMS, basketType, cartItems, resultReceiver)

        @JvmStatic
        fun buildRemoveAllIntent(context: Context, basketType: BasketType): Intent =
            intent(context, ACTION_REMOVE_ALL, basketType)

        @JvmStatic
        fun buildRemoveUnavailableItemsIntent(
            context: Context,
            basketType: BasketType,
            unavailableItems: ArrayList<CartItem>,
            resultReceiver: ResultReceiver?
        ): Intent = intent(context, ACTION_REMOVE_UNAVAILABLE_ITEMS, basketType, unavailableItems, resultReceiver)

        /**
         * Syncs the cart's pending changes with the server.
         */
        @JvmStatic
        fun buildSyncIntent(context: Context, startNow: Boolean, basketType: BasketType): Intent =
            intent(context, ACTION_SYNC, basketType).putExtra(EXTRA_START_NOW, startNow)

        /**
         * Fetches the details of the cart's products again; the receiver is told once they are
         * cached.
         */
        @JvmStatic
        fun buildRefreshCartProductDetailsIntent(
            context: Context,
            basketType: BasketType,
            resultReceiver: ResultReceiver?
        ): Intent = intent(context, ACTION_REFRESH_PRODUCT_DETAILS, basketType, null, resultReceiver)
    }
}
