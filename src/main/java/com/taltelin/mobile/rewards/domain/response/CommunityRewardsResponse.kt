/*
 * A Parcelable wrapper for enrollments, which stays null unless the response supplies a list.
 */
package com.taltelin.mobile.rewards.domain.response

import android.os.Parcelable

import com.taltelin.mobile.rewards.domain.CommunityRewardsEnrollment

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommunityRewardsResponse(
    var enrollments: List<CommunityRewardsEnrollment>? = null
) : Parcelable
