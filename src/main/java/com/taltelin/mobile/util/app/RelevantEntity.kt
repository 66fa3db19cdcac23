/*
 * Holds one item's UPC, price change, quantity, description and substitutable flag, read from JSON
 * by Gson and passed between Android components as a Parcelable. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them, or every later field is misread.
 */
package com.taltelin.mobile.util.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RelevantEntity(
    @SerializedName("upc")
    @Expose
    var upc: String? = null,

    @SerializedName("priceDelta")
    @Expose
    var priceDelta: Double? = null,

    @SerializedName("quantity")
    @Expose
    var quantity: Int? = null,

    @SerializedName("description")
    @Expose
    var description: String? = null,

    @SerializedName("substitutable")
    @Expose
    var isSubstitutable: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        upc = parcel.readString(),
        priceDelta = if (parcel.readByte() == 0.toByte()) null else parcel.readDouble(),
        quantity = if (parcel.readByte() == 0.toByte()) null else parcel.readInt(),
        description = parcel.readString(),
        isSubstitutable = parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(upc)
        if (priceDelta == null) {
            parcel.writeByte(0)
        } else {
            parcel.writeByte(1)
            parcel.writeDouble(priceDelta!!)
        }
        if (quantity == null) {
            parcel.writeByte(0)
        } else {
            parcel.writeByte(1)
            parcel.writeInt(quantity!!)
        }
        parcel.writeString(description)
        // The Boolean is stored as one byte, 1 for true, and any nonzero byte reads back as true.
        parcel.writeByte(if (isSubstitutable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelevantEntity> {
        override fun createFromParcel(parcel: Parcel): RelevantEntity {
            return RelevantEntity(parcel)
        }

        override fun newArray(size: Int): Array<RelevantEntity?> {
            return arrayOfNulls(size)
        }
    }
}
