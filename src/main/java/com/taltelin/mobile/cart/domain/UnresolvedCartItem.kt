package com.taltelin.mobile.cart.domain

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct

/**
 * A cart item that could not be placed in the order, with its quantity and the header it is
 * listed under.
 */
class UnresolvedCartItem(
    product: EnrichedProduct,
    val quantity: Int,
    val header: String?
) : EnrichedProduct(product)
