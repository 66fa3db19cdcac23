/*
 * A Parcelable enrollment request holding a mutable, non-null npoNumber and npoName.
 */
package com.taltelin.mobile.rewards.domain.request

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommunityRewardsEnrollRequest(
    var npoNumber: String,
    var npoName: String
) : Parcelable
