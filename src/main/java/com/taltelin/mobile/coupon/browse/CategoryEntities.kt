package com.taltelin.mobile.coupon.browse

import com.taltelin.mobile.coupon.browse.api.model.BrowseCategoryContract

/**
 * Map categories to category entities.
 */
internal suspend fun BrowseCategoryRepo.mapCategories(
    categories: List<BrowseCategoryContract>
) = categories.toEntities()
