/*
 * Parcelable request pairing a required phone number with a trigger type, both marked for Gson.
 */
package com.taltelin.mobile.communications.domain

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OptInStatusRequest (
    @Expose
    var phoneNumber: String,
    @Expose
    var triggerType: String
) : Parcelable {

    /** Whether the request lacks the number or the trigger that the status is looked up by. */
    fun isEmpty(): Boolean = phoneNumber.isEmpty() || triggerType.isEmpty()
}
