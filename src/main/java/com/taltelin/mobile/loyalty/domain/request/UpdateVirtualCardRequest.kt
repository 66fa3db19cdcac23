/*
 * Carries a virtual card update with name and division, plus an optional alternate ID and mailing
 * address; with no SerializedName, the JSON keys are the property names.
 */
package com.taltelin.mobile.loyalty.domain.request

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.taltelin.mobile.loyalty.domain.VirtualCardAddress
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateVirtualCardRequest(
    @Expose
    private val alternateId: String?,
    @Expose
    private val firstName: String,
    @Expose
    private val lastName: String,
    @Expose
    private val divisionNumber: String,
    @Expose
    private val mailingAddress: VirtualCardAddress?
) : Parcelable
