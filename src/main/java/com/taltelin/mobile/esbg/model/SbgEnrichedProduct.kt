/*
 * A scan-bag-go product as the screens hand it on: its UPC, description and price (of one item,
 * or of one pound for produce sold by weight, which the scale screen weighs).
 */
package com.taltelin.mobile.esbg.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SbgEnrichedProduct(
    val upc: String,
    val description: String,
    val price: Double
) : Parcelable
