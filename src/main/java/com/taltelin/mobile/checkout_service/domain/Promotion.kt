/*
 * Parcelable promotion whose amount is kept as a string rather than a number; only description may
 * be null.
 */
package com.taltelin.mobile.checkout_service.domain

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Promotion(val amount: String,
                     val code: String,
                     val description: String?,
                     val couponId: String,
                     val promoType: PromoType): Parcelable
