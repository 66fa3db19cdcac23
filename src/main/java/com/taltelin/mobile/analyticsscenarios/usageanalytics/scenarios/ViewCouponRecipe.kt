/*
 * Marks a coupon view as coming from a recipe, with its ID and name, or not.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

sealed class ViewCouponRecipe {
    data class IsFromRecipe(
        val recipeID: String,
        val recipeName: String
    ) : ViewCouponRecipe()

    object IsNotFromRecipe : ViewCouponRecipe()
}
