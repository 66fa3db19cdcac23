/*
 * A type of organization that the organization search can be filtered by (its code is sent as the
 * search's orgTypeCode).
 */
package com.taltelin.mobile.rewards.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrgType(
    var orgTypeCode: String,
    var orgTypeName: String
) : Parcelable
