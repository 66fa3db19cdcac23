package com.taltelin.design.util

import android.text.InputFilter

/**
 * A rule for the characters an input takes.
 */
sealed class KdsInputFilterType {

    abstract fun toInputFilter(): InputFilter

    /** Takes only the characters of [allowedCharacter] (a regular-expression character class body). */
    data class CustomFilter(val allowedCharacter: String) : KdsInputFilterType() {
        override fun toInputFilter(): InputFilter {
            val allowed = Regex("[$allowedCharacter]")
            return InputFilter { source, start, end, _, _, _ ->
                val kept = StringBuilder()
                for (i in start until end) {
                    if (allowed.matches(source[i].toString())) kept.append(source[i])
                }
                if (kept.length == end - start) null else kept
            }
        }
    }
}
