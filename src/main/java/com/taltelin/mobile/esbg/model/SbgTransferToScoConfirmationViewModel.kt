/*
 * Backs the screen shown once the bag is at the self-checkout: its page analytic and the tap on
 * Done.
 */
package com.taltelin.mobile.esbg.model

import androidx.lifecycle.ViewModel
import com.taltelin.mobile.analyticsmanager.AnalyticsManager
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateExitApp
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateScenario
import javax.inject.Inject

class SbgTransferToScoConfirmationViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    fun sendInitApp() {
        analyticsManager.sendScenarioAnalytics(InitAppScenario(AnalyticsPageName.ScanBagGo.TransferSuccess))
    }

    fun sendDoneTapAnalytic(label: String) {
        analyticsManager.sendScenarioAnalytics(
            StartNavigateScenario(
                AnalyticsPageName.ScanBagGo.TransferSuccess,
                ComponentName.ScanBagGo,
                UsageContext.Custom(label),
                StartNavigateExitApp.IsNotLeavingApp
            )
        )
    }
}
