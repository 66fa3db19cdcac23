/*
 * A product of the bundled UPC cache, known without asking the network: its description, its
 * price (of one item, or of one pound when sold by weight) and whether it is sold by weight.
 */
package com.taltelin.mobile.esbg.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sbg_product_cache_item")
data class SbgProductCacheItem(
    @PrimaryKey val upc: String,
    val description: String,
    val price: Double,
    val soldByWeight: Boolean
)
