/*
 * Lists the two e-spot display kinds, parcelable so they travel inside Espot.
 */
package com.taltelin.mobile.espot.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class ESpotType : Parcelable {
	CARD,
	BANNER
}
