/*
 * Checks whether a possibly null string is a loyalty card number (10 to 13 digits) or an alternate
 * ID (10 digits, with a first digit from 1 to 9). Each check is a regex match against the whole
 * string.
 */
package com.taltelin.mobile.chooseDestiny.validation

import java.util.regex.Pattern

@JvmInline
value class LoyaltyValidatorString(private val value: String?) {

    fun isValidLoyaltyOrAltId(): Boolean {
        return isValidLoyaltyCard() || isValidAltId()
    }

    fun isValidAltId(): Boolean {
        return matches(value, "^[1-9]\\d{9}$")
    }

    private fun isValidLoyaltyCard(): Boolean {
        return matches(
            value,
            "(^\\d{10}$)|(^\\d{11}$)|(^\\d{12}$)|(^\\d{13}$)"
        )
    }

    private fun matches(zipCode: String?, regex: String): Boolean {
        // A null value fails every check.
        if (zipCode == null) return false
        val pattern = Pattern.compile(regex)
        return pattern.matcher(zipCode).matches()
    }
}
