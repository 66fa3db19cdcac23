/*
 * Holds one cart's identity, owner, version key and created and modified timestamps, plus line
 * items, which may be null.
 */
package com.taltelin.mobile.cart.domain.alayer

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Cart(
    var id: String,
    var profileId: String,
    var type: String,
    var versionKey: String,
    var created: CartDate,
    var modified: CartDate,
    var lineItems: List<LineItem>? = null
) : Parcelable
