/*
 * Models an error body from the recipes API and reduces it to one numeric code.
 */
package com.taltelin.mobile.recipes.provider.data.api.models

data class RecipesBaseErrorResponse(
    val appErrorCode: Int = 0,
    val correlationId: String = "",
    val details: RecipesErrorDetails? = null,
    val httpStatus: Int = 0,
    val message: String = "",
    val transactionId: String = "",
) {
    /**
     * A positive appErrorCode wins, then a positive httpStatus, so 0 and 404 give 404; otherwise
     * 0.
     */
    fun getErrorCode() = when {
        appErrorCode > 0 -> appErrorCode
        httpStatus > 0 -> httpStatus
        else -> 0
    }
}
