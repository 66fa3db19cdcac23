/*
 * Pairs a date string with its timezone string for cart timestamps.
 */
package com.taltelin.mobile.cart.domain.alayer

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize data class CartDate(var value: String, var timezone: String) : Parcelable
