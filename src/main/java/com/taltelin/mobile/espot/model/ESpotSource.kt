/*
 * Names the screen flow that asks for e-spots, sent with each e-spot request.
 */
package com.taltelin.mobile.espot.model

enum class ESpotSource {
	StartMyCart
}
