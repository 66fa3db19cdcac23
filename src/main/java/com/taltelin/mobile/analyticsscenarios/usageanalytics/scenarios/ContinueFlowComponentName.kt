/*
 * Defines a closed set of flow identifiers that can travel in Android Parcels. Each case pairs one
 * fixed ComponentName with the details that flow records, such as a step description, an item
 * index or a count.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import kotlinx.android.parcel.Parcelize

/**
 * value is set by each subtype's constructor call, so callers can read it without matching on the
 * subtype, and a `when` over this sealed type must cover every case.
 */
sealed class ContinueFlowComponentName(
    val value: ComponentName
) : Parcelable {

    @Parcelize
    object Onboarding : ContinueFlowComponentName(value = ComponentName.Onboarding)

    @Parcelize
    object OnboardingStoreMode :
            ContinueFlowComponentName(value = ComponentName.OnboardingStoreMode)

    @Parcelize
    object RequestExchange :
            ContinueFlowComponentName(value = ComponentName.RequestExchange)

    /**
     * This is a plain class rather than a data class, so two instances with equal descriptions are
     * unequal.
     */
    @Parcelize
    class CashOutPaypal(
            val flowStepDescription: FlowStepDescription
    ) :
            ContinueFlowComponentName(value = ComponentName.CashOutPaypal)

    @Parcelize
    class CashOutShoppersCard(
            val flowStepDescription: FlowStepDescription
    ) :
        ContinueFlowComponentName(value = ComponentName.CashOutShoppersCard)

    /**
     * Nothing here checks the range of itemIndex.
     */
    @Parcelize
    data class ForgotPassword(
            val itemIndex: Int,
            val passwordResetMethod: PasswordResetMethod
    ) :
            ContinueFlowComponentName(value = ComponentName.ForgotPassword)

    @Parcelize
    data class WeighItems(
            val itemIndex: Int,
            val itemWeighed: Boolean
    ) :
            ContinueFlowComponentName(value = ComponentName.WeighItems)

    @Parcelize
    data class VerifyPhone(
        val phoneType: AnalyticsObject.ContinuePhoneType
    ) : ContinueFlowComponentName(value = ComponentName.VerifyPhone)

    @Parcelize
    data class ProfileWidget(
        val flowStepDescription: FlowStepDescription
    ) :
        ContinueFlowComponentName(value = ComponentName.ProfileWidget)

    @Parcelize
    data class PayOnline(
        val flowStepDescription: FlowStepDescription
    ) :
        ContinueFlowComponentName(value = ComponentName.PayOnline)

    /**
     * numberOfRx is not checked, so zero or negative counts are kept as given.
     */
    @Parcelize
    data class Easyfill(
        val numberOfRx: Int
    ) : ContinueFlowComponentName(value = ComponentName.Easyfill)
}
