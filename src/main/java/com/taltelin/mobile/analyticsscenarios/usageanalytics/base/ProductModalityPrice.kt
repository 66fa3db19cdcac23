/*
 * Parcelable pair holding the shopping modality and the product modality that were selected, so
 * both parcel together.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductModalityPrice(
    val shoppingModalitySelected: AnalyticsObject.ShoppingModality,
    val productModalitySelected: AnalyticsObject.ProductModality
) : Parcelable
