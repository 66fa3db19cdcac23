/*
 * Fetches the current cart on a background worker and refreshes the local cart cache from it, then
 * optionally schedules automatic cart sync. Callers start it with the intent from
 * buildGetCartIntent, and onHandleIntent does the work. A feature toggle chooses between the
 * A-layer carts endpoint (fetchCart) and the basket endpoint (getBasketItems). Either result goes
 * to the matching CartSyncHelper update. The helper's return value is then passed to
 * enriched-product fetching when a division and store are known.
 */
package com.taltelin.mobile.cart.service

import android.content.Context
import android.content.Intent
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.cart.domain.CartSyncResponse
import com.taltelin.mobile.cart.domain.alayer.FetchCartsResponse
import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.util.app.ErrorResponse
import com.taltelin.mobile.util.log.Log
import com.taltelin.mobile.util.syncmanager.SyncTimerManager
import dagger.android.DaggerIntentService
import java.io.IOException
import javax.inject.Inject

/**
 * Service to get the cart from the API. Insertion is handled by [CartSyncHelper]
 */
class GetCartIntentService : DaggerIntentService("GetCartIntentService") {

    /**
     * The endpoint for the Retrofit interface for the cart
     */
    @Inject
    lateinit var cartRetrofitEndPoint: CartRetrofitEndPoint

    /**
     * Helper for working with data synced with the cart.
     */
    @Inject
    lateinit var cartSyncHelper: CartSyncHelper

    /**
     * Component for getting app parameters.
     */
    @Inject
    lateinit var configurationComponent: ConfigurationComponent

    /**
     * The application context.
     */
    @Inject
    lateinit var context: Context

    /**
     * Class for working with the current banner.
     */
    @Inject
    lateinit var taltelinBanner: TaltelinBanner

    /**
     * Selectors for the current division and store numbers.
     */
    @Inject
    lateinit var lafSelectors: LAFSelectors

    /**
     * A component for managing data synchronization.
     */
    @Inject
    lateinit var syncTimerManager: SyncTimerManager

    override fun onHandleIntent(intent: Intent?) {

        // Both numbers are read before any network work, and they are used only to decide whether
        // enrichment runs.
        val divisionNumber: String? = lafSelectors.divNumber()
        val storeNumber: String? = lafSelectors.storeNumber()
        // With a null intent nothing happens at all: no fetch, no cache update and no scheduling.
        if (intent != null) {
            // Both branches call the endpoint synchronously. A failed fetch yields null, and that
            // null is still handed to the cache helper rather than skipping the update.
            val allCartResponse = if (configurationComponent.isFeatureToggleEnabled(
                    FeatureSet.FeatureToggle.FEATURE_TOGGLE_A_LAYER_CART
                )
            ) {
                cartSyncHelper.updateALayerCartCache(fetchCart())
            } else {
                val cartResponse = getBasketItems()
                cartSyncHelper.updateCartCache(cartResponse)
            }

            // Enrichment needs both values to be non-null and non-empty. For example, a store of
            // "" with any division skips it. Otherwise it runs even when the fetch produced null.
            if (!(divisionNumber.isNullOrEmpty()) && !(storeNumber.isNullOrEmpty())) {
                // fetch the enriched products for the cart items
                EnrichedProductFetcher.getProducts((context as TaltelinContextProvider).taltelinContext, divisionNumber, storeNumber,
                    taltelinBanner.bannerKey, allCartResponse, null)
            }

            // The extra defaults to false when absent, so scheduling happens only when the builder
            // was called with true.
            val startCartScheduler = intent.getBooleanExtra(ARG_START_CART_SCHEDULER, false)
            if (startCartScheduler) {
                syncTimerManager.scheduleCartAutomaticSync()
            }
        }
    }

    @Suppress("ReturnCount")
    private fun fetchCart(): FetchCartsResponse? {
        try {
            // The filter.type query receives the enum constant's name. execute() blocks, which is
            // acceptable here because onHandleIntent runs off the main thread.
            val cartEndPointResponse = cartRetrofitEndPoint.fetchCart(FilterTypes.ACTIVE.name).execute()
            if (cartEndPointResponse.isSuccessful()) {
                return cartEndPointResponse.body()
            }
            // The error body is cast as nullable. When it is absent, no log is written and the
            // method still falls through to return null.
            val aLayerErrorResponse = cartEndPointResponse.error() as ErrorResponse?
            if (aLayerErrorResponse != null) {

                // A 401 differs from other failures only in its log message, and every failure
                // path returns null.
                if (aLayerErrorResponse.httpStatus == 401) {
                    Log.e(LOG_TAG, "User not authorized while performing sync")

                } else {
                    Log.e(LOG_TAG, "Error while performing sync")
                }
            }

        } catch (e: IOException) {
            // Only IOException is caught here. Any other exception thrown by the call propagates
            // out of onHandleIntent.
            e.printStackTrace()
            Log.e(LOG_TAG, "Error while performing sync")
        }
        return null

    }

    @Suppress("ReturnCount")
    private fun getBasketItems(): CartSyncResponse? {
        try {
            // This mirrors fetchCart for the basket endpoint, with the same success, error-logging
            // and null-return rules.
            val cartResponse = cartRetrofitEndPoint.basket().execute()
            if (cartResponse.isSuccessful()) {
                return cartResponse.body()
            } else {

                val errorResponse = cartResponse.error() as ErrorResponse?
                if (errorResponse != null) {

                    if (errorResponse.httpStatus == 401) {
                        Log.e(LOG_TAG, "User not authorized while performing sync")

                    } else {
                        Log.e(LOG_TAG, "Error while performing sync")
                    }
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
            Log.e(LOG_TAG, "Error while performing sync")
        }
        return null
    }

    companion object {

        /**
         * simpleName is nullable, so this tag is a String? and is passed as-is to Log.e.
         */
        val LOG_TAG = GetCartIntentService::class.simpleName

        /**
         * A key for starting the cart scheduler.
         */
        private const val ARG_START_CART_SCHEDULER = "ARG_START_CART_SCHEDULER"

        /**
         * Creates an [Intent] that starts [GetCartIntentService] from [context]. If
         * [startCartScheduler] is true then the automatic cart sync will be scheduled
         * after the cart has been retrieved.
         *
         * @param context The context that requested the retrieval of the cart.
         * @param startCartScheduler True if the [SyncTimerManager] should also schedule
         * the next synchronization
         */
        @JvmStatic
        fun buildGetCartIntent(
            context: Context,
            startCartScheduler: Boolean = false
        ): Intent {
            // The explicit component targets this service, and the only extra carried is the
            // scheduler flag.
            val intent = Intent(context, GetCartIntentService::class.java)
            intent.putExtra(ARG_START_CART_SCHEDULER, startCartScheduler)
            return intent
        }
    }
}
