package com.taltelin.mobile.preferredstore.domain

import com.google.gson.annotations.Expose

/**
 * The error body of a failed preferred store update.
 */
data class PreferredStoreErrorResponse(
    @Expose val code: Int? = null,
    @Expose val message: String? = null
)
