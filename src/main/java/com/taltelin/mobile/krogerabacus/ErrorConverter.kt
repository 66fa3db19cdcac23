package com.taltelin.mobile.krogerabacus

import com.taltelin.mobile.abacus.ExperimentJsonParseException
import com.taltelin.mobile.abacus.ExperimentServiceException
import com.taltelin.mobile.abacus.ExperimentVariantParseException
import java.io.IOException
import javax.inject.Inject

/**
 * Turns what the experiment client threw into the [ErrorCode] it is reported under.
 */
class ErrorConverter @Inject constructor() {

    fun convertToErrorCode(tr: Throwable): ErrorCode = when (tr) {
        is ExperimentServiceException -> ErrorCode(SERVICE_ERROR + tr.responseCode, tr.responseCode.toLong())
        is ExperimentJsonParseException -> ErrorCode(JSON_PARSE_ERROR)
        is ExperimentVariantParseException -> ErrorCode(UNKNOWN_VARIANT_ERROR)
        is IOException -> ErrorCode(NETWORK_ERROR)
        else -> ErrorCode(UNKNOWN_ERROR)
    }

    companion object {
        const val SERVICE_ERROR = "ABACUS_SERVICE_"
        const val JSON_PARSE_ERROR = "ABACUS_JSON_PARSE"
        const val UNKNOWN_VARIANT_ERROR = "ABACUS_UNKNOWN_VARIANT"
        const val NETWORK_ERROR = "ABACUS_NETWORK"
        const val UNKNOWN_ERROR = "ABACUS_UNKNOWN"
    }
}
