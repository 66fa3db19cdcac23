package com.taltelin.mobile.store.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A store's id: its division number and store number.
 */
@Parcelize
data class StoreId(
    val division: String,
    val store: String
) : Parcelable
