/*
 * Holds the details of one cash-back deal and turns them into the key-value map an analytics event
 * sends.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects.CashBackObject

data class ViewCashBackInfo(
    val brand: String,
    val categories: List<String>,
    val description: String,
    val id: String,
    val isLoaded: Boolean,
    val productsNeeded: Int,
    val numberOfUses: Int,
    val savings: Double
) {
    /**
     * Each field goes into its own AnalyticsKey wrapper, the eight keys build a CashBackObject,
     * and only that object's parameters map is returned; internal keeps the conversion inside this
     * module.
     */
    internal fun convertToObject(): Map<String, Any> =
        CashBackObject(
            AnalyticsKey.CashBackDealBrand(brand),
            AnalyticsKey.CashBackDealCategory(categories),
            AnalyticsKey.CashBackDealDesc(description),
            AnalyticsKey.CashBackDealID(id),
            AnalyticsKey.CashBackDealLoaded(isLoaded),
            AnalyticsKey.CashBackDealProductsNeeded(productsNeeded),
            AnalyticsKey.CashBackDealNumberOfUses(numberOfUses),
            AnalyticsKey.CashBackDealSavings(savings)
        ).parameters
}
