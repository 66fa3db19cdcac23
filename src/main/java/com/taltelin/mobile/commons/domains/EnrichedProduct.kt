package com.taltelin.mobile.commons.domains

/**
 * The product with its coupon, monetization and descriptive attribute details: it stands in
 * commons.viewmodel, and the callers that name it here get that class.
 */
typealias EnrichedProduct = com.taltelin.mobile.commons.viewmodel.EnrichedProduct
