/*
 * Defines a closed set of fixed component labels for usage analytics: each label is a singleton
 * subclass of a sealed class, so its string never changes and a `when` over ComponentName can be
 * exhaustive without an else branch. The Parcelable support lets these objects travel in Android
 * bundles and intents.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Analytics component names, each a parcelable singleton carrying the value that is tracked.
sealed class ComponentName(val value: String) : KeyValue, Parcelable {

    @Parcelize
    object Onboarding : ComponentName("onboarding")

    @Parcelize
    object OnboardingStoreMode : ComponentName("onboarding store mode")

    @Parcelize
    object OrderAheadAllFreshDeals : ComponentName("order ahead all fresh deals")

    @Parcelize
    object OrderAheadCart : ComponentName("order ahead cart")

    @Parcelize
    object OrderAheadFreshStoreDetails : ComponentName("order ahead fresh store details")

    @Parcelize
    object OrderAheadFreshStoreLocator : ComponentName("order ahead fresh store locator")

    @Parcelize
    object OrderAheadMealsAndMore : ComponentName("order ahead meals and more")

    @Parcelize
    object OrderAheadRecentOrders : ComponentName("order ahead recent orders")

    @Parcelize
    object OrderCard : ComponentName("order card")

    @Parcelize
    object OrderComplete : ComponentName("order complete")

    @Parcelize
    object OrderConfirmation : ComponentName("order confirmation")

    @Parcelize
    object OrderCreationFailure : ComponentName("order creation failure")

    @Parcelize
    object OrderDetails : ComponentName("order details")

    @Parcelize
    object OrderDetailsToast : ComponentName("order details toast")

    @Parcelize
    object OrderError : ComponentName("order error")

    @Parcelize
    object OrderNotSubmitted : ComponentName("order not submitted")

    @Parcelize
    object PasswordReset : ComponentName("password reset")

    /**
     * Each value string is lowercase words joined by single spaces, and no two objects share a
     * value.
     */
    @Parcelize
    object PastOrders : ComponentName("past orders")
}
