/*
 * Maps single-character store filter codes to store service names, matching codes without regard
 * to case. An unknown code gives an empty string instead of null.
 */
package com.taltelin.mobile.deeplink

/**
 * The filter codes and the store services they stand for.
 */
internal object FilterCodeList {

    private const val FILTER_TLC_KEY = "T"
    private const val FILTER_24HOURPHARMACY_KEY = "2"
    private const val FILTER_1HOURPHOTO_KEY = "1"
    private const val FILTER_ORGANICS_KEY = "R"
    private const val FILTER_E85_KEY = "E"
    private const val FILTER_WELLNESS_KEY = "W"
    private const val FILTER_BANK_KEY = "B"
    private const val FILTER_MARKETPLACE_KEY = "M"
    private const val FILTER_FUELCENTER_KEY = "F"
    private const val FILTER_DIESEL_KEY = "D"
    private const val FILTER_PHARMACY_KEY = "P"

    /**
     * Every key is a single upper-case letter or digit, because the lookup upper-cases its input
     * before comparing.
     */
    private var filterListToStoreServices: Map<String, String> = mapOf(
            Pair(FILTER_BANK_KEY, "Bank"),
            Pair(FILTER_DIESEL_KEY, "Diesel"),
            Pair(FILTER_E85_KEY, "E85"),
            Pair(FILTER_FUELCENTER_KEY, "GasStation"),
            Pair(FILTER_MARKETPLACE_KEY, "Marketplace"),
            Pair(FILTER_1HOURPHOTO_KEY, "OneHourPhoto"),
            Pair(FILTER_ORGANICS_KEY, "Organics"),
            Pair(FILTER_PHARMACY_KEY, "Pharmacy"),
            Pair(FILTER_24HOURPHARMACY_KEY, "Pharmacy24Hours"),
            Pair(FILTER_TLC_KEY, "LittleClinic"),
            Pair(FILTER_WELLNESS_KEY, "WellnessServices")
    )

    /**
     * Find the store service for the filter code.
     * @param filterCode String value of the filter code.
     * @return The store service to which the filter code corresponds to.
     */
    fun getStoreServiceForFilterCode(filterCode: String): String =
            filterListToStoreServices[filterListToStoreServices.keys.find {
        // The lookup searches the keys for one equal to the upper-cased code and then indexes the
        // map with it. For example, "r" becomes "R" and gives "Organics", and "2" gives
        // "Pharmacy24Hours". An unknown code such as "x" finds no key, the map lookup returns
        // null, and the elvis operator turns that into "".
        it ==  filterCode.uppercase()
        }] ?: ""
}
