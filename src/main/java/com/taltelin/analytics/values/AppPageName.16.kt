/*
 * Defines a closed set of analytics page names, each exposing its recorded string as rawValue,
 * that can be passed as Parcelable and serialized. Fixed pages are singleton objects with
 * colon-separated values, while InternalValue builds one from any text: "Weekly Ads" becomes
 * "weekly-ads", with Locale.ROOT keeping the lower-casing the same on every device locale.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import java.util.Locale
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serialization uses the companion object named here as the serializer rather than one generated
 * from the subclasses.
 */
@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(val rawValue: String) : Parcelable {

    @Parcelize
    object BestCustomerScan : AppPageName("app:best-customer:scan")

    @Parcelize
    object BestCustomerHowItWorks : AppPageName("app:best-customer:how-it-works")

    @Parcelize
    object BestCustomerHistory : AppPageName("app:best-customer:history")

    @Parcelize
    object DeliveryFeedback : AppPageName("app:delivery-feedback")

    @Parcelize
    object DeliveryFeedbackProblemsWithItems:
            AppPageName("app:delivery-feedback:problems-with-items")

    @Parcelize
    object DeliveryFeedbackLeaveComments : AppPageName("app:delivery-feedback:leave-comments")

    @Parcelize
    object DeliveryFeedbackReportPoorService:
            AppPageName("app:delivery-feedback:report-poor-service")

    @Parcelize
    object ReservationDetails : AppPageName("app:reservation-details")

    /**
     * Savings is the parent section, and the names below extend its value with a further colon
     * segment.
     */
    @Parcelize
    object Savings : AppPageName("app:savings")

    @Parcelize
    object SavingsOverview : AppPageName("app:savings:overview")

    @Parcelize
    object SavingsRegistration : AppPageName("app:savings:registration")

    @Parcelize
    object SavingsCoupons : AppPageName("app:savings:coupons")

    @Parcelize
    object SavingsWeeklyads : AppPageName("app:savings:weeklyads")

    @Parcelize
    object SavingsCashback : AppPageName("app:savings:cashback")

    @Parcelize
    object SavingsCashbackEducation : AppPageName("app:savings:cashback-education")

    // Page name from a free-form value: lower-cased, spaces replaced by dashes.
    @Parcelize
    class InternalValue(private val internalValue: String) : AppPageName(
        internalValue.lowercase(Locale.ROOT).replace(" ", "-")
    ) {
        // InternalValue is a plain class, so equality is by reference: two instances built from
        // the same text are not ==, unlike the singleton objects above.
        companion object
    }
}
