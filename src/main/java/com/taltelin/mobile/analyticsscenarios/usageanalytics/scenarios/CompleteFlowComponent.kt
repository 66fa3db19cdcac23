/*
 * Models the fixed set of app flows whose completion is reported to usage analytics, each tagged
 * with a ComponentName that is passed to the base constructor. Each subtype holds only the data
 * its own flow reports. The base exposes four nullable open properties that return null unless a
 * subtype overrides them, so callers can read them from any component without casting. Every
 * subtype uses @Parcelize, so instances can be written to and restored from a Parcel.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.ProductValueBuilder
import kotlinx.android.parcel.Parcelize

/**
 * Sealed, so a `when` over the subtypes is exhaustive and new flows must be added here.
 */
sealed class CompleteFlowComponent(val value: ComponentName) : Parcelable {

    /**
     * All four default to null; only CashOutPaypal and CashOutShoppersCard override every one, and
     * PayOnline overrides only flowStepDescription.
     */
    open val paypalAvailable: Boolean? = null
    open val cashOutAvailable: Double? = null
    open val cashOutAmount: Double? = null
    open val flowStepDescription: CompleteFlowStepDescription? = null

    /**
     * Both cash-out variants have identical fields and differ only in the ComponentName they
     * report.
     */
    @Parcelize
    data class CashOutPaypal(
        override val paypalAvailable: Boolean,
        override val cashOutAvailable: Double,
        override val cashOutAmount: Double,
        override val flowStepDescription: CompleteFlowStepDescription
    ) : CompleteFlowComponent(ComponentName.CashOutPaypal)

    @Parcelize
    data class CashOutShoppersCard(
        override val paypalAvailable: Boolean,
        override val cashOutAvailable: Double,
        override val cashOutAmount: Double,
        override val flowStepDescription: CompleteFlowStepDescription
    ) : CompleteFlowComponent(ComponentName.CashOutShoppersCard)

    /**
     * Has no fields, so its component name is the only thing it reports.
     */
    @Parcelize
    object Onboarding : CompleteFlowComponent(ComponentName.Onboarding)

    @Parcelize
    object OnboardingStoreMode : CompleteFlowComponent(ComponentName.OnboardingStoreMode)

    @Parcelize
    data class RequestExchange(val product: List<ProductValueBuilder.CompleteFlowProduct>) : CompleteFlowComponent(ComponentName.RequestExchange)

    @Parcelize
    object ForgotPassword : CompleteFlowComponent(ComponentName.ForgotPassword)

    @Parcelize
    data class ExchangeDetails(val product: List<ProductValueBuilder.CompleteFlowProduct>) : CompleteFlowComponent(ComponentName.ExchangeDetails)

    @Parcelize
    data class Easyfill(
        val numberOfRx: Int,
        val pickupTimeAsap: Boolean
    ) : CompleteFlowComponent(ComponentName.Easyfill)

    @Parcelize
    data class SecurityQuestions(val customerLockedOut: CustomerLockedOut) : CompleteFlowComponent(ComponentName.SecurityQuestions)

    @Parcelize
    data class VerifyPhone(val phoneType: AnalyticsObject.CompletePhoneType) : CompleteFlowComponent(ComponentName.VerifyPhone)

    @Parcelize
    data class WeighItems(val itemWeighed: Boolean) : CompleteFlowComponent(ComponentName.WeighItems)

    /**
     * Fuel amounts are Strings while the per-gallon discounts are Doubles, and nothing here
     * converts or checks them.
     */
    @Parcelize
    data class TaltelinPayFuel(
        val initPumpNo: Int,
        val authPumpNo: Int,
        val dfltDiscPerGal: Double,
        val minDiscPerGal: Double,
        val maxDiscPerGal: Double,
        val authDiscPerGal: Double,
        val dfltFuelAmt: String,
        val authFuelAmt: String,
        val pumpSelectMethod: AnalyticsObject.PumpSelectMethod
    ) : CompleteFlowComponent(ComponentName.TaltelinPayFuel)

    @Parcelize
    object ProfileWidget : CompleteFlowComponent(ComponentName.ProfileWidget)

    /**
     * Only flowStepDescription can be read through the base type; the other fields need a cast to
     * PayOnline.
     */
    @Parcelize
    data class PayOnline(
        override val flowStepDescription: CompleteFlowStepDescription,
        val numberOfRx: Int,
        val pickupTimeAsap: Boolean,
        val estimatedTotalPayment: Double
    ) : CompleteFlowComponent(ComponentName.PayOnline)
}
