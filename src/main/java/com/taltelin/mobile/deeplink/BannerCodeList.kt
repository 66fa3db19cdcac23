/*
 * Fixed table of two-character banner codes, each paired with a banner name, and a
 * case-insensitive check of whether a code is one of them. The table is filled once, when the
 * object is first used, and is never changed afterwards. Validation looks only at the codes, so
 * the names carry no weight in the check.
 */
package com.taltelin.mobile.deeplink

/**
 * The known banner codes and their banner names.
 */
internal object BannerCodeList {

    /**
     * Every key is an upper-case letter followed by a digit. validateBannerCode upper-cases its
     * input before the lookup, so keys added here must also be upper case or they can never match.
     */
    private const val BANNER_TALTELIN_KEY = "K1"
    private const val BANNER_TALTELIN = "Taltelin"
    private const val BANNER_FOODFORLESS_FREMONT = "Food4LessFremont"
    private const val BANNER_FOODFORLESS_FREMONT_KEY = "F1"
    private const val BANNER_FOODFORLESS_KEY = "F2"
    private const val BANNER_FOODFORLESS = "Food4Less"
    private const val BANNER_FOODSCO_KEY = "F3"
    private const val BANNER_FOODSCO = "FoodsCo"
    private const val BANNER_GERBES_KEY = "G1"
    private const val BANNER_GERBES = "Gerbes"
    private const val BANNER_BAKERSPLUS_KEY = "B1"
    private const val BANNER_BAKERSPLUS = "BakersPlus"
    private const val BANNER_PAYLESS_KEY = "P1"
    private const val BANNER_PAYLESS = "Payless"
    private const val BANNER_SMITHSFOODANDDRUG_KEY = "S1"
    private const val BANNER_SMITHSFOODANDDRUG = "SmithsFoodAndDrug"
    private const val BANNER_RALPHS_KEY = "R1"
    private const val BANNER_RALPHS = "Ralphs"
    private const val BANNER_QFC_KEY = "Q1"
    private const val BANNER_QRF = "qfc"
    private const val BANNER_DRANOTIA_KEY = "K2"
    private const val BANNER_DRANOTIA = "dranotia"
    private const val BANNER_JAYCFOODS_KEY = "J1"
    private const val BANNER_JAYCFOODS = "jaycfoods"
    private const val BANNER_FRYSFOOD_KEY = "F4"
    private const val BANNER_FRYSFOODS = "FrysFood"
    private const val BANNER_DILLONS_KEY = "D1"
    private const val BANNER_DILLONS = "Dillons"
    private const val BANNER_CITYMARKET_KEY = "C1"
    private const val BANNER_CITYMARKET = "CityMarket"
    private const val BANNER_FREDMEYER_KEY = "F5"
    private const val BANNER_FREDMEYER = "FredMeyer"

    /**
     * Keyed by banner code with the banner name as the value, and filled only by the init block
     * below. Each key is written once, so there are exactly sixteen entries.
     */
    private val bannerCodeList = HashMap<String, String>()

    /**
     * Runs once, on first access to the object, so the map is complete before any
     * validateBannerCode call.
     */
    init {
        bannerCodeList[BANNER_TALTELIN_KEY] = BANNER_TALTELIN
        bannerCodeList[BANNER_FOODFORLESS_FREMONT_KEY] = BANNER_FOODFORLESS_FREMONT
        bannerCodeList[BANNER_FOODFORLESS_KEY] = BANNER_FOODFORLESS
        bannerCodeList[BANNER_FOODSCO_KEY] = BANNER_FOODSCO
        bannerCodeList[BANNER_GERBES_KEY] = BANNER_GERBES
        bannerCodeList[BANNER_BAKERSPLUS_KEY] = BANNER_BAKERSPLUS
        bannerCodeList[BANNER_PAYLESS_KEY] = BANNER_PAYLESS
        bannerCodeList[BANNER_SMITHSFOODANDDRUG_KEY] = BANNER_SMITHSFOODANDDRUG
        bannerCodeList[BANNER_RALPHS_KEY] = BANNER_RALPHS
        // Values mix lower case, such as "qfc", with mixed case, such as "Taltelin". This has no
        // effect on validation, which never reads the values.
        bannerCodeList[BANNER_QFC_KEY] = BANNER_QRF
        bannerCodeList[BANNER_DRANOTIA_KEY] = BANNER_DRANOTIA
        bannerCodeList[BANNER_JAYCFOODS_KEY] = BANNER_JAYCFOODS
        bannerCodeList[BANNER_FRYSFOOD_KEY] = BANNER_FRYSFOODS
        bannerCodeList[BANNER_DILLONS_KEY] = BANNER_DILLONS
        bannerCodeList[BANNER_CITYMARKET_KEY] = BANNER_CITYMARKET
        bannerCodeList[BANNER_FREDMEYER_KEY] = BANNER_FREDMEYER
    }

    /**
     * check if the banner code is in the bannerCodeList list.
     * @param bannerCode String value of banner code.
     * @return true if the banner code is found in the bannerCodeList;false otherwise.
     */
    fun validateBannerCode(bannerCode: String): Boolean {
        // Upper-casing makes the check case-insensitive. For example, "k1" becomes "K1" and
        // returns true, while "Z9" or an empty string returns false because no key matches.
        return bannerCodeList.containsKey(bannerCode.uppercase())
    }
}
