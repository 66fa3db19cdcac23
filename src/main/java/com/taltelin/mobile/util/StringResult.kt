/*
 * Wraps text that is either a ready literal or an Android string or plurals resource reference, so
 * it can be built without a Context and resolved later. asString is the single point of
 * resolution: callers build one of the four data-class variants and pass a Context only when the
 * text is needed.
 */
package com.taltelin.mobile.util

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/** A union type for [String] values that abstracts between a simple, raw [String] value and a resource reference*/
public sealed class StringResult {

    /**
     * A string literal value
     */
    public data class Literal(val value: String): StringResult()

    /**
     * A string resource
     */
    public data class Resource(@StringRes val value: Int): StringResult()

    /**
     * A string resource plus arguments for string formatting
     */
    public data class Formatted(
        @StringRes val resource: Int,
        val formatArgs: List<Any>
    ): StringResult()

    /**
     * A plural resource
     */
    public data class Quantity(
        @PluralsRes val resource: Int,
        val quantity: Int,
        val formatArgs: Int
    ): StringResult()

    /**
     * Retrieve the [String] value of the [StringResult] by using [context]
     */
    public fun asString(context: Context): String {
        /**
         * The when is exhaustive over the sealed variants; Formatted spreads its list into
         * varargs, while Quantity passes formatArgs as the single format argument.
         */
        return when(this) {
            is Literal -> value
            is Resource -> context.getString(value)
            is Formatted -> context.getString(resource, *formatArgs.toTypedArray())
            is Quantity -> context.resources.getQuantityString(resource, quantity, formatArgs)
        }
    }

}
