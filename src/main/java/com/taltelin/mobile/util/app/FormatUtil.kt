/*
 * Builds spoken-friendly strings for TalkBack from prices, numbers and several address models.
 * Numbers are read digit by digit by inserting spaces, and every address formatter reuses this for
 * postal codes; for AddressContract it is also applied to digit runs in the street line. The
 * modality address is converted to an AddressContract and sent through that same path, while store
 * and pharmacy addresses are assembled directly with US-locale lowercasing.
 */
package com.taltelin.mobile.util.app

import com.taltelin.mobile.addressdomain.AddressContract
import com.taltelin.mobile.modality.domain.Address as ModalityAddress
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress
import com.taltelin.mobile.store.model.Address
import com.taltelin.mobile.store.utils.AddressUtils
import org.apache.commons.lang3.ArrayUtils
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Utils for formatting data
 */
public object FormatUtil {
    /**
     * Formats a phone number/postal code for TalkBack
     *
     * @return String with spaces between each digit
     */
    @JvmStatic
    public fun formatNumberForAccessibility(numberToFormat: String?): String {
        // The pattern matches every character not at the end of the string and appends a space
        // after it, so 45202 becomes 4 5 2 0 2; null gives an empty string.
        return numberToFormat?.run { replace(".(?!$)".toRegex(), "$0 ") } ?: ""
    }

    /**
     * Formats common abbreviations for TalkBack
     *
     * @return Formatted String
     */
    public fun formatCommonAbbreviationsForAccessibility(accessibilityString: String?): String {
        if (accessibilityString != null) {
            // The two arrays are paired by position, and replacements run in array order, so "Ea.
            // " is handled before " ea "; for example 99¢ lb becomes 99cents a pound.
            val abbriviations = arrayOf("Ea. ", " ea ", "lb", "\u00a2")
            val fullForms = arrayOf("each ", " each ", "a pound", "cents")
            var formattedString: String = accessibilityString
            var i = 0
            while (i < abbriviations.size) {
                formattedString = formattedString.replace(
                    abbriviations[i],
                    fullForms[ArrayUtils.indexOf(abbriviations, abbriviations[i])]
                )
                i++
            }
            return formattedString
        } else return ""
    }

    /**
     * Formats an address for TalkBack
     *
     * @return Formatted String
     */
    @JvmStatic
    public fun formatStoreAddressForAccessibility(address: Address): String {
        return address.streetAddress.lowercase(Locale.US) + " " + address.city.lowercase(
            Locale.US
        ) + " " + AddressUtils.getStateName(
            address.state
        ) + ". " + formatNumberForAccessibility(
            address.postalCode
        )
    }

    /**
     * Formats an address for TalkBack
     *
     * @return Formatted String
     */
    public fun formatAddressContractForAccessibility(address: AddressContract): String {
        // The index is the count of non-null lines minus one, and it selects from the full
        // addressLines list.
        val lastLineIndex = address.addressLines.filterNotNull().size - 1

        if (lastLineIndex > -1) {
            var formattedAddressLine = address.addressLines[lastLineIndex]
            if (formattedAddressLine != null) {
                val matcher: Matcher = Pattern.compile("\\d+").matcher(formattedAddressLine)
                // Each digit run found in the original line is spaced out where it occurs, so
                // Apt 12 becomes Apt 1 2.
                val spacedLine = StringBuffer()
                while (matcher.find()) {
                    matcher.appendReplacement(
                        spacedLine, Matcher.quoteReplacement(formatNumberForAccessibility(matcher.group()))
                    )
                }
                matcher.appendTail(spacedLine)
                formattedAddressLine = spacedLine.toString()
            } else {
                formattedAddressLine = ""
            }

            return formattedAddressLine + " " + address.cityTown.lowercase(Locale.US) + " " + AddressUtils.getStateName(address.stateProvince) + ". " + formatNumberForAccessibility(address.postalCode)
        }

        // With no non-null lines, the address's own toString is returned instead.
        return address.toString()
    }

    /**
     * Formats an address for TalkBack
     *
     * @return Formatted String
     */
    public fun formatModalityAddressForAccessibility(address: ModalityAddress): String {
        return formatAddressContractForAccessibility(address.toAddressContract())
    }

    /**
     * Formats an address for TalkBack
     *
     * @return Formatted String
     */
    @JvmStatic
    public fun formatPpsrxAddressForAccessibility(ppsrxAddress: PPSRXAddress): String {
        val addressDetails = ppsrxAddress.addressDetails
        // A blank or null second line becomes empty but its surrounding spaces stay, and stateName
        // is used as given rather than looked up through AddressUtils.
        return addressDetails.addressLine1.lowercase(Locale.US) + " " + (if (addressDetails.addressLine2.isNullOrBlank()) "" else addressDetails.addressLine2!!.lowercase(
            Locale.US
        )) + " " + addressDetails.city.lowercase(
            Locale.US
        ) + " " + addressDetails.stateName + ". " + formatNumberForAccessibility(
            addressDetails.zipCode
        )
    }
}
