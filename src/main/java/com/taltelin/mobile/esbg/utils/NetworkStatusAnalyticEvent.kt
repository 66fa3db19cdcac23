package com.taltelin.mobile.esbg.utils

import android.os.Bundle
import com.taltelin.mobile.analytics.firebase.scenario.FirebaseAnalyticsScenario

/**
 * Whether the device was online before or after a scan-bag-go service call, for the store of the
 * active modality.
 */
data class NetworkStatusAnalyticEvent(
    override val eventName: String,
    val divStore: String?,
    val isConnected: Boolean,
    val callStage: String
) : FirebaseAnalyticsScenario {

    override fun bundle(): Bundle = Bundle().apply {
        divStore?.let { putString("store", it) }
        putBoolean("connected", isConnected)
        putString("stage", callStage)
    }
}
