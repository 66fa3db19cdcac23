/*
 * A Parcelable wrapper for orgTypes, which is null by default, as distinct from an empty list.
 */
package com.taltelin.mobile.rewards.domain.response

import android.os.Parcelable

import com.taltelin.mobile.rewards.domain.OrgType

import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrgTypesResponse(
    var orgTypes: List<OrgType>? = null
) : Parcelable
