/*
 * One line of the scan-bag-go bag: a product the shopper scanned or weighed in the store. The
 * price is that of one item, or of one pound for produce sold by weight; the total is computed.
 */
package com.taltelin.mobile.esbg.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal
import java.math.RoundingMode

@Entity(tableName = "sbg_bag_item")
data class SbgBagItem(
    @PrimaryKey val upc: String,
    val description: String,
    val price: Double,
    val quantity: Int,
    /** Pounds of weighed produce; null for items counted by quantity. */
    val weight: Double?
) {
    /** The price times the weight, or times the quantity, rounded to cents (not a column). */
    val total: Double
        get() = BigDecimal.valueOf(price)
            .multiply(weight?.let { BigDecimal.valueOf(it) } ?: BigDecimal.valueOf(quantity.toLong()))
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()
}
