/*
 * Parcelable request holding an opt-in choice with its trigger type and an optional phone number.
 */
package com.taltelin.mobile.communications.domain

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OptInRequest(
    @Expose
    var phoneNumber: String? = null,
    @Expose
    var optIn: Boolean,
    @Expose
    var triggerType: String
) : Parcelable {

    /** Whether the request lacks the number or the trigger that an opt in is kept under. */
    fun isEmpty(): Boolean = phoneNumber.isNullOrEmpty() || triggerType.isEmpty()
}
