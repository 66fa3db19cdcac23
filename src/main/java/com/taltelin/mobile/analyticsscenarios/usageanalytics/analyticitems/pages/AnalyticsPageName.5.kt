/*
 * Models analytics page names as a sealed hierarchy in which each case hands a fixed
 * colon-separated page string to its parent. Products cases keep that string in pageName, and each
 * case also implements KeyValue and Parcelable, so it can go into Android bundles.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.StringUtil
import kotlinx.android.parcel.Parcelize

/**
 * The base constructor takes pageName without storing it, so only subclasses such as Products
 * expose it.
 */
sealed class AnalyticsPageName(
    pageName: String
) : KeyValue, Parcelable {

    // Page names for item details, nutrition views, product lists and related product screens.
    sealed class Products(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object ItemDetails : Products("app:products:detail")
        @Parcelize
        object NutritionOptions : Products("app:products:detail:nutrition-options")
        @Parcelize
        object NutritionInfo : Products("app:products:detail:nutrition")
        @Parcelize
        object ProductDescription : Products("app:products:detail:romance")
        @Parcelize
        object CantFindItem : Products("app:products:detail:cant-find-item")
        @Parcelize
        object QualifyingCoupons : Products("app:products:qualifying-coupons")
        @Parcelize
        object ListOfProductListPages : Products("app:products:list")
        /**
         * The suffix comes from category through StringUtil at construction. Only category is
         * parcelled, so the name is worked out again when the object is restored.
         */
        @Parcelize
        class ProductListsPages(private val category: String) : Products("app:products:list:${StringUtil.lowerCaseAndHyphenize(category)}")
        @Parcelize
        object ProductReviewRating : Products("app:products:review-rating")
        @Parcelize
        object ProductsFreshOrderAhead : Products("app:products:detail:order-ahead-fresh")
        @Parcelize
        object AllFreshProductsFreshOrderAhead : Products("app:products:order-ahead-fresh")
        @Parcelize
        object NutritionRatingsModal : Products("app:products:detail:nutrition-ratings-modal")
        /**
         * This case sits under Products but its string starts with app:nutrition.
         */
        @Parcelize
        object NutritionScorecardOptUp : Products("app:nutrition:scorecard")
    }
}
