/*
 * Builds analytics page-name strings under "app:collections" as parcelable sealed types, either
 * fixed or made from lowercased caller-supplied parts.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

sealed class AnalyticsPageName(
    private val pageName: String
) : KeyValue, Parcelable {

    /* Pages under Collections */
    sealed class Collections private constructor(val pageName: String) :
        AnalyticsPageName(pageName) {

        @Parcelize
        object BlueCards : Collections("app:collections:blue-cards")


        /**
         * A subSection of "Deals" yields "app:collections:deals".
         */
        @Parcelize
        class SubsectionCollectionsPages(private val subSection: String) :
            Collections("app:collections:${subSection.toLowerCase()}")

        /**
         * Inputs are lowercased but otherwise kept, so "Deals" and "Weekly Ad" yield
         * "app:collections:deals:weekly ad", with the space intact.
         */
        @Parcelize
        class ConsecutiveCollectionsPages(
            private val subSection: String,
            private val pageTitle: String
        ) :
            Collections("app:collections:${subSection.toLowerCase()}:${pageTitle.toLowerCase()}")
    }

}
