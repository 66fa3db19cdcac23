/*
 * Holds name, email, password and a validated flag as an immutable value, with every field
 * defaulting to empty or false. It is Parcelable so it can travel through bundles.
 */
package com.taltelin.mobile.registrationnew.domain

import android.os.Parcel
import android.os.Parcelable

data class AccountInformation(val firstName: String = "", val lastName: String = "", val email: String = "",
                              val password: String = "", val validated: Boolean = false) : Parcelable {
    /**
     * Four strings are read, followed by the validated flag stored as a byte.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()) {
    }

    /**
     * The order must match the Parcel constructor exactly; a new field must be written and read at
     * the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeByte(if (validated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static CREATOR field, which the companion's name
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<AccountInformation> {
        override fun createFromParcel(parcel: Parcel): AccountInformation {
            return AccountInformation(parcel)
        }

        override fun newArray(size: Int): Array<AccountInformation?> {
            return arrayOfNulls(size)
        }
    }
}
