package com.taltelin.mobile.coupon.browse

import com.taltelin.mobile.coupon.browse.api.model.BrowseCategoryContract

/**
 * Map categories to coupon entities, each tagged with its category id.
 */
internal suspend fun BrowseCategoryRepo.mapCoupons(
    categories: List<BrowseCategoryContract>
) = categories.map { it.coupons.toEntities(it.id) }.flatten()
