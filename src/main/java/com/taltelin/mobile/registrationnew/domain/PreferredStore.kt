package com.taltelin.mobile.registrationnew.domain

import android.os.Parcel
import android.os.Parcelable

import com.taltelin.mobile.store.model.TaltelinStore

/**
 * Class representing the User's selected local preferred Taltelin store.
 */
data class PreferredStore(val store: TaltelinStore? = null,
                          val validated: Boolean = false) : Parcelable {

    /**
     * Uses the TaltelinStore class loader so the nested parcelable can be rebuilt; a null store
     * written out reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(TaltelinStore::class.java.classLoader),
            parcel.readByte() != 0.toByte()) {
    }

    /**
     * Store first, then the validated flag as a byte; the parcel constructor reads them in this
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(store, flags)
        parcel.writeByte(if (validated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreferredStore> {
        override fun createFromParcel(parcel: Parcel): PreferredStore {
            return PreferredStore(parcel)
        }

        override fun newArray(size: Int): Array<PreferredStore?> {
            return arrayOfNulls(size)
        }
    }

}
