/*
 * The products that scenarios report, one type per scenario that lists products.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable

object ProductValueBuilder {

    /**
     * A product of a completed flow (a requested exchange, its details).
     */
    interface CompleteFlowProduct : Parcelable

    /**
     * A product whose price changed, which the shopper accepts to continue.
     */
    interface AcceptAndContinueProduct : Parcelable
}
