package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue

/**
 * The plain keys of a scenario, each reported under its own name.
 */
sealed class AnalyticsKey(override val key: String, override val value: Any?) : KeyValue {
    class SchemaVersion(value: String) : AnalyticsKey("schemaVersion", value)
    class MyAction(value: String) : AnalyticsKey("myAction", value)
    class ExitApp(value: Boolean) : AnalyticsKey("exitApp", value)
    class DestinationUrl(value: String) : AnalyticsKey("destinationURL", value)
    class EndLink(value: String) : AnalyticsKey("endLink", value)
    class Errors(value: List<Map<String, Any>>) : AnalyticsKey("errors", value)
    class Impressions(value: List<Map<String, Any>>?) : AnalyticsKey("impressions", value)
    class ImpressionDetails(value: String) : AnalyticsKey("impressionDetails", value)
    class VioletId(value: String?) : AnalyticsKey("violetID", value)
    class ScaleID(value: String) : AnalyticsKey("scaleID", value)
    class ProductsArray(value: List<Map<String, Any?>>) : AnalyticsKey("products", value)
    class LinkSocialLogin(value: Boolean) : AnalyticsKey("linkSocialLogin", value)
    class BiometricEnabled(value: Boolean) : AnalyticsKey("biometricEnabled", value)
    class PaypalAvailable(value: Boolean) : AnalyticsKey("paypalAvailable", value)
    class CashOutAvailable(value: Double) : AnalyticsKey("cashOutAvailable", value)
    class CashOutAmount(value: Double) : AnalyticsKey("cashOutAmount", value)
    class FlowStepDescription(value: String) : AnalyticsKey("flowStepDescription", value)
    class CashBackDealID(value: String) : AnalyticsKey("cashBackDealID", value)
    class CashBackDealDesc(value: String) : AnalyticsKey("cashBackDealDesc", value)
    class CashBackDealBrand(value: String) : AnalyticsKey("cashBackDealBrand", value)
    class CashBackDealCategory(value: List<String>) : AnalyticsKey("cashBackDealCategory", value)
    class CashBackDealSavings(value: Double) : AnalyticsKey("cashBackDealSavings", value)
    class CashBackDealLoaded(value: Boolean) : AnalyticsKey("cashBackDealLoaded", value)
    class CashBackDealNumberOfUses(value: Int) : AnalyticsKey("cashBackDealNumberOfUses", value)
    class CashBackDealProductsNeeded(value: Int) : AnalyticsKey("cashBackDealProductsNeeded", value)
}
