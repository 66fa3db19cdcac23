/*
 * Builds the app feedback survey URL by adding query parameters to a fixed base address: platform,
 * form factor, an optional referrer, the banner key, the app version and an optional store code.
 * Callers chain the setters before calling build. By default there is no referrer and the form
 * factor is phone. The store code is read fresh on each build from the store manager component's
 * current destination location.
 */
package com.taltelin.mobile.customerfeedback

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.store.StoreManagerComponent
import org.apache.commons.lang3.StringUtils

class FeedbackUrlBuilder(
    val taltelinContext: TaltelinContext
) {
    companion object {
        const val APP_FEEDBACK_URL = "https://feedback.example/jfe/form/SV_SURVEY_ID"
    }
    /**
     * An empty string means no referrer, and build then leaves the parameter out.
     */
    private var referrer: String = ""
    private var isFormFactorSmall: Boolean = true
    private val platform: String = "android"

    fun withReferrer(ref: String): FeedbackUrlBuilder = this.apply {
        this.referrer = ref
    }

    fun build(): String {
        // The bannerStore parameter is added only when divStoreNum returns a non-null value, and
        // divStoreNum is called twice here.
        val urlBuilder = StringBuilder(APP_FEEDBACK_URL)
            .append("/?platform=$platform")
            .append("&formFactor=${if (isFormFactorSmall) "phone" else "tablet"}")
            .append("${if (referrer != "") "&referrer=$referrer" else ""}")
            .append("&bannerName=${taltelinContext.banner.bannerKey}")
            .append("&bannerAppVersion=${taltelinContext.version.userAgentVersion}")
            .append("${if (divStoreNum() != null) "&bannerStore=${divStoreNum()}" else ""}")

        return urlBuilder.toString()
    }

    fun withIsFormFactorSmall(small: Boolean): FeedbackUrlBuilder = this.apply {
        this.isFormFactorSmall = small
    }

    /**
     * Joins the division and store numbers, so "12" and "345" give "12345". It returns null when
     * there is no current store or when either part is null or empty.
     */
    fun divStoreNum(): String? {
        // The cast throws if the component lookup returns null or another type.
        val storeManagerComponent = taltelinContext.getComponent(StoreManagerComponent::class.java) as StoreManagerComponent
        val currentStore = storeManagerComponent.currentDestinationLocation
        return when {
            currentStore == null -> {
                null
            }
            StringUtils.isEmpty(currentStore.divisionNumber) ||
                StringUtils.isEmpty(currentStore.storeNumber) -> {
                null
            }
            else -> {
                currentStore.divisionNumber + currentStore.storeNumber
            }
        }
    }
}
