/*
 * Holds paging counts for a result page; every field defaults to zero.
 */
package com.taltelin.mobile.recipes.provider.data.api.models

data class PageResponse(
    val number: Int = 0,
    val size: Int = 0,
    val totalElements: Int = 0,
    val totalPages: Int = 0
)
