/*
 * Holds one cash-back deal's details and turns them into an analytics parameter map, by wrapping
 * each field in its matching AnalyticsKey and handing the whole set to CashBackObject.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects.CashBackObject

data class CartCashBackInfo(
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
     * The map comes from CashBackObject's parameters, and this class only supplies the eight
     * wrapped values in the same order as its fields; being internal, it can be called only from
     * within this module.
     */
    internal fun convertToObject(): Map<String, Any> {
        return CashBackObject(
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
}
