/*
 * Pairs a recipe ingredient with its recommended product in a Parcelable value that can travel in
 * Android bundles.
 */
package com.taltelin.mobile.analytics.domain.list

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecipeInfo(
    val ingredientName: String,
    val ingredientToken: String,
    val recipeID: String,
    val recipeName: String,
    val recommendedUPC: String,
    val recommendedName: String
) : Parcelable
