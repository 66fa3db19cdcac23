/*
 * Holds one Room row of the weekly_collection table, keyed by a caller-supplied UPC, with a
 * collection quantity, and makes it Parcelable for passing between Android components; writing and
 * reading a Parcel must use the same field order.
 */
package com.taltelin.mobile.weeklyitems.data.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable

@Entity(tableName = "weekly_collection")
data class WeeklyCollectionItem(
    @PrimaryKey(autoGenerate = false)
    val upc: String,
    @ColumnInfo(name = "quantity_on_collection")
    var quantityOnCollection: Int = 0
) : Parcelable {

    /**
     * Reads upc then quantity, mirroring writeToParcel; reordering either side would swap or
     * corrupt the values.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(upc)
        parcel.writeInt(quantityOnCollection)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeeklyCollectionItem> {
        override fun createFromParcel(parcel: Parcel): WeeklyCollectionItem {
            return WeeklyCollectionItem(parcel)
        }

        override fun newArray(size: Int): Array<WeeklyCollectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
