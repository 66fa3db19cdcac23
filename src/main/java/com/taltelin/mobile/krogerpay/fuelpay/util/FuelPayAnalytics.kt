/*
 * Turns fuel-payment screen events into analytics scenarios and passes each one to the injected
 * BannerAnalytics through sendScenario. Most methods hand their inputs to scenario builder
 * functions, first turning boolean flags into fixed label strings from the companion object. The
 * error methods build UserConstraint or CustomerFacing error scenarios inline, inside a lambda.
 * The complete-flow method converts pump ids to integers and cent amounts to dollars before
 * sending. The class keeps no state beyond the injected sender, so its methods can be called in
 * any order.
 */
package com.taltelin.mobile.krogerpay.fuelpay.util

import com.taltelin.analytics.BannerAnalytics
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects.ErrorObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.CompleteFlowComponent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.CustomerFacingServiceErrorScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.UserConstraintErrorScenario

import javax.inject.Inject

/**
 * The only dependency is the BannerAnalytics instance, and every method sends through it.
 */
class FuelPayAnalytics @Inject constructor(
    private val bannerAnalytics: BannerAnalytics
) {

    fun fireFuelPayEntryInit() {
        bannerAnalytics.sendScenario(fuelPayEntryInitScenario())
    }

    /**
     * A true payAtStore reports the register label and false reports the pump label, so exactly
     * one of the two strings is always sent.
     */
    fun firePayAtEvent(payAtStore: Boolean) {
        bannerAnalytics.sendScenario(
            payAtEventScenario(
                when (payAtStore) {
                    true -> PAY_AT_REGISTER
                    false -> PAY_AT_PUMP
                }
            )
        )
    }

    fun firePumpSelectionInit() {
        bannerAnalytics.sendScenario(pumpSelectionInitScenario())
    }

    /**
     * A true nfcSelection reports the NFC label and false reports the manual label.
     */
    fun firePumpSelectionEvent(nfcSelection: Boolean) {
        bannerAnalytics.sendScenario(
            pumpSelectionEventScenario(
                when (nfcSelection) {
                    true -> NFC_PUMP_SELECTION
                    false -> MANUAL_PUMP_SELECTION
                }
            )
        )
    }

    fun fireConfirmPurchaseInit() {
        bannerAnalytics.sendScenario(confirmPurchaseInitScenario())
    }

    /**
     * itemIndex defaults to null and is passed to the builder unchanged.
     */
    fun fireConfirmPurchaseNavigateEvent(usageContext: String, itemIndex: Int? = null) {
        bannerAnalytics.sendScenario(confirmPurchaseNavigateEventScenario(usageContext, itemIndex))
    }

    /**
     * Both pump ids must be decimal integer strings, because toInt throws NumberFormatException
     * otherwise and nothing is sent. The discount arguments are in cents and are converted with
     * convertToDollars, where null becomes 0.0. For example, a defaultDiscount of 250 is reported
     * as 2.5.
     */
    fun fireCompleteFlowEvent(
        initPumpId: String,
        authPumpId: String,
        enteredViaNfc: Boolean,
        defaultFuelAmount: String?,
        authFuelAmount: String?,
        defaultDiscount: Int?,
        authDiscount: Int?,
        maxDiscount: Int?
    ) {
        // initialOfferDiscount and initialOfferMaxDiscount are both taken from defaultDiscount,
        // and maxDiscount feeds initialOfferLimit. Null fuel amounts fall back to the FILL_UP
        // label, so neither fill type is ever null.
        val fuel = CompleteFlowComponent.TaltelinPayFuel(
            initialPumpSelection = initPumpId.toInt(),
            authorizedPumpSelection = authPumpId.toInt(),
            initialOfferDiscount = defaultDiscount.convertToDollars(),
            initialOfferMaxDiscount = defaultDiscount.convertToDollars(),
            initialOfferLimit = maxDiscount.convertToDollars(),
            authOfferMaxDiscount = authDiscount.convertToDollars(),
            initialFillType = defaultFuelAmount ?: FILL_UP,
            authorizedFillType = authFuelAmount ?: FILL_UP,
            pumpSelectionMethod = when (enteredViaNfc) {
                true -> AnalyticsObject.PumpSelectMethod.Nfc
                false -> AnalyticsObject.PumpSelectMethod.Manual
            }
        )

        bannerAnalytics.sendScenario(completeFlowEventScenario(fuel))
    }

    fun fireTakeSurvey(positive: Boolean) {
        bannerAnalytics.sendScenario(takeSurveyScenario(positive))
    }

    fun fireSurveyCommentStartNavigation() {
        bannerAnalytics.sendScenario(surveyCommentStartNavigationScenario())
    }

    fun fireSummaryInit() {
        bannerAnalytics.sendScenario(summaryInitScenario())
    }

    fun fireCancelAuthorizationStartNavigation() {
        bannerAnalytics.sendScenario(cancelAuthorizationStartNavigationScenario())
    }

    /**
     * endpoint and responseCode have no defaults here, so callers must pass them even when they
     * are null. The error category is always Account, and exactly one error is reported.
     */
    fun fireUserError(
        pageName: AnalyticsPageName,
        message: String,
        endpoint: String?,
        responseCode: String?
    ) {
        // This uses the lambda form of sendScenario, so the scenario object is built inside the
        // lambda rather than before the call.
        bannerAnalytics.sendScenario {
            UserConstraintErrorScenario(
                componentName = ComponentName.TaltelinPayFuel,
                errorPageName = pageName,
                errors = listOf(
                    ErrorObject.UserConstraint(
                        errorCategory = AnalyticsObject.ErrorCategory.Account,
                        errorReason = message,
                        offendingService = endpoint,
                        responseCode = responseCode
                    )
                )
            )
        }
    }

    /**
     * Same shape as fireUserError, but it reports a customer-facing error message, and endpoint
     * and responseCode default to null.
     */
    fun fireCustomerFacingError(
        pageName: AnalyticsPageName,
        message: String,
        endpoint: String? = null,
        responseCode: String? = null
    ) {
        bannerAnalytics.sendScenario {
            CustomerFacingServiceErrorScenario(
                componentName = ComponentName.TaltelinPayFuel,
                errorPageName = pageName,
                errors = listOf(
                    ErrorObject.CustomerFacingError(
                        errorCategory = AnalyticsObject.ErrorCategory.Account,
                        errorMessage = message,
                        offendingService = endpoint,
                        responseCode = responseCode
                    )
                )
            )
        }
    }

    fun fireCloseFuelCenterClosedDialog() {
        bannerAnalytics.sendScenario(closeFuelCenterClosedDialogScenario())
    }

    /**
     * The page name is passed through, so one method can serve every onboarding page.
     */
    fun fireOnBoardingInit(analyticsPageName: AnalyticsPageName) {
        bannerAnalytics.sendScenario(onBoardingInitScenario(analyticsPageName))
    }

    /**
     * The page name, usage context and item index go to the builder as given, with no checks.
     */
    fun fireOnBoardingStartNavigate(
        analyticsPageName: AnalyticsPageName,
        usageContext: String,
        itemIndex: Int
    ) {
        bannerAnalytics.sendScenario(
            onBoardingStartNavigateScenario(
                analyticsPageName,
                usageContext,
                itemIndex
            )
        )
    }

    /**
     * The page is always ConfirmPurchase. A null message is replaced with a fixed default text, so
     * errorMessage is never null.
     */
    fun fireGetPaymentFraudError(
        message: String? = null,
        endpoint: String? = null,
        responseCode: String? = null
    ) {
        bannerAnalytics.sendScenario {
            CustomerFacingServiceErrorScenario(
                componentName = ComponentName.TaltelinPayFuel,
                errorPageName = AnalyticsPageName.TaltelinPay.ConfirmPurchase,
                errors = listOf(
                    ErrorObject.CustomerFacingError(
                        errorCategory = AnalyticsObject.ErrorCategory.Account,
                        errorMessage = message
                            ?: "Taltelin Pay is currently unavailable.\n\nError Code: CZ8735",
                        offendingService = endpoint,
                        responseCode = responseCode
                    )
                )
            )
        }
    }

    /**
     * Treats the receiver as cents. Null gives 0.0, and any other value is divided by 100 as a
     * Double, so 199 becomes 1.99 instead of being truncated.
     */
    private fun Int?.convertToDollars(): Double {
        return (this?.toDouble() ?: 0.0) / 100
    }

    /**
     * These labels are sent as analytics values, so editing one changes the reported data.
     */
    companion object {
        private const val PAY_AT_REGISTER = "pay at the register"
        private const val PAY_AT_PUMP = "pay at the pump"
        private const val FILL_UP = "fill up"
        private const val NFC_PUMP_SELECTION = "nfc pump selection"
        private const val MANUAL_PUMP_SELECTION = "manual pump selection"
        private const val CLOSE = "close"
    }
}
