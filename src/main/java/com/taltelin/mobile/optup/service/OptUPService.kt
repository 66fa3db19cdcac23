/*
 * Fetches the monthly OptUP score with a blocking call run on the IO dispatcher. Every outcome is
 * folded into a sealed Success or Failure result, so callers branch on a type rather than catching
 * errors from execute.
 */
package com.taltelin.mobile.optup.service

import com.taltelin.mobile.optup.domain.models.OptUPScoreResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OptUPService @Inject constructor(
    private val optUPApi: OptUPApi
) {

    suspend fun getMonthlyOptUPScore(): OptUPServiceResult = withContext(Dispatchers.IO) {
        val optUPCall = optUPApi.getOptUPScore()
        try {
            val callResult = optUPCall.execute()
            when {
                // A non-2xx response becomes a Failure that carries the request URL, the HTTP code
                // and the status message.
                callResult.isSuccessful -> OptUPServiceResult.Success(
                    callResult.body()
                )
                else -> OptUPServiceResult.Failure(
                    endpoint = optUPCall.request().url().toString(),
                    responseCode = callResult.code(),
                    message = callResult.message()
                )
            }
        } catch (ex: Exception) {
            // Errors raised by execute, such as I/O or parsing failures, give a Failure with only
            // the endpoint set and code and message left null.
            OptUPServiceResult.Failure(endpoint = optUPCall.request().url().toString())
        }
    }

    sealed class OptUPServiceResult {
        /**
         * The body is nullable, so a successful call can still carry no score.
         */
        data class Success(val optUPScoreResponse: OptUPScoreResponse?) : OptUPServiceResult()

        data class Failure(
            val endpoint: String,
            val responseCode: Int? = null,
            val message: String? = null
        ) : OptUPServiceResult()
    }
}
