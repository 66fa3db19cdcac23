/*
 * Builds analytics page names, each sent as a "pageName" key-value pair and grouped by area of the
 * app. Each sealed group passes its string up to the root, which exposes it as the value. Fixed
 * pages are parcelable singletons, while dynamic ones build the name from a lowercased title.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

sealed class AnalyticsPageName(override val value: String) : KeyValue, Parcelable {

    override val key = "pageName"

    sealed class Onboarding(
            val pageName: String
    ) : AnalyticsPageName(pageName) {

        @Parcelize
        object OnboardingPage : Onboarding(pageName = "app:onboarding")

        @Parcelize
        object ProfileCompletionWidget : Onboarding(pageName = "app:onboarding:profile-completion")
    }

    sealed class CampaignOver(
            val pageName: String
    ) : AnalyticsPageName(pageName) {

        /**
         * The object has the same simple name as its enclosing class, so the parent is qualified
         * to extend the sealed class rather than the object itself.
         */
        @Parcelize
        object CampaignOver : AnalyticsPageName.CampaignOver(pageName = "app:campaign:over")
    }

    /*
     * AR Circular scanning pages
     */
    sealed class ARCircularScanningPage(
            val pageName: String
    ) : AnalyticsPageName(pageName) {

        @Parcelize
        object ARScanHomePage : ARCircularScanningPage(pageName = "app:ar-scan:home")

        /**
         * For example, a title of "Step1" gives "app:ar-scan:tutorial:step1".
         */
        @Parcelize
        class ARTutorialPages(private val pageTitle: String) :
                ARCircularScanningPage(pageName = "app:ar-scan:tutorial:${pageTitle.toLowerCase()}")

        /**
         * There is no tutorial segment here, so a title of "Results" gives "app:ar-scan:results".
         */
        @Parcelize
        class ConsecutiveARPages(private val pageTitle: String) :
                ARCircularScanningPage(pageName = "app:ar-scan:${pageTitle.toLowerCase()}")
    }

    /*
     * Dashboard Pages
     */
    sealed class Dashboard(
            val pageName: String
    ) : AnalyticsPageName(pageName) {

        @Parcelize
        object Home : Dashboard(pageName = "app:dashboard:home")

        /**
         * A title of "Home" would give "app:dashboard:home", the same name as the Home object.
         */
        @Parcelize
        class ConsecutiveDashboardPages(private val pageTitle: String) :
                Dashboard(pageName = "app:dashboard:${pageTitle.toLowerCase()}")
    }
}
