/*
 * Runs a one-shot cart sync on a background worker thread. enqueueWork schedules the job, onCreate
 * injects dependencies, and onHandleWork sends the local cart to the server, then writes the
 * response back through CartSyncHelper. A feature toggle chooses between the newer cart API, which
 * either fetches the active cart or syncs line items by cart id, and the older basket sync.
 * Network calls use blocking execute() because onHandleWork already runs off the main thread.
 * Exceptions are logged and dropped, and unsuccessful responses leave the cache untouched.
 */
package com.taltelin.mobile.cart.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.app.SaferJobIntentService
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.cart.domain.CartSyncRequest
import com.taltelin.mobile.cart.domain.alayer.CartRequest
import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.util.log.Log
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The [CartBackgroundSyncJob] is a job intent service that syncs the cart with the server in the
 * background and updates the local cart cache with the response.
 */
class CartBackgroundSyncJob : SaferJobIntentService() {

    @Inject
    lateinit var cartRetrofitEndPoint: CartRetrofitEndPoint

    @Inject
    lateinit var cartSyncHelper: CartSyncHelper

    @Inject
    lateinit var configurationComponent: ConfigurationComponent

    override fun onCreate() {
        // Sets the lateinit fields before any work runs; reading them before injection would
        // throw.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onHandleWork(intent: Intent) {
        syncCartInBackground()
    }

    private fun syncCartInBackground() {
        if (configurationComponent.isFeatureToggleEnabled(FeatureSet.FeatureToggle.FEATURE_TOGGLE_A_LAYER_CART)) {
            val request: CartRequest = cartSyncHelper.getALayerCartRequest()
            try {
                // With no local items, fetch the active cart instead of syncing.
                if (request.lineItems.isNullOrEmpty()) {
                    cartRetrofitEndPoint.fetchCart(FilterTypes.ACTIVE.name).execute().apply {
                        if (this.isSuccessful) {
                            cartSyncHelper.updateALayerCartCache(body())
                        }
                    }
                } else {
                    // When local line items exist, the request is posted against the stored cart
                    // id, and the returned cart replaces the cached one on success.
                    val endPoint = cartRetrofitEndPoint.syncCart(
                                cartSyncHelper.getCartId(),
                                request
                        )

                    endPoint.execute().apply {
                        if (this.isSuccessful) {
                            cartSyncHelper.updateALayerCartCache(syncCartsResponse = body())
                        }
                    }
                }
            } catch (exp: Exception) {
                Log.e("CartBackgroundSyncJob", exp.toString(), exp)
            }
        }else {
            val request: CartSyncRequest = cartSyncHelper.getCartSyncRequest(LOG_TAG)
            try {
                // With the toggle off, the sync goes through the basket endpoint using a request
                // built under LOG_TAG.
                cartRetrofitEndPoint.syncBasket(request).execute().apply {
                    if (this.isSuccessful) {
                        cartSyncHelper.updateCartCache(this.body())
                    }
                }
            } catch (exp: Exception) {
                Log.e("CartBackgroundSyncJob", exp.toString(), exp)
            }
        }
    }

    /** Companion object for defining constants or private methods/fields*/
    companion object {
        private const val LOG_TAG = "CartSyncJobIntentService"

        /**
         * helper method to start this service
         */
        @JvmStatic
        fun enqueueWork(context: Context) {
            // JobIntentService requires this job id to stay the same for every enqueue of this
            // service class.
            JobIntentService.enqueueWork(
                context,
                CartBackgroundSyncJob::class.java,
                91010,
                Intent(context, CartBackgroundSyncJob::class.java)
            )
        }
    }
}
