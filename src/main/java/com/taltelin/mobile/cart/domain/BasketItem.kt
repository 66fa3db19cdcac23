/*
 * Abstract EnrichedProduct that adds per-item special instructions and a substitution flag for
 * subclasses to store. Each constructor only forwards to the matching EnrichedProduct constructor.
 */
package com.taltelin.mobile.cart.domain

import android.os.Parcel
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.productcatalog.domain.Product

abstract class BasketItem : EnrichedProduct {

    abstract var specialInstructions: String?

    abstract var isAllowSubstitutes: Boolean

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)
    constructor(product: Product) : super(product)
    constructor(product: EnrichedProduct) : super(product)
}
