/*
 * Combines account information, preferred store, loyalty information, preferences and a search
 * query string into one Parcelable registration state. Every field has a default, so a fresh
 * instance starts with empty parts. writeToParcel writes the four nested parcelables and then the
 * string, and the Parcel constructor reads them back in exactly that order.
 */
package com.taltelin.mobile.registrationnew.domain

import android.os.Parcel
import android.os.Parcelable

data class RegistrationInformation(val accountInformation: AccountInformation = AccountInformation(),
                                   val preferredStore: PreferredStore = PreferredStore(),
                                   val loyaltyInformation: LoyaltyInformation = LoyaltyInformation(),
                                   val preferences: Preferences = Preferences(),
                                   val searchQuery: String = "") : Parcelable {

    /**
     * Each nested read passes that class's own class loader so its CREATOR can be found. The read
     * order mirrors writeToParcel field by field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(AccountInformation::class.java.classLoader),
            parcel.readParcelable(PreferredStore::class.java.classLoader),
            parcel.readParcelable(LoyaltyInformation::class.java.classLoader),
            parcel.readParcelable(Preferences::class.java.classLoader),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The same flags are passed down to each nested writeToParcel.
        parcel.writeParcelable(accountInformation, flags)
        parcel.writeParcelable(preferredStore, flags)
        parcel.writeParcelable(loyaltyInformation, flags)
        parcel.writeParcelable(preferences, flags)
        // The search query is written last, so it must also be read last.
        parcel.writeString(searchQuery)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegistrationInformation> {
        override fun createFromParcel(parcel: Parcel): RegistrationInformation {
            return RegistrationInformation(parcel)
        }

        override fun newArray(size: Int): Array<RegistrationInformation?> {
            return arrayOfNulls(size)
        }
    }
}
