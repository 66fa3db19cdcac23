/*
 * Carries an Instacart access token and makes it Parcelable so it can pass between Android
 * components.
 */
package com.taltelin.mobile.checkout.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

class InstacartAccessTokenResponse(@Expose var accessToken: String? = null) : Parcelable {

    /**
     * Reads back the single string written by writeToParcel; the two must stay in the same order.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstacartAccessTokenResponse> {
        override fun createFromParcel(source: Parcel):
                InstacartAccessTokenResponse = InstacartAccessTokenResponse(source)

        override fun newArray(size: Int): Array<InstacartAccessTokenResponse?> = arrayOfNulls(size)
    }
}
