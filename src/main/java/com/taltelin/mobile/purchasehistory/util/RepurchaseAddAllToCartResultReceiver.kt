package com.taltelin.mobile.purchasehistory.util

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.taltelin.mobile.cart.service.CartActionIntentService

/**
 * ResultReceiver callback to receive the add-all-to-cart result.
 *
 * @param callback Callback to return success back to owning controller.
 */
class RepurchaseAddAllToCartResultReceiver(
    private val callback: Callback?
) : ResultReceiver(Handler()) {

    /**
     * Callback called for full service result.
     */
    interface Callback {
        /**
         * successfully added all items to cart.
         */
        fun onAddAllToCartSuccess()
    }

    /**
     * Delivered on the Handler created at construction, so on that thread's looper; codes other
     * than 1 are ignored with no callback.
     */
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // 1 is the success result code
        if (resultCode == CartActionIntentService.RESULT_DONE) {
            callback?.onAddAllToCartSuccess()
        }
    }
}
