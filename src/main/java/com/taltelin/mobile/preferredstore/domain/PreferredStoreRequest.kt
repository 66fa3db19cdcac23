package com.taltelin.mobile.preferredstore.domain

import com.google.gson.annotations.Expose

/**
 * The body of a preferred store update: the store by its division and store numbers.
 */
data class PreferredStoreRequest(
    @Expose val divisionNumber: String?,
    @Expose val storeNumber: String?
)
