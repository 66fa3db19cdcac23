/*
 * Checks a deep link against two accepted shapes and turns its code segment into an in-app
 * navigation target, plus optional extras. parse() must run first. It checks the base url, records
 * the scheme and authority, and for the app scheme, or https with the QR authority, splits one
 * path segment into a two-letter feature code, a two-letter banner code and a trailing extras
 * string. Validation fills the coupon extras or the store locator filter cache as a side effect.
 * The getters only read the state that parse() left behind.
 */
package com.taltelin.mobile.deeplink

import com.taltelin.mobile.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.mobile.storelocator.StoreLocatorCache
import com.taltelin.mobile.ui.navigation.Navigation
import java.net.URLDecoder
import java.util.Locale
import org.apache.commons.lang3.StringUtils

/**
 * Navigates the user from the received promo url
 * @param incomingURL uri found in the deep link
 * @property navigation information about individual destinations in the app
 *
 */
@Suppress("StringLiteralDuplication")
class UrlAppFeatureResolver(incomingURL: String, private val navigation: Navigation) :
    BaseUrlFeatureResolver(incomingURL), UrlParser {

    /**
     * Result of the last parse(); false until parse() runs.
     */
    private var isValidUAppRL: Boolean = false
    private var featureExtraCodes: String? = null
    private var bannerCode: String? = null
    private var featureCode: String? = null
    /**
     * Decoded coupon category text, set only when a CP link carries non-empty extras.
     */
    private var mExtrasForRoutedFeature: String? = null
    private var uriAppScheme: BaseUrlFeatureResolver.AppScheme? = null
    private var uriAppAuthority: BaseUrlFeatureResolver.AppAuthority? = null
    /**
     * Set together with mExtrasForRoutedFeature; it becomes true only after a CP link's extras are
     * decoded.
     */
    private var hasExtras: Boolean = false

    fun hasExtras(): Boolean {
        return hasExtras
    }

    override fun getExtrasForRoutedFeature(): String? {
        return this.mExtrasForRoutedFeature
    }

    /** @return false if deep link path is not valid
     */
    override fun isValidAppUrl(): Boolean {
        return isValidUAppRL
    }

    /**
     * Parses and validates the deeplink url
     */
    override fun parse() {
        // Scheme and authority are read only after the base check passes, so they stay null for a
        // url that fails it.
        isValidUAppRL = super.isValidTaltelinURL()
        if (isValidUAppRL) {
            uriAppScheme = getAppScheme()
            uriAppAuthority = getAppAuthority()
            // Only the app scheme with any authority, or https with the QR authority, goes on to
            // the segment checks; every other combination is invalid.
            if ((
                uriAppScheme == BaseUrlFeatureResolver.AppScheme.KROGERAPP ||
                    (uriAppScheme == BaseUrlFeatureResolver.AppScheme.HTTPS && uriAppAuthority == BaseUrlFeatureResolver.AppAuthority.QR_TALTELIN_COM)
                )
            ) {
                isValidUAppRL = validateUriPathSegmentsForAuthority()
            } else {
                isValidUAppRL = false
            }
        }
        // Only app-scheme links raise. An invalid https link just leaves isValidAppUrl() false,
        // and a url that failed the base check has a null scheme, so it never throws.
        if (!isValidUAppRL && uriAppScheme == BaseUrlFeatureResolver.AppScheme.KROGERAPP) {
            markStateAsInvalid()
            throw Exception("The URL is not in the expected format")
        }
    }

    override fun generateWebRedirectURL(): String {
        // Every branch yields the incoming uri's own string form, so the redirect is the link
        // itself.
        var webReditectURI = generateDefaultBrowserRedirectUrl(uri.toString())
        val uriAppAuthority = uriAppAuthority

        when (uriAppAuthority) {
            // QR_TALTELIN URLS ARE DIRECT MAPPED TO ITSELF
            BaseUrlFeatureResolver.AppAuthority.PROMO -> {
                webReditectURI = generateDefaultBrowserRedirectUrl(uri.toString())
            }
            else -> {}
        }

        return webReditectURI
    }

    /**
     * @return will provide the route to a destination within the application by associating the path segment to the application navigation item
     */
    override fun getApplicationNavigationItem(): ApplicationNavigationItem? {
        // Only PROMO links map to an in-app item; a valid QR link returns null here. The feature
        // code goes through promoCodeMapping, so CP looks up COUPONS.
        if (isValidUAppRL) {
            if (uriAppAuthority == BaseUrlFeatureResolver.AppAuthority.PROMO) {
                return ApplicationNavigationItem.from(navigation.itemById(promoCodeMapping[featureCode]))
            }
        }
        return null
    }

    override fun hasAuxiliaryAppDestination(): Boolean {
        return false
    }

    /**
     * Blanks the parsed codes before parse() throws, so no code from the rejected link is left to
     * read.
     */
    private fun markStateAsInvalid() {
        featureCode = ""
        bannerCode = ""
        featureExtraCodes = ""
    }

    /**
     * PROMO links carry their codes in the first path segment and QR links in the second; any
     * other authority is invalid.
     */
    private fun validateUriPathSegmentsForAuthority(): Boolean {
        var isValidPayloadPath = false
        if (uriAppAuthority == BaseUrlFeatureResolver.AppAuthority.PROMO) {
            isValidPayloadPath = validateSegmentsForNumberOfSelections(1)
        }

        if (uriAppAuthority == BaseUrlFeatureResolver.AppAuthority.QR_TALTELIN_COM) {
            isValidPayloadPath = validateSegmentsForNumberOfSelections(2)
        }

        return isValidPayloadPath
    }

    private fun validateSegmentsForNumberOfSelections(requiredSectionCount: Int): Boolean {
        var isValidPayloadPath = false

        // The sentinel string marks a QR segment that lacks the required suffix.
        val promoFeatureCodes = removeRequiredURLSuffix(requiredSectionCount)

        if (promoFeatureCodes != "invalid") {
            // The whole segment is uppercased, extras included, so lowercase feature codes still
            // match the map keys and coupon extras reach the decoder uppercased.
            val promoFeatureCodesUpperCase = promoFeatureCodes.uppercase(Locale.getDefault())
            extractPromoCodesFromUriSegment(promoFeatureCodesUpperCase)
            isValidPayloadPath = validateFeatureBannerFilterCodes()
        }

        return isValidPayloadPath
    }

    private fun removeRequiredURLSuffix(requiredSectionCount: Int): String {
        // The count is used as a one-based position: 1 reads pathSegments[0] and 2 reads
        // pathSegments[1].
        var promoFeatureCodes = uri.pathSegments[requiredSectionCount - 1]

        if (uriAppAuthority == BaseUrlFeatureResolver.AppAuthority.QR_TALTELIN_COM) {
            // For QR links everything from the first .kqr onward is dropped, so a second segment
            // cpab.kqr becomes cpab. A segment without the suffix becomes the sentinel.
            val parseEndIndex = promoFeatureCodes.indexOf(QR_URL_SUFFIX)
            promoFeatureCodes = if (parseEndIndex > -1) {
                promoFeatureCodes.substring(0, parseEndIndex)
            } else {
                "invalid"
            }
        }

        return promoFeatureCodes
    }

    /**
     * Splits by fixed offsets: SLAB12 gives feature SL, banner AB and extras 12. A banner needs at
     * least four characters and extras at least five, so SLAB leaves the extras unset. Fields that
     * are not reached keep their earlier values.
     */
    private fun extractPromoCodesFromUriSegment(codeSegments: String) {
        if (codeSegments.length > 1) {
            featureCode = codeSegments.substring(PROMO_FEATURE_PARAMETER_FEATURE_START, PROMO_FEATURE_PARAMETER_FEATURE_END)
        }
        if (codeSegments.length > 3) {
            bannerCode = codeSegments.substring(PROMO_FEATURE_PARAMETER_BANNER_START, PROMO_FEATURE_PARAMETER_BANNER_END)
        }
        if (codeSegments.length > 4) {
            featureExtraCodes = codeSegments.substring(PROMO_FEATURE_PARAMETER_VARIABLE_START)
        }
    }

    private fun validateFeatureBannerFilterCodes(): Boolean {
        // All three checks must pass: the feature code must map to a known navigation id, the
        // banner must be listed, and the feature's extras must be accepted. Because of the &&
        // order, the extras side effects run only after the first two pass.
        return navigation.itemById(promoCodeMapping[featureCode]) != null && validateBannerCodes() && validateExtraCodes()
    }

    private fun validateBannerCodes(): Boolean {
        return bannerCode?.let { BannerCodeList.validateBannerCode(it) } ?: false
    }

    private fun validateExtraCodes(): Boolean {
        // Segment validation is reached only for PROMO and QR, so in practice the result rests on
        // validatePromoExtraCodes.
        return (
            uriAppAuthority == BaseUrlFeatureResolver.AppAuthority.PROMO ||
                uriAppAuthority == BaseUrlFeatureResolver.AppAuthority.QR_TALTELIN_COM
            ) && validatePromoExtraCodes(featureExtraCodes)
    }

    private fun validatePromoExtraCodes(extrasToValidate: String?): Boolean {
        // Only SL and CP inspect their extras; any other feature code accepts whatever follows the
        // banner.
        var isExtraCodeValid = true
        if (featureCode!!.equals("SL", ignoreCase = true)) {
            isExtraCodeValid = extractStoreLocatorFilterList(FilterCodeList, extrasToValidate)
        }
        if (featureCode!!.equals("CP", ignoreCase = true)) {
            isExtraCodeValid = extractCouponFeatureCategoryFilter(extrasToValidate)
        }

        return isExtraCodeValid
    }

    private fun extractCouponFeatureCategoryFilter(thisExtras: String?): Boolean {
        var isValid = false
        // Missing or empty extras are valid and leave hasExtras false. Otherwise the one-argument
        // URLDecoder.decode is applied, so DAIRY%26EGGS becomes DAIRY&EGGS.
        if (thisExtras != null && thisExtras.isNotEmpty()) {
            val temp = URLDecoder.decode(thisExtras)
            if (temp != null) {
                mExtrasForRoutedFeature = temp
                hasExtras = true
                isValid = true
            }
        } else {
            isValid = true
        }

        return isValid
    }

    private fun extractStoreLocatorFilterList(fList: FilterCodeList, filterCodes: String?): Boolean {
        var isValid = true

        // The store cache is cleared on every SL check, even one without filters, so earlier
        // filter criteria never carry over into this link.
        StoreLocatorCache.clearStoreCache()

        if (StringUtils.isEmpty(filterCodes)) {
            return isValid
        }
        val filterCriteria: ArrayList<String> = ArrayList()
        isValid = buildValidArrayOfStoreLocatorFilters(fList, filterCodes!!, filterCriteria)

        // Criteria are stored only when at least one filter survived; a failed build empties the
        // list, so nothing is stored.
        if (filterCriteria.size > 0) {
            StoreLocatorCache.storeFilterCriteria = filterCriteria
        }

        return isValid
    }

    private fun buildValidArrayOfStoreLocatorFilters(
        fList: FilterCodeList,
        filterCodes: String,
        filters: MutableList<String>,
    ): Boolean {
        var isValid = false

        var storeLocatorFilterPromoCode: String
        var storeLocatorFilterBackendValue: String
        // Each character is one filter code. An unknown code, reported as an empty backend value,
        // empties the list and stops the loop. So AX with X unknown stores nothing and returns
        // false, even though A mapped.
        for (i in 0 until filterCodes.length) {
            storeLocatorFilterPromoCode = filterCodes[i].toString()
            storeLocatorFilterBackendValue = fList.getStoreServiceForFilterCode(storeLocatorFilterPromoCode)
            if ("" == storeLocatorFilterBackendValue) {
                if (filterCodes.isNotEmpty()) {
                    isValid = false
                }
                filters.clear()
                break
            } else {
                filters.add(storeLocatorFilterBackendValue)
                isValid = true
            }
        }

        return isValid
    }

    private fun generateDefaultBrowserRedirectUrl(initialUrl: String): String {
        return initialUrl
    }

    companion object {
        /**
         * Offsets for splitting the code segment: characters 0 to 1 are the feature, 2 to 3 the
         * banner, and 4 onward the extras.
         */
        private const val PROMO_FEATURE_PARAMETER_FEATURE_START = 0
        private const val PROMO_FEATURE_PARAMETER_FEATURE_END = 2
        private const val PROMO_FEATURE_PARAMETER_BANNER_START = PROMO_FEATURE_PARAMETER_FEATURE_END
        private const val PROMO_FEATURE_PARAMETER_BANNER_END = 4
        private const val PROMO_FEATURE_PARAMETER_VARIABLE_START = PROMO_FEATURE_PARAMETER_BANNER_END
        private const val QR_URL_NUMBER_OF_REQUIRED_PATH_SEGMENTS = 2
        private const val PROMO_URL_NUMBER_OF_REQUIRED_PATH_SEGMENTS = 1
        private const val LOG_TAG = "AppNavigator"

        /** Map of code variable supplied from the email to the generic routing navigation item code
         */
        private val promoCodeMapping = mapOf(
            "SH" to "SHOPPING_LIST",
            "LP" to "REWARDS",
            "MA" to "MY_ACCOUNT",
            "YT" to "YELLOW_TAG",
            "SL" to "STORES",
            "BR" to "MY_BRAND",
            "FQ" to "FAQS",
            "SB" to "SCAN_BAG_GO",
            "NO" to "SETTINGS",
            "FB" to "CUSTOMER_SERVICE",
            "WA" to "WEEKLY_AD",
            "CP" to "COUPONS",
            "CA" to "CART"
        )

        /**
         * Marks where the code part ends inside a QR path segment.
         */
        private const val QR_URL_SUFFIX = ".kqr"
    }
}
