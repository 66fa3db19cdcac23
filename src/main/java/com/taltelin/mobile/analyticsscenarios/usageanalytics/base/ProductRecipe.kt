/*
 * Parcelable either-or value telling whether a product belongs to a recipe.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class ProductRecipe : Parcelable {

    /**
     * Holds both the recipe's ID and its name.
     */
    @Parcelize
    data class IsRecipe(
        val recipeID: String,
        val recipeName: String,
    ) : ProductRecipe()

    @Parcelize
    object IsNotRecipe : ProductRecipe()
}
