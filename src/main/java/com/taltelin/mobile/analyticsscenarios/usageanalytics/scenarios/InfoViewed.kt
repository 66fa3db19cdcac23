/*
 * The information a view-info scenario reports, under "infoViewed".
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue

sealed class InfoViewed(override val value: String) : KeyValue {
    override val key: String
        get() = "infoViewed"

    /**
     * The OptUP scorecard of a month: its score and the number of orders it rests on.
     */
    class OptupScorecard(score: Int, orders: Int) : InfoViewed("optup scorecard: score $score, orders $orders")
}
