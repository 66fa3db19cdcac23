/*
 * Backs the privacy disclosure modal by starting the fraud-check service and reporting analytics
 * for the modal's display and its two clicks. Every method launches a coroutine in viewModelScope
 * and returns its Job, so pending work is cancelled when the view model is cleared. All events
 * report the same page, Disclosure.PrivacyModal, and the same component, PrivacyDisclosure. Only
 * the click events take a usage context string from the caller, which is wrapped as a custom usage
 * context.
 */
package com.taltelin.mobile.loading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adobe.mobile.Visitor
import com.taltelin.mobile.analyticsmanager.AnalyticsManager
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.DisplayAlertMessage
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.DisplayAlertScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateExitApp
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateScenario
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.util.fraudcheck.InAuthFraudService
import javax.inject.Inject
import kotlinx.coroutines.launch

class DisclosureActivityViewModel @Inject constructor(
    private val inAuthFraudService: InAuthFraudService,
    private val analyticsManager: AnalyticsManager,
    private val banner: TaltelinBanner
) : ViewModel() {

    /**
     * Runs the fraud service's initialize inside viewModelScope; the returned Job is the caller's
     * only handle on when it finishes.
     */
    fun startFraudCheckService() = viewModelScope.launch { inAuthFraudService.initialize() }

    fun sendInitAnalytics() = viewModelScope.launch {
        // The page is bound once with also, so both scenarios below report the same page value.
        AnalyticsPageName.Disclosure.PrivacyModal.also {
            analyticsManager.sendScenarioAnalytics(
                InitAppScenario(pageName = it)
            )
            // Sent after InitAppScenario in the same coroutine, so the init event always goes out
            // first; the alert carries the fixed PRIVACY_POLICY_UPDATE message.
            analyticsManager.sendScenarioAnalytics(
                DisplayAlertScenario(
                    component = ComponentName.PrivacyDisclosure,
                    page = it,
                    message = DisplayAlertMessage.Message(message = PRIVACY_POLICY_UPDATE),
                    alertType = AnalyticsObject.AlertType.PrivacyDisclosure
                )
            )
        }
    }

    /**
     * Marked as leaving the app, with the banner's privacy policy URL run through the Adobe
     * Visitor.appendToURL call as the destination.
     */
    fun sendPrivacyPolicyClickAnalytic(usageContext: String) = viewModelScope.launch {
        analyticsManager.sendScenarioAnalytics(
            StartNavigateScenario(
                pageName = AnalyticsPageName.Disclosure.PrivacyModal,
                componentName = ComponentName.PrivacyDisclosure,
                usageContext = UsageContext.Custom(usageContext),
                exitApp = StartNavigateExitApp.IsLeavingApp(
                    destination = Visitor.appendToURL(banner.privacyPolicyUrl)
                )
            )
        )
    }

    /**
     * Same page, component and usage context handling as the policy click, but reported as not
     * leaving the app.
     */
    fun sendProceedClickAnalytic(usageContext: String) = viewModelScope.launch {
        analyticsManager.sendScenarioAnalytics(
            StartNavigateScenario(
                pageName = AnalyticsPageName.Disclosure.PrivacyModal,
                componentName = ComponentName.PrivacyDisclosure,
                usageContext = UsageContext.Custom(usageContext),
                exitApp = StartNavigateExitApp.IsNotLeavingApp
            )
        )
    }

    companion object {
        /**
         * Message text for the display-alert scenario sent when the modal is shown.
         */
        private const val PRIVACY_POLICY_UPDATE = "privacy policy update"
    }
}
