/*
 * Carries two registration opt-in flags, both true by default, and passes them through a Parcel as
 * two bytes. writeToParcel writes the email flag first and the advertising flag second, and the
 * Parcel constructor reads them back in that same order.
 */
package com.taltelin.mobile.registrationnew.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Model class representing user preferences that may be set during
 * the registration process.
 */
data class Preferences(val sendEmailPreference: Boolean = true,
                       val seeAdvertisingPreference: Boolean = true) : Parcelable {

    /**
     * The reads must match the write order, or the two flags would swap. Any nonzero byte reads
     * back as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (sendEmailPreference) 1 else 0)
        parcel.writeByte(if (seeAdvertisingPreference) 1 else 0)
    }

    /**
     * Zero here means that no file descriptors are held.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Preferences> {
        override fun createFromParcel(parcel: Parcel): Preferences {
            return Preferences(parcel)
        }

        override fun newArray(size: Int): Array<Preferences?> {
            return arrayOfNulls(size)
        }
    }
}
