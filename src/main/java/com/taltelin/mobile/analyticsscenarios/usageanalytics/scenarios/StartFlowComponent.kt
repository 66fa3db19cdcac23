/*
 * Ties each place a flow can start to one fixed ComponentName so it can be passed around as a
 * Parcelable and reported. Single objects carry no data. The data-class cases also carry extra
 * context, such as a phone value, a paypalAvailable flag or a step description, which is kept
 * apart from value.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import kotlinx.android.parcel.Parcelize

/**
 * Each subclass fixes value in its constructor call, so every instance of a case reports the same
 * ComponentName.
 */
sealed class StartFlowComponent(val value: ComponentName) : Parcelable {
    // Only the cash-out components report whether PayPal is available.
    open val paypalAvailable: Boolean? = null

    @Parcelize
    object OrderDetails: StartFlowComponent(value = ComponentName.OrderDetails)

    /**
     * The phone value sits outside value, so a reader has to match on VerifyPhone to get it.
     */
    @Parcelize
    data class VerifyPhone(val phoneNumberExists: AnalyticsObject.StartFlowVerifyPhone): StartFlowComponent(value=ComponentName.VerifyPhone)

    @Parcelize
    object Easyfill: StartFlowComponent(value=ComponentName.Easyfill)

    @Parcelize
    object Onboarding: StartFlowComponent(value=ComponentName.Onboarding)

    @Parcelize
    object OnboardingStoreMode: StartFlowComponent(value=ComponentName.OnboardingStoreMode)

    @Parcelize
    object SecurityQuestions: StartFlowComponent(value=ComponentName.SecurityQuestions)

    @Parcelize
    object SignIn: StartFlowComponent(value=ComponentName.SignIn)

    @Parcelize
    object WeighItems: StartFlowComponent(value=ComponentName.WeighItems)


    @Parcelize
    data class CashOutPaypal(override val paypalAvailable: Boolean): StartFlowComponent(value=ComponentName.CashOutPaypal)

    @Parcelize
    data class CashOutShoppersCard(override val paypalAvailable: Boolean): StartFlowComponent(value=ComponentName.CashOutShoppersCard)

    @Parcelize
    object ProfileWidget: StartFlowComponent(value=ComponentName.ProfileWidget)

    @Parcelize
    data class StatusTracker(val flowStepDescription: StartFlowStepDescription): StartFlowComponent(value=ComponentName.StatusTracker)

}
