/*
 * Defines a fixed set of analytics page names, each a singleton object that reports the shared
 * "pageName" key and its own colon-separated value through KeyValue, and can travel between
 * Android components as a Parcelable. Names are grouped into search screens and weekly ad screens.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * Because this constructor is private, only the nested classes can extend it, and their private
 * constructors limit subclasses to the objects declared here.
 */
abstract class AnalyticsPageName private constructor(
	override val value: String
) : KeyValue, Parcelable {

	/**
	 * Every page shares this key, so consumers tell pages apart only by value.
	 */
	override val key: String = "pageName"

	/**
	 * region Search
	 */

	abstract class Search private constructor(
		val pageName: String
	) : AnalyticsPageName(
		value = pageName
	) {

		/**
		 * Search values nest under "app:search"; the filter and substitute values extend the
		 * products path.
		 */
		@Parcelize
		object ProductSearchResults : Search(pageName = "app:search:products")

		@Parcelize
		object CouponSearchResults : Search(pageName = "app:search:coupons")

		@Parcelize
		object SearchFilter : Search(pageName = "app:search:products:filter")

		@Parcelize
		object Scanner : Search(pageName = "app:search:scan")

		@Parcelize
		object RegularsSearch : Search(pageName = "app:search:regulars")

		@Parcelize
		object WeeklyAdSearch : Search(pageName = "app:search:weeklyads")

		@Parcelize
		object SubstituteProductSearch : Search(pageName = "app:search:products:substitute")

		@Parcelize
		object SearchOrderAheadFresh : Search(pageName = "app:search:order-ahead-fresh")
	}

	/**
	 * region WeeklyAd
	 */

	abstract class WeeklyAd private constructor(
		val pageName: String
	) : AnalyticsPageName(
		value = pageName
	) {

		/**
		 * This is the bare prefix that every other weekly ad value extends.
		 */
		@Parcelize
		object WeeklyAdsList : WeeklyAd(pageName = "app:weeklyads")

		@Parcelize
		object WeeklyAdsDetails : WeeklyAd(pageName = "app:weeklyads:detail")

		@Parcelize
		object MarketplaceListView : WeeklyAd(pageName = "app:weeklyads:marketplace-listview")

		@Parcelize
		object MarketplacePrintView : WeeklyAd(pageName = "app:weeklyads:marketplace-printview")

		@Parcelize
		object WeeklyAdListView : WeeklyAd(pageName = "app:weeklyads:weeklyad-listview")

		@Parcelize
		object WeeklyAdPrintView : WeeklyAd(pageName = "app:weeklyads:weeklyad-printview")

		@Parcelize
		object PreviewAd : WeeklyAd(pageName = "app:weeklyads:preview:print")
	}

}
