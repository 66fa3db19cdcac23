package com.taltelin.mobile.checkout.payment

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.context.TaltelinContext
import javax.inject.Inject

/**
 * The usage analytics of payment: the checkout's card choices and the pay feature's pages, sign-in
 * and PIN. Each method sends one usage analytics event of the server analytics, in the form of
 * the checkout's other analytics wrappers (see OrderSummaryAnalyticsWrapper).
 */
class PaymentAnalyticsWrapper @Inject constructor(
    private val taltelinContext: TaltelinContext
) {

    /** The customer goes to edit a card, from the component and page named. */
    fun sendAnalyticsForNavigateEditCard(componentName: String, pageName: String) {
        sendNavigate(componentName, pageName, "edit card")
    }

    /** The customer goes to add a card, from the component and page named. */
    fun sendAnalyticsForNavigateAddCard(componentName: String, pageName: String) {
        sendNavigate(componentName, pageName, "add card")
    }

    /** The customer goes to choose another card, from the component and page named. */
    fun sendAnalyticsForNavigateSelectCard(componentName: String, pageName: String) {
        sendNavigate(componentName, pageName, "select card")
    }

    /** The customer chose "select a new card" in the dialog about the selected card. */
    fun sendAnalyticsForDialogSelectNewCard() {
        sendNavigate(CHECKOUT_PAYMENT_COMPONENT, CHECKOUT_PAYMENT_PAGE, "select new card")
    }

    /** The customer chose to edit the card in the dialog shown from [origin]. */
    fun sendAnalyticsForDialogEditCard(origin: String) {
        sendNavigate(origin, CHECKOUT_PAYMENT_PAGE, "edit card")
    }

    /** A page of the pay feature shows. */
    fun sendAnalyticForInitApp(pageName: AnalyticsPageName) {
        event("init-app", PAY_COMPONENT, pageName.value)
            .addContextData(pageName.key, pageName.value)
            .sendServerAnalytics(taltelinContext)
    }

    /** The customer goes to the help on paying with the app. */
    fun sendAnalyticsForNavigateHowToPay(componentName: ComponentName, pageName: AnalyticsPageName) {
        sendNavigate(componentName.value, pageName.value, "how to pay")
    }

    /** The app was opened on the pay feature from its shortcut. */
    fun sendAnalyticsForTaltelinPayShortcut() {
        sendNavigate(PAY_COMPONENT, PAY_SHORTCUT_PAGE, "shortcut")
    }

    /** The customer signed in to the pay feature, with the fingerprint or the password. */
    fun sendAnalyticForUserSignIn(usedFingerprint: Boolean, hasFingerprintScanner: Boolean, componentName: String) {
        event("user-signin", componentName, "sign in")
            .addContextData("pageName", PAY_SIGN_IN_PAGE)
            .addContextData("signInMethod", if (usedFingerprint) "fingerprint" else "password")
            .addContextData("fingerprintAvailable", hasFingerprintScanner)
            .sendServerAnalytics(taltelinContext)
    }

    /** As above, for a component given by its analytics name. */
    fun sendAnalyticForUserSignIn(usedFingerprint: Boolean, hasFingerprintScanner: Boolean, componentName: ComponentName) {
        sendAnalyticForUserSignIn(usedFingerprint, hasFingerprintScanner, componentName.value)
    }

    /** The customer saved a PIN: a new pay user's first one, or a changed one. */
    fun sendAnalyticForSavePin(isNewUser: Boolean) {
        event("save-pin", if (isNewUser) PAY_COMPONENT else PAY_SETTINGS_COMPONENT, "pin")
            .addContextData("pageName", PAY_PIN_PAGE)
            .sendServerAnalytics(taltelinContext)
    }

    /** The customer goes to reset the forgotten password. */
    fun sendAnalyticForForgetPasswordNavigation() {
        sendNavigate(PAY_COMPONENT, PAY_SIGN_IN_PAGE, "forgot password")
    }

    /** The two-factor modal shows over [pageName]. */
    fun sendAnalyticForTwoFactorModalDisplay(pageName: AnalyticsPageName) {
        event("init-modal", PAY_COMPONENT, "two factor")
            .addContextData(pageName.key, pageName.value)
            .sendServerAnalytics(taltelinContext)
    }

    /** The customer leaves the two-factor modal shown over [pageName] by [usageContext]. */
    fun sendAnalyticForTwoFactorModalNavigation(pageName: AnalyticsPageName, usageContext: UsageContext) {
        sendNavigate(PAY_COMPONENT, pageName.value, usageContext.value)
    }

    /** An error the customer sees, with the service call that gave it. */
    fun sendAnalyticsForCustomerFacingError(
        componentName: ComponentName,
        pageName: AnalyticsPageName,
        customerFacingErrorName: String?,
        errorCategoryKey: AnalyticsObject.ErrorCategory,
        response: String?,
        responseCode: String?
    ) {
        event("customer-facing-error", componentName.value, "error")
            .addContextData(pageName.key, pageName.value)
            .addContextData("customerFacingErrorName", customerFacingErrorName)
            .addContextData(errorCategoryKey.key, errorCategoryKey.value)
            .addContextData("response", response)
            .addContextData("responseCode", responseCode)
            .sendServerAnalytics(taltelinContext)
    }

    private fun sendNavigate(componentName: String, pageName: String, usageContext: String) {
        event("start-navigate", componentName, usageContext)
            .addContextData("pageName", pageName)
            .addContextData("eventCategory", "navigation")
            .sendServerAnalytics(taltelinContext)
    }

    private fun event(name: String, componentName: String, usageContext: String) =
        UsageAnalyticsBannerEvent(name, componentName, usageContext)

    private companion object {
        const val CHECKOUT_PAYMENT_COMPONENT = "checkout step 3"
        const val CHECKOUT_PAYMENT_PAGE = "app:checkout:clicklist:review"
        const val PAY_COMPONENT = "taltelin pay"
        const val PAY_SETTINGS_COMPONENT = "taltelin pay settings"
        const val PAY_SIGN_IN_PAGE = "app:krogerpay:signin"
        const val PAY_PIN_PAGE = "app:krogerpay:pin"
        const val PAY_SHORTCUT_PAGE = "app:krogerpay:shortcut"
    }
}
