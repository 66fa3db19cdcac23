package com.taltelin.mobile.commons.domains

/**
 * The cart, list and collection quantities of a product: the interface stands in
 * productcatalog.domain, and the callers that name it here get that interface.
 */
typealias ProductQuantity = com.taltelin.mobile.productcatalog.domain.ProductQuantity
