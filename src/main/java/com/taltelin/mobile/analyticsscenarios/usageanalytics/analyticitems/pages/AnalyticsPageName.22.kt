/*
 * Defines a closed set of analytics page names grouped by feature area. Each leaf is a parcelable
 * object or data class that passes a fixed colon-separated name up to AnalyticsPageName. This lets
 * pages be reported as key-value pairs and handed between Android components.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.StringUtil
import kotlinx.android.parcel.Parcelize

/**
 * Because the class is sealed, a when over page names can be exhaustive without an else branch.
 */
sealed class AnalyticsPageName(pageName: String) : KeyValue, Parcelable {

    sealed class PharmacyPage(val pageName: String) : AnalyticsPageName(pageName) {
        /**
         * Pharmacy pages report under the fixed key page.name, and the value is exactly the
         * constructor's name.
         */
        override fun getKey(): String = "page.name"
        override fun getValue(): String = pageName
    }

    sealed class TaltelinPay(pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object TaltelinFuelEducationChoices : TaltelinPay("app:krogerpay:fuel:education:fuel-choices")

        @Parcelize
        object TaltelinFuelEducationReceipt : TaltelinPay("app:krogerpay:fuel:education:receipt")
    }

    sealed class Substitutions(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object LandingPage : Substitutions("app:subs:overview")

        @Parcelize
        object LinkExpiredPage : Substitutions("app:subs:link-expired")

        @Parcelize
        object ReviewingSpecificItem : Substitutions("app:subs:accept-or-reject")

        @Parcelize
        object ReviewingAllSubPreferences : Substitutions("app:subs:review-preferences")

        @Parcelize
        object Confirmation : Substitutions("app:subs:complete")
    }

    sealed class Departments(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object ViewAllDepartments : Departments("app:departments")

        /**
         * StringUtil normalizes the department text before it is appended to app:departments:, so
         * one department text always yields the same page name.
         */
        @Parcelize
        data class CategoryPages(val department: String) : Departments(
            "app:departments:${StringUtil.lowerCaseHyphenizeAndRemoveSpecialCharacters(department)}")
    }

}
