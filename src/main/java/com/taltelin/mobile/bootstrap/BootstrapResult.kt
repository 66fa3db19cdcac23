package com.taltelin.mobile.bootstrap

import com.taltelin.mobile.bootstrap.domain.BootstrapFeaturesResponse

/**
 * The outcome of fetching the bootstrap features.
 */
sealed class BootstrapResult {

    /**
     * The features, from the web services or from a still valid cache.
     */
    data class Success(val response: BootstrapFeaturesResponse) : BootstrapResult()

    /**
     * The features could not be had; [message] tells why.
     */
    data class Failure(val message: String?) : BootstrapResult()
}
