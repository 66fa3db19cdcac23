package com.taltelin.mobile.coupon.browse

import com.taltelin.mobile.coupon.browse.api.model.BrowseCategoryContract
import com.taltelin.mobile.coupon.browse.api.model.BrowseCouponContract

/**
 * Map error coupons list to coupon entities.
 */
internal suspend fun BrowseCategoryRepo.mapErrors(
    errors: List<BrowseCouponContract>?,
    categories: List<BrowseCategoryContract>
) = errors?.toEntities(categories) ?: emptyList()
