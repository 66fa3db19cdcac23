package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import java.util.Locale

/**
 * Turns free text into a segment of an analytics page name.
 */
object StringUtil {

    /**
     * "Fruit & Vegetables" gives "fruit-&-vegetables": lower case, runs of spaces become one dash.
     */
    fun lowerCaseAndHyphenize(text: String): String =
        text.trim().lowercase(Locale.US).replace(Regex("\\s+"), "-")

    /**
     * "Fruit & Vegetables" gives "fruit-vegetables": as [lowerCaseAndHyphenize], without the
     * characters that are neither letters, digits, spaces nor dashes.
     */
    fun lowerCaseHyphenizeAndRemoveSpecialCharacters(text: String): String =
        lowerCaseAndHyphenize(text.replace(Regex("[^\\p{L}\\p{N}\\s-]"), " "))
}
