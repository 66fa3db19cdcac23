/*
 * Holds an order's checkout totals, split into EBT and non-EBT parts, as a Parcelable value that
 * Android components can pass around.
 */
package com.taltelin.mobile.checkout_service.domain

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Every amount is a non-null String, and nothing here parses or sums them.
 */
@Parcelize
data class Cost(
    val discountTotal: String,
    val ebtItemTotal: String,
    val nonEbtItemTotal: String,
    val feeTotal: String,
    val gratuityTotal: String,
    val itemTotal: String,
    val taxTotal: String,
    val ebtTotal: String,
    val total: String,
    val nonEbtTotal: String,
) : Parcelable
