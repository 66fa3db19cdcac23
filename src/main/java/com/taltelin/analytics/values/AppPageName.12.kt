/*
 * Defines a closed set of analytics page names, each holding a colon-separated string in value.
 * Most are fixed singleton objects, and one class builds its name from a department string at
 * construction. Every case is Parcelable through Parcelize so it can travel in Android bundles,
 * and serialization is delegated to the sealed class's companion object.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Being sealed, a when over AppPageName can cover every case without an else branch.
 */
@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(val value: String) : Parcelable {

    // krogerpay > fuel > education
    @Parcelize
    object KrogerpayFuelEducationPayAtThePump : AppPageName(value = "app:krogerpay:fuel:education:pay-at-the-pump")

    @Parcelize
    object KrogerpayFuelEducationSummaryScreen : AppPageName(value = "app:krogerpay:fuel:education:summary-screen")

    @Parcelize
    object KrogerpayFuelEducationFuelChoices : AppPageName(value = "app:krogerpay:fuel:education:fuel-choices")

    @Parcelize
    object KrogerpayFuelEducationReceipt : AppPageName(value = "app:krogerpay:fuel:education:receipt")

    /**
     * This name sits directly under fuel, beside the education pages rather than inside them.
     */
    @Parcelize
    object KrogerpayFuelBeginFueling : AppPageName(value = "app:krogerpay:fuel:begin-fueling")

    // subs
    @Parcelize
    object SubsOverview : AppPageName(value = "app:subs:overview")

    @Parcelize
    object SubsLinkExpired : AppPageName(value = "app:subs:link-expired")

    @Parcelize
    object SubsAcceptOrReject : AppPageName(value = "app:subs:accept-or-reject")

    @Parcelize
    object SubsReviewPreferences : AppPageName(value = "app:subs:review-preferences")

    @Parcelize
    object SubsComplete : AppPageName(value = "app:subs:complete")

    // departments
    @Parcelize
    object Departments : AppPageName(value = "app:departments")

    // The page name is the department lowercased with spaces turned into dashes.
    @Parcelize
    class DepartmentsDepartmentFromCategoryApi(
        private val departmentFromCategoryApi: String,
    ) : AppPageName(value = "app:departments:${departmentFromCategoryApi.lowercase().replace(" ", "-")}") {

        /**
         * The department constructor turns each space into a dash, so "Frozen Foods" gives
         * "app:departments:frozen-foods", while "Baby  Care" gives "baby--care".
         */
        companion object
    }

    // my prescriptions
    @Parcelize
    object MyprescriptionsAddScript : AppPageName(value = "app:myprescriptions:add-script")

    @Parcelize
    object MyprescriptionsRxCart : AppPageName(value = "app:myprescriptions:rx-cart")

    /**
     * Checkout step 1 is the only checkout step defined here.
     */
    @Parcelize
    object MyprescriptionsCheckoutStep1 : AppPageName(value = "app:myprescriptions:checkout-step-1")
}
