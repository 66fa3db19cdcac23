package com.taltelin.mobile.esbg.utils

import android.os.Bundle
import com.taltelin.mobile.analytics.firebase.scenario.FirebaseAnalyticsScenario

/**
 * A weighing on a store scale that ended in the bag: the scale, the product and its weight.
 */
data class SbgScaleAnalyticEvent(
    override val eventName: String,
    val scaleId: String?,
    val upc: String?,
    val weight: Double?
) : FirebaseAnalyticsScenario {

    override fun bundle(): Bundle = Bundle().apply {
        scaleId?.let { putString("scale", it) }
        upc?.let { putString("upc", it) }
        weight?.let { putDouble("weight", it) }
    }
}
