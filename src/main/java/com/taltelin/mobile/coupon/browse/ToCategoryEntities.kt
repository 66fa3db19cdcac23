/*
 * Copies id, title, shortTitle and imageUrl from each category contract into a
 * BrowseCategoryEntity, keeping the input's order and size. An empty list gives an empty list.
 */
package com.taltelin.mobile.coupon.browse

import com.taltelin.mobile.coupon.browse.api.model.BrowseCategoryContract
import com.taltelin.mobile.coupon.browse.db.model.BrowseCategoryEntity

/**
 * Maps the category contracts to BrowseCategoryEntity instances for the database.
 */
internal class ToCategoryEntities(
    private val contracts: List<BrowseCategoryContract>
) {
    operator fun invoke(): List<BrowseCategoryEntity> {
        return contracts
            .map { BrowseCategoryEntity(it.id, it.title, it.shortTitle, it.imageUrl) }
    }
}
