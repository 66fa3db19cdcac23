package com.taltelin.mobile.cart.service

import android.content.Context
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.util.syncmanager.SyncTimerManager
import javax.inject.Inject

/**
 * The cart's synchronization with the server, handed to [SyncTimerManager]: it starts
 * [CartActionIntentService] to send the active cart's pending changes and cache the answer.
 */
class CartSyncAction @Inject constructor(private val context: Context) : SyncTimerManager.SyncAction {

    override fun sync() {
        context.startService(CartActionIntentService.buildSyncIntent(context, true, BasketType.FULFILLABLE))
    }
}
