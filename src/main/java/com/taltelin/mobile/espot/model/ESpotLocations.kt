/*
 * Where on a screen the requested e-spots are shown.
 */
package com.taltelin.mobile.espot.model

enum class ESpotLocations {
	Top
}
