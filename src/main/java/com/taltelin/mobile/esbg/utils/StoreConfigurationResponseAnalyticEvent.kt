package com.taltelin.mobile.esbg.utils

import android.os.Bundle
import com.taltelin.mobile.analytics.firebase.scenario.FirebaseAnalyticsScenario

/**
 * Why a store's scan-bag-go configuration could not be had, for the store of the active modality.
 */
data class StoreConfigurationResponseAnalyticEvent(
    override val eventName: String,
    val divStore: String?,
    val reason: String
) : FirebaseAnalyticsScenario {

    override fun bundle(): Bundle = Bundle().apply {
        divStore?.let { putString("store", it) }
        putString("reason", reason)
    }
}
