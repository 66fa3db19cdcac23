/*
 * Wraps one product UPC read from the JSON key "upc", which may be null.
 */
package com.taltelin.mobile.recipes.provider.data.api.models

import com.google.gson.annotations.SerializedName

data class ProductUpcResponse(
    @SerializedName("upc")
    val upc: String?
)
