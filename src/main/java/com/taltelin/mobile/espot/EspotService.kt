/*
 * Fetches the e-spots of a request from the e-spot web service, ordered by their position.
 */
package com.taltelin.mobile.espot

import com.taltelin.mobile.espot.model.ESpotRequest
import com.taltelin.mobile.espot.model.Espot
import com.taltelin.mobile.espot.network.ESpotApi
import com.taltelin.mobile.util.app.ApplicationException
import java.io.IOException
import javax.inject.Inject

class EspotService @Inject constructor(private val espotApi: ESpotApi) {

	/**
	 * Blocks on the call, so it runs off the main thread. A failed answer or a network failure is
	 * thrown as an [ApplicationException].
	 */
	fun getEspots(request: ESpotRequest): List<Espot> {
		try {
			val response = espotApi.getEspots(request).execute()
			if (response.isSuccessful) {
				return response.body().orEmpty().sortedBy { it.position }
			}
			throw ApplicationException("E-spots not available: HTTP ${response.code()}")
		} catch (ioException: IOException) {
			throw ApplicationException(ioException.message)
		}
	}
}
