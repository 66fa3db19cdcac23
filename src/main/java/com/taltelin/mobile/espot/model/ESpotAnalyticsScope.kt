/*
 * Links each screen that can show e-spots to the analytics page name reported for it, so callers
 * choose a scope and read pageName instead of naming pages directly.
 */
package com.taltelin.mobile.espot.model

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName

enum class ESpotAnalyticsScope(val pageName: AnalyticsPageName) {
	ShoppingList(AnalyticsPageName.CartAndList.List),
	ProductDetails(AnalyticsPageName.Products.ItemDetails),
	MyPurchasesList(AnalyticsPageName.OrderHistory.SingleViewPurchaseHistory),
	/**
	 * Completed and cancelled order details report under separate page names.
	 */
	MyPurchasesDetailsCompleted(AnalyticsPageName.OrderHistory.OrderDetailsWithinPast),
	MyPurchasesDetailsCancelled(AnalyticsPageName.OrderHistory.OrderDetailsWithinCancelled),
	RecentItems(AnalyticsPageName.OrderHistory.RecentItems),
	FuelPayBeginFueling(AnalyticsPageName.TaltelinPay.BeginFueling)
}
