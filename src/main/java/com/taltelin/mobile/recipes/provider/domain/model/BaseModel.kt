package com.taltelin.mobile.recipes.provider.domain.model

/**
 * A generic wrapper class to wrap the loading, error and success responses
 */
open class BaseModel(
    var errorCode: Int = NO_VALUE,
    var error: Boolean = false,
    var status: String = LOADING
) {

    /**
     * Sets all three fields together, so error is true and status is ERROR whenever an error code
     * is recorded.
     */
    fun setError(errorCodeNum: Int) {
        errorCode = errorCodeNum
        error = true
        status = ERROR
    }

    companion object {
        const val EMPTY_STRING = ""
        const val NO_VALUE = 0
        const val LOADING = "LOADING"
        const val ERROR = "ERROR"
        const val SUCCESS = "SUCCESS"
    }
}
