/*
 * Holds the validation and message texts for an error; each field defaults to empty.
 */
package com.taltelin.mobile.recipes.provider.data.api.models

data class RecipesErrorDetails(
    val validationCode: String = "",
    val internalMessage: String = "",
    val userFacingTitle: String = "",
    val userFacingMessage: String = "",
)
