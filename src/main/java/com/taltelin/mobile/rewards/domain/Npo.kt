/*
 * A non-profit organization that community rewards can support, as the organization search
 * returns it.
 */
package com.taltelin.mobile.rewards.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Npo(
    var npoNumber: String,
    var npoName: String,
    var orgTypeCode: String? = null
) : Parcelable
