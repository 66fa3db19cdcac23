package com.taltelin.mobile.commons.data

/**
 * A request for the products of some UPCs at a store of a banner, with the details (expands) the
 * products are asked with beside their own.
 */
data class ProductRequest @JvmOverloads constructor(
    val upcs: List<String>,
    val divisionNumber: String?,
    val storeNumber: String?,
    val banner: String?,
    val expandsList: List<String> = emptyList()
)
