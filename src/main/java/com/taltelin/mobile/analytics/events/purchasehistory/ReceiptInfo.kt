/*
 * Carries receipt summary fields between Android components through Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order: three strings, then a double, then an
 * int. Reordering one side misreads every later field.
 */
package com.taltelin.mobile.analytics.events.purchasehistory

import android.os.Parcel
import android.os.Parcelable

data class ReceiptInfo(
    val dateOfReceipt: String,
    val fulfillmentMethod: String,
    val storeNumber: String,
    val totalReceiptAmount: Double,
    val totalReceiptItems: Int
) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty string, since the properties are
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateOfReceipt)
        parcel.writeString(fulfillmentMethod)
        parcel.writeString(storeNumber)
        parcel.writeDouble(totalReceiptAmount)
        parcel.writeInt(totalReceiptItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceiptInfo> {
        override fun createFromParcel(parcel: Parcel): ReceiptInfo {
            return ReceiptInfo(parcel)
        }

        override fun newArray(size: Int): Array<ReceiptInfo?> {
            return arrayOfNulls(size)
        }
    }
}
