/*
 * A Parcelable wrapper whose npoList defaults to null, so callers must handle a missing list.
 */
package com.taltelin.mobile.rewards.domain.response

import android.os.Parcelable

import com.taltelin.mobile.rewards.domain.Npo

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NpoResponse(
    var npoList: List<Npo>? = null
) : Parcelable
