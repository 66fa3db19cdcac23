/*
 * Integer error codes from 666 to 675. The recipes repository hands some of them to the mapper to
 * build error domain models when a response is unusable or the device is offline.
 */
package com.taltelin.mobile.recipes.provider.data.repository

internal object RecipesConstantsErrorCodes {
    const val COMMON_ERROR: Int = 666
    const val PARSING_ERROR: Int = 667
    const val COMMON_IO_EXCEPTION: Int = 668
    const val UNAUTHENTICATED_ERROR: Int = 669
    const val MARK_FAVORITE_IO_EXCEPTION: Int = 670

    const val TECHNICAL_DIFFICULTIES_EXCEPTION: Int = 671

    const val RECIPE_DETAIL_IO_EXCEPTION: Int = 672

    const val MARK_FAVORITE_TECHNICAL_DIFFICULTIES_ADD_EXCEPTION: Int = 673

    const val MARK_FAVORITE_TECHNICAL_DIFFICULTIES_REMOVE_EXCEPTION: Int = 674

    const val RECIPE_SHOP_INGREDIENTS_IO_EXCEPTION: Int = 675
}
