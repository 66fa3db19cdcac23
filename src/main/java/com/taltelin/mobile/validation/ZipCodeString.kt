package com.taltelin.mobile.validation

/**
 * A postal code as typed, with the rules of the countries the app serves: US and MX zip codes
 * ("12345", "123456789" or "12345-6789") and Canadian postal codes ("K1A 0B1" or "K1A0B1").
 */
class ZipCodeString(private val value: String?) {

    /**
     * @return whether the value is a US zip code.
     */
    fun isValidUSZip(): Boolean = value != null && US_ZIP.matches(value)

    /**
     * @param countryCode "US", "MX" or "CA"; any other country has no valid codes.
     * @return whether the value is a postal code of that country.
     */
    fun isValidZip(countryCode: String?): Boolean = when (countryCode) {
        "US", "MX" -> isValidUSZip()
        "CA" -> value != null && CANADIAN_POSTAL_CODE.matches(value)
        else -> false
    }

    private companion object {
        val US_ZIP = Regex("^\\d{5}$|^\\d{9}$|^\\d{5}[ ,'-]\\d{4}$")
        val CANADIAN_POSTAL_CODE =
            Regex("^[ABCEGHJKLMNPRSTVXY]\\d[ABCEGHJKLMNPRSTVWXYZ] ?\\d[ABCEGHJKLMNPRSTVWXYZ]\\d$")
    }
}
