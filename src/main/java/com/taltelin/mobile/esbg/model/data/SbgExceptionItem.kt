/*
 * An item of the bundled exceptions cache: a UPC that scan-bag-go does not sell through the app,
 * with the reason.
 */
package com.taltelin.mobile.esbg.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sbg_exception_item")
data class SbgExceptionItem(
    @PrimaryKey val upc: String,
    val reason: String
)
