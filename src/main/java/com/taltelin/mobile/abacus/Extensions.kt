/*
 * Maps a string to a Variant by upper-casing it and matching an enum constant name, and wraps any
 * failure in ExperimentVariantParseException.
 */
package com.taltelin.mobile.abacus

import android.content.Context
import java.util.Locale

fun String.toVariant(context: Context): Variant {
    return try {
        // Locale.US keeps the upper-casing the same whatever the device locale is.
        this.uppercase(Locale.US).let {
            Variant.valueOf(it)
        }
    } catch (throwable: Throwable) {
        val message = context.getString(R.string.unknown_experiment_variant, this.uppercase(Locale.US))
        throw ExperimentVariantParseException(message, throwable)
    }
}
