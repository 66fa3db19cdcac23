/*
 * Describes one e-spot fetch by store, products and placement, and is parcelable so it can be
 * passed between screens.
 */
package com.taltelin.mobile.espot.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Location defaults to Top and types to null.
 */
@Parcelize
data class ESpotRequest(
	val division: String,
	val store: String,
	val upcs: List<String>,
	val source: ESpotSource,
	val target: ESpotTarget,
	val displayLocation: ESpotLocations = ESpotLocations.Top,
	val types: String? = null
) : Parcelable
