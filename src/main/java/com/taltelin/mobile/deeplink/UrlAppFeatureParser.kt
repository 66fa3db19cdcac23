package com.taltelin.mobile.deeplink

import com.taltelin.mobile.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.mobile.storelocator.StoreLocatorCache
import com.taltelin.mobile.ui.navigation.Navigation
import java.net.URLDecoder
import java.util.Arrays
import org.apache.commons.lang3.StringUtils

class UrlAppFeatureParser (
    private val incomingURL: String,
    private val navigation: Navigation
) : BaseUrlFeatureResolver(incomingURL), UrlParser {

    companion object {
        private const val APP_FEATURE_FILTER_CRITERIA_TOKEN_POSIITION = 3

        private const val APP_FEATURE_FILTER_TOKEN_POSITION = 2

        private const val APP_FEATURE_TOKEN_POSITION = 1

        private const val CATEGORY = "category"

        private const val GENERAL_FORMAT_EXCEPTION = "The URL is not in the expected format."

        private const val ID = "id"

        private const val INVALID_FILTER_CRITERIA_EXCEPTION = "The filter criteria for the application feature is not in the expected format."

        private const val INVALID_QUERY_STRING_PARAMETERS =
            "Query string parameters must be URL encoded including spaces."

        private const val MIN_URL_SEGMENT_LENGTH = 2

        private const val MISSING_APP_FEATURE_EXCEPTION = "The out going application feature token was not found in the URL."

        private const val QUERY_STRING_FILTER = "filter"

        private const val UNSUPPORTED_COUPON_FILTER = "The Coupon application feature filter is not in the correct format. Only 'Category' or 'ID' is expected."

        private const val UNSUPPORTED_URL_FORMAT_EXCEPTION = "This URL format is not supported by this app URL parser version."
    }

    private var auxiliaryAppDestination: Boolean = false
    private var mExtrasForRoutedFeature: String? = null
    private var uriAppScheme: AppScheme? = null
    private var urlAppFeatureToken: String? = null
    private var urlPathSegments: List<String>? = null
    private var urlQueryString: String? = null
    private var validAppURL: Boolean = false

    override fun getApplicationNavigationItem(): ApplicationNavigationItem? =
        if (validAppURL) {
            ApplicationNavigationItem.from(navigation.itemByUrlSlug(urlAppFeatureToken))
        } else null

    override fun hasAuxiliaryAppDestination(): Boolean = auxiliaryAppDestination

    override fun isValidAppUrl(): Boolean = validAppURL

    override fun getExtrasForRoutedFeature(): String? = mExtrasForRoutedFeature

    @Throws(Exception::class)
    private fun parseStoreLocatorFilters() {

        StoreLocatorCache.clearStoreCache()

        if (!StringUtils.isEmpty(urlQueryString)) {
            if (!urlQueryString!!.contains(" ")) {

                val queryStringParameters = URLDecoder.decode(urlQueryString).split(Regex(","))
                val filterCriteria = queryStringParameters.dropLastWhile(String::isEmpty).toTypedArray()
                StoreLocatorCache.storeFilterCriteria = Arrays.asList(*filterCriteria)
            } else {
                throwURLParserException(INVALID_QUERY_STRING_PARAMETERS)
            }
        }
    }

    @Throws(Exception::class)
    override fun parse() {

        if (super.isValidTaltelinURL()) {

            setupURLParser()
            extractUrlPortions()
            validAppURL = true

        } else {

            throwURLParserException(GENERAL_FORMAT_EXCEPTION)
        }
    }

    override fun generateWebRedirectURL(): String? {
        if (uriAppScheme != AppScheme.KROGERAPP) {

            return incomingURL
        } else return null
    }

    /**
     * Setup the common URI components (i.e. scheme and path segments) from the
     * incoming URI.
     */
    private fun setupURLParser() {
        uriAppScheme = appScheme
        urlPathSegments = pathSegments
    }

    /**
     * Marks the state of the parser as invalid.
     */
    private fun markStateAsInvalid() {
        validAppURL = false
        urlQueryString = ""
    }

    /**
     * Extract all known portions of the URL.
     */
    @Throws(Exception::class)
    private fun extractUrlPortions() {

        if (urlPathSegments!!.size >= MIN_URL_SEGMENT_LENGTH) {
            extractIncommingFeature()
            extractOutgoingFeature()
        } else {
            throwURLParserException(GENERAL_FORMAT_EXCEPTION)
        }
    }

    @Throws(Exception::class)
    private fun extractIncommingFeature() {

        val appendingAppFeature = urlPathSegments?.get(0)?.toLowerCase() ?: ""

        if (appendingAppFeature.isEmpty()) {

            throwURLParserException(UNSUPPORTED_URL_FORMAT_EXCEPTION)

        } else {

            validAppURL = true
        }
    }

    @Throws(Exception::class)
    private fun extractOutgoingFeature() {

        val segments = urlPathSegments!!

        if (segments.size > APP_FEATURE_TOKEN_POSITION) {
            extractAppFeature()
        }

        if (segments.size > APP_FEATURE_FILTER_TOKEN_POSITION) {
            extractAppFeatureFilter()
        }

        if (segments.size > APP_FEATURE_FILTER_CRITERIA_TOKEN_POSIITION) {
            extractFilterCriteria()
        }

        extractQueryStringFilters()
    }

    @Throws(Exception::class)
    private fun extractAppFeature() {

        val segments = urlPathSegments!!
        val appFeatureToken = segments[APP_FEATURE_TOKEN_POSITION]

        if (navigation.itemByUrlSlug(appFeatureToken) != null) {
            urlAppFeatureToken = appFeatureToken
            validAppURL = true
        } else {
            throwURLParserException(MISSING_APP_FEATURE_EXCEPTION)
        }
    }

    @Throws(Exception::class)
    private fun extractAppFeatureFilter() {

        val segments = urlPathSegments!!
        val featureFilterToken = segments[APP_FEATURE_FILTER_TOKEN_POSITION].toUpperCase()

        when {
            urlAppFeatureToken!!.equals("coupons", ignoreCase = true) -> parseCouponAppFeatureFilter(featureFilterToken)
        }
    }

    @Throws(Exception::class)
    private fun parseCouponAppFeatureFilter(featureFilterToken: String) {
        if (featureFilterToken.equals(CATEGORY, ignoreCase = true)) {
            validAppURL = true
        } else if (featureFilterToken.equals(ID, ignoreCase = true)) {
            validAppURL = true
            auxiliaryAppDestination = true
        } else {
            throwURLParserException(UNSUPPORTED_COUPON_FILTER)
        }
    }

    @Throws(Exception::class)
    private fun extractFilterCriteria() {
        val filterCriteria = urlPathSegments?.get(APP_FEATURE_FILTER_CRITERIA_TOKEN_POSIITION)

        when {
            filterCriteria != null -> {
                mExtrasForRoutedFeature = filterCriteria.replace("\uFFFD".toRegex(), "")
                mExtrasForRoutedFeature = filterCriteria.replace("\uFFFD".toRegex(), "")
                validAppURL = true
            }
            else -> {
                throwURLParserException(INVALID_FILTER_CRITERIA_EXCEPTION)
            }
        }
    }

    @Throws(Exception::class)
    private fun extractQueryStringFilters() {
        urlQueryString = getQueryString(QUERY_STRING_FILTER)

        if (urlAppFeatureToken!!.equals("storelocator", ignoreCase = true)) {
            parseStoreLocatorFilters()
        }
    }

    @Throws(Exception::class)
    private fun throwURLParserException(exceptionMessage: String) {
        markStateAsInvalid()
        throw Exception(exceptionMessage)
    }
}
