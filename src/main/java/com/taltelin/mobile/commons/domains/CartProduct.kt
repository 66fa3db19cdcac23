package com.taltelin.mobile.commons.domains

/**
 * An enriched product with its cart, list and collection quantities: it stands in cart.domain, and
 * the callers that name it here get that class.
 */
typealias CartProduct = com.taltelin.mobile.cart.domain.CartProduct
