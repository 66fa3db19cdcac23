/*
 * Builds the data for one scan-item analytics event. The page, component choice and item type come
 * in through the constructor, and every other field is derived from them once, when the object is
 * created. The data class compares only the three constructor values. Since the rest are computed
 * from them, two equal scenarios also agree on every derived field.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.build
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

import kotlin.jvm.JvmField

data class ScanItemScenario(
    @JvmField val pageName: AnalyticsPageName,
    val componentName: ScanItemComponent,
    @JvmField val itemType: AnalyticsObject.ItemType
) : Scenario {

    /**
     * The schema version is fixed for every instance and does not depend on the constructor
     * arguments.
     */
    @JvmField val version = AnalyticsKey.SchemaVersion("0.1.1")

    @JvmField val event = EventName.ScanItem

    /**
     * This unwraps the sealed choice into the plain ComponentName it holds.
     */
    @JvmField val component: ComponentName = componentName.value

    @JvmField val usage = UsageContext.ScanItem

    /**
     * This reuses usage's value, so the action and the usage context always report the same
     * string.
     */
    @JvmField val myAction = AnalyticsKey.MyAction(usage.value)

    // Only set when the scanned item is a scale pairing
    @JvmField val scaleID: AnalyticsKey.ScaleID? = (itemType as? AnalyticsObject.ItemType.ScalePairing)?.let {
        // Any other item type leaves scaleID null.
        AnalyticsKey.ScaleID(it.scaleID)
    }

    /**
     * This is non-null only for a Product item. Each product is built and reduced to its
     * parameters, so an empty products list gives an empty array rather than null.
     */
    @JvmField val productsArray: AnalyticsKey.ProductsArray? = (itemType as? AnalyticsObject.ItemType.Product)?.let { products ->
        AnalyticsKey.ProductsArray(products.products.map { it.build().parameters })
    }
}
