/*
 * Holds a loyalty entry made of a value string, an optional LoyaltyType and a validated flag, and
 * flattens it into a Parcel. writeToParcel and the Parcel constructor must keep the same order:
 * string, then int, then byte.
 */
package com.taltelin.mobile.registrationnew.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Model representing a user's loyalty information, either created or previously
 * existing. Used when registering.
 */
data class LoyaltyInformation(
        val value: String = "",
        val type: LoyaltyType? = null,
        val validated: Boolean = false) : Parcelable {

    /**
     * The int is a LoyaltyType ordinal, for example 1 for CREATED_NEW, which maps back through
     * values()[1], or -1, which maps back to a null type. Reordering the enum changes which type a
     * stored ordinal restores.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().let { if (it >= 0) LoyaltyType.values()[it] else null },
            parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // -1 marks a missing type
        parcel.writeInt(type?.ordinal ?: -1)
        // One byte stands for the flag: 1 for true, 0 for false.
        parcel.writeByte(if (validated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyInformation> {
        override fun createFromParcel(parcel: Parcel): LoyaltyInformation {
            return LoyaltyInformation(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyInformation?> {
            return arrayOfNulls(size)
        }
    }

}
