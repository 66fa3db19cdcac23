/*
 * Builds the cart cache for one basket type on Dispatchers.IO by wrapping CartHelper's blocking
 * build in a suspend function.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CartHelper.newBuildCartCache(basketType: BasketType) =
    withContext(Dispatchers.IO) {
        buildCartCacheSynchronous(basketType)
    }
