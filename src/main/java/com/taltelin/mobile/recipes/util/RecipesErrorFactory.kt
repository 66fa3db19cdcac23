package com.taltelin.mobile.recipes.util

import android.support.annotation.StringRes

/**
 * Interface for generating strings to represent error messages.
 */
interface RecipesErrorFactory {

    /**
     * Generates a user-readable error string for a given error code.
     * @param errorCode the error code.
     * @return a user-readable error message.
     */
    @StringRes
    fun createErrorMessage(errorCode: Int): Int
}
