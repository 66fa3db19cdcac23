/*
 * Bundles an enriched product, its weekly collection row and a section label together.
 */
package com.taltelin.mobile.weeklyitems.data.model

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct

class WeeklyCollectionProductItem(
    val product: EnrichedProduct,
    val weeklyCollectionItem: WeeklyCollectionItem,
    val section: String
)
