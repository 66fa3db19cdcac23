/*
 * Static string helpers exposed through a companion object with JvmStatic so Java callers can use
 * them: one hex-encodes a MessageDigest hash, the other joins words into an English list.
 */
package com.taltelin.mobile.util

import java.security.MessageDigest
import java.util.Locale

public class StringUtilKt {
    public companion object {
        /**
         * Method to hash a provided string in the provided algorithm type
         * @param type A string identifier for the hashing algorithm
         * @param input The string to be hashed
         * @return The hashed value
         */
        @JvmStatic
        public fun hashString(type: String, input: String): String =
            MessageDigest
                .getInstance(type)
                .digest(input.toByteArray())
                .joinToString("") {
                    "%02X".format(it)
                }
        /**
         * Convert the list into a string with "and" at last element.
         * E.g. [blue, green] -> blue and green
         * E.g. [blue, green, red] -> blue, green and red
         * E.g. [blue] -> blue
         */
        @JvmStatic
        fun joinListAsStringWithAndAtLast(list: List<String>): String =
            when(list.size) {
                // An empty list yields an empty string.
                0 -> ""
                // Like the other branch, the single item is lowercased with the default locale, so
                // [Blue] gives blue.
                1 -> list.first().lowercase(Locale.getDefault())
                else -> with(list) {
                    // All but the last item are joined with commas, and the outer lowercase also
                    // covers the last item, so [Red, Blue, Green] becomes red, blue and green.
                    val lastItem = last()
                    (subList(0, size - 1).joinToString(", ").lowercase(Locale.getDefault()) +
                        " and $lastItem").lowercase(Locale.getDefault())
                }
            }
    }
}
