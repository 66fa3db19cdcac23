/*
 * Wraps an Instacart confirmation code in a Parcelable object whose only field is Gson-exposed.
 */
package com.taltelin.mobile.checkout.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

class InstacartConfirmationCodeRequest(@Expose var confirmationCode: String? = null) : Parcelable {

    /**
     * Rebuilds from a parcel by reading the one string writeToParcel writes; adding fields means
     * updating both in the same order.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(confirmationCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstacartConfirmationCodeRequest> {
        override fun createFromParcel(source: Parcel):
                InstacartConfirmationCodeRequest = InstacartConfirmationCodeRequest(source)

        override fun newArray(size: Int): Array<InstacartConfirmationCodeRequest?> = arrayOfNulls(size)
    }
}
