package com.taltelin.mobile.registrationnew.domain

import android.os.Parcel
import android.os.Parcelable

data class AccountInformation(val firstName: String = "", val lastName: String = "", val email: String = "",
                              val password: String = "", val validated: Boolean = false) : Parcelable {
    /**
     * Only four strings are read, so validated always comes back as false after unparceling.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Write order must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountInformation> {
        override fun createFromParcel(parcel: Parcel): AccountInformation {
            return AccountInformation(parcel)
        }

        override fun newArray(size: Int): Array<AccountInformation?> {
            return arrayOfNulls(size)
        }
    }
}
