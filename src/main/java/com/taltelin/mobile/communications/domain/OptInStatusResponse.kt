/*
 * Parcelable response reporting whether a customer opted in; omitted fields become null and false.
 */
package com.taltelin.mobile.communications.domain

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OptInStatusResponse(
    @Expose
    val phoneNumber: String? = null,
    @Expose
    @get:JvmName("isCustomerOptedIn")
    val customerOptedIn: Boolean = false
) : Parcelable
