/*
 * Describes one recipe ingredient read from JSON and flattens its primary and secondary product
 * UPCs into one ordered list through getUpcs.
 */
package com.taltelin.mobile.recipes.provider.data.api.models

import com.google.gson.annotations.SerializedName

data class RecipeIngredient(
    @SerializedName("summary")
    val summary: String? = "",
    @SerializedName("token")
   val token: String?,
    @SerializedName("primaryProduct")
    val primaryProduct: ProductUpcResponse?,
    @SerializedName("secondaryProducts")
    val secondaryProducts: List<ProductUpcResponse>?,
)
{
    // Primary UPC first, then the distinct non-blank secondary UPCs
    fun getUpcs(): List<String>
    {
        val productUpcs = mutableListOf<String>()

        // A null primary UPC is skipped, but a blank one is still added, unlike secondaries.
        primaryProduct?.upc?.let { productUpcs.add(it) }
        // Null secondary UPCs become empty strings so the blank filter drops them, e.g. ["a",
        // null, "a"] yields ["a"].
        secondaryProducts?.map { it.upc ?: "" }?.filter { it.isNotBlank() }?.let {
            // Duplicates are removed only among secondaries, so a secondary equal to the primary
            // still appears twice.
            productUpcs.addAll(it.distinct())
        }

        return productUpcs
    }
}
