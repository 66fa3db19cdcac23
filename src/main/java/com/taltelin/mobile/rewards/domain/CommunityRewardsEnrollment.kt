/*
 * One of the customer's community rewards enrollments: the organization, when the customer chose
 * it, whether it is the current choice and what it was given last quarter. A default-constructed
 * enrollment stands for "none".
 */
package com.taltelin.mobile.rewards.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class CommunityRewardsEnrollment(
    var enrollmentDate: Date? = null,
    var npoName: String? = null,
    var npoNumber: String? = null,
    var previousQuarterDonation: Double = 0.0,
    @SerializedName("currentlyEnrolled")
    var isCurrentlyEnrolled: Boolean = false
) : Parcelable
