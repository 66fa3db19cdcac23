/*
 * Holds one e-spot for display with every field exposed to Gson. Two spots count as the same one
 * only when their espotId and impressionId match, and every other field is ignored.
 */
package com.taltelin.mobile.espot.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

/**
 * E-Spot Data model
 *
 * @property hasMobileUrl True if a mobile url is present
 */
@Parcelize
data class Espot(
	@Expose var impressionId: String,
	@Expose var type: ESpotType?,
	@Expose var imageUrl: String,
	@Expose var url: String,
	@Expose var position: Int,
	@Expose var espotId: String,
	@Expose var name: String?,
	@Expose var hasMobileUrl: Boolean = false,

	@Expose var queryItems: Map<String, String>?

) : Parcelable {
	/**
	 * Mixes espotId and then impressionId with the factor 31, the same fields equals compares, so
	 * equal spots always get equal hashes.
	 */
	override fun hashCode(): Int {
		var result = espotId.hashCode()
		result = 31 * result + impressionId.hashCode()
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Needs the exact Espot class. A null other also fails here because its class is null.
		if (other?.javaClass != Espot::class.java) return false

		other as Espot

		if (impressionId != other.impressionId) return false
		if (espotId != other.espotId) return false

		return true
	}
}
