package com.taltelin.mobile.recipes.util

import android.support.annotation.StringRes
import com.taltelin.mobile.R
import javax.inject.Inject

/**
 * Factory for generating strings to represent error messages.
 */
class RecipesErrorFactoryImpl @Inject constructor() : RecipesErrorFactory {

    /**
     * Generates a user-readable error string for a given error code.
     * @param errorCode the error code.
     * @return a user-readable error message.
     */
    @StringRes
    override fun createErrorMessage(errorCode: Int): Int {
        // Each error code maps to one string resource; codes are matched exactly, so neighbouring
        // values such as 671 get no special message.
        return when (errorCode) {
            669 -> R.string.recipes_common_error
            670 -> R.string.recipes_generic_offline_error
            668 -> R.string.not_connected_recipes
            673 -> R.string.recipes_fail_add_recipe
            674 -> R.string.recipes_fail_remove_recipe
            672 -> R.string.not_connected_recipe_detail
            // Any code not listed, including zero or negative values, falls through to the generic
            // HTTP response error string.
            675 -> R.string.not_connected_recipe_shop_ingredients
            else -> R.string.http_response_error
        }
    }
}
