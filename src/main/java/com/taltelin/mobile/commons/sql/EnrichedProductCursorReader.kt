package com.taltelin.mobile.commons.sql

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.productcatalog.sql.AbstractProductCursorReader

/**
 * Reads the product columns of a row (catalog, price and location joins) into an [EnrichedProduct].
 */
open class EnrichedProductCursorReader : AbstractProductCursorReader<EnrichedProduct>() {
    override fun getProduct(): EnrichedProduct = EnrichedProduct()
}
