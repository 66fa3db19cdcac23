/*
 * A Parcelable search request: divisionNumber is required, while orgTypeCode and searchText may be
 * null.
 */
package com.taltelin.mobile.rewards.domain.request

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NpoSearchRequest(
    var divisionNumber: String,
    var orgTypeCode: String?,
    var searchText: String?
) : Parcelable
