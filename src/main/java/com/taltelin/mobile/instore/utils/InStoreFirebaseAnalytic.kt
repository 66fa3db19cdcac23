/*
 * Firebase analytics scenario with an event name and an optional store id. bundle() adds the store
 * id under the STORE key only when it is non-null.
 */
package com.taltelin.mobile.instore.utils

import android.os.Bundle
import com.taltelin.mobile.analytics.firebase.scenario.FirebaseAnalyticsScenario

/**
 * Analytics scenario object for In Store.
 */
data class InStoreFirebaseAnalytic(
    override val eventName: String,
    val storeId: String? = null
) : FirebaseAnalyticsScenario {

    override fun bundle(): Bundle {
        val bundle = Bundle()
        storeId?.let {
            bundle.putString(InStoreFirebaseAnalyticsConstants.STORE, it)
        }
        return bundle
    }
}
