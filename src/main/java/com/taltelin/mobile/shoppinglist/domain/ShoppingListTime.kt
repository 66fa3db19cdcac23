package com.taltelin.mobile.shoppinglist.domain

import android.os.Parcelable
import androidx.room.ColumnInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Class to describe the timestamp used by shoppinglist endpoints
 */
@Parcelize
data class ShoppingListTime (
    @Expose
    @SerializedName("timezone")
    @ColumnInfo(name = "time_zone")
    var timezone: String? = null,
    @Expose
    @SerializedName("value")
    var value: String? = null) : Parcelable
