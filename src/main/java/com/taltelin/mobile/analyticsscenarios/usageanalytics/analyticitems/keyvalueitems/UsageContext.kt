package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue

/**
 * Where in the app a scenario happened, reported under "usageContext".
 */
sealed class UsageContext(override val value: String) : KeyValue {
    override val key: String
        get() = "usageContext"

    object ScanItem : UsageContext("scan item")
    object Search : UsageContext("search")
    object SeeMoreResults : UsageContext("see more results")
    object StartFlow : UsageContext("start flow")
    object ContinueFlow : UsageContext("continue flow")
    object CompleteFlow : UsageContext("complete flow")

    /**
     * A context named by the caller.
     */
    class Custom(val custom: String) : UsageContext(custom)
}
