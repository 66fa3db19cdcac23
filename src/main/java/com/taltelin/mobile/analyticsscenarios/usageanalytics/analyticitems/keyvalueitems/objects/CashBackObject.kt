package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey

/**
 * One cash back deal as scenarios report it: each of its keys with its value.
 */
class CashBackObject(
    brand: AnalyticsKey.CashBackDealBrand,
    category: AnalyticsKey.CashBackDealCategory,
    description: AnalyticsKey.CashBackDealDesc,
    id: AnalyticsKey.CashBackDealID,
    loaded: AnalyticsKey.CashBackDealLoaded,
    productsNeeded: AnalyticsKey.CashBackDealProductsNeeded,
    numberOfUses: AnalyticsKey.CashBackDealNumberOfUses,
    savings: AnalyticsKey.CashBackDealSavings
) {
    val parameters: Map<String, Any> = listOf(
        brand, category, description, id, loaded, productsNeeded, numberOfUses, savings
    ).associate { it.asPair() }
}
