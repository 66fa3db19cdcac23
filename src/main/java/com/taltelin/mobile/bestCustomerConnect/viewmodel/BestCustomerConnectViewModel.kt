/*
 * Shared by the best customer connect screen and its tabs: loads the shopper's scan code and scan
 * history from the service (a failure clears them and sets the error), and sends the tabs'
 * analytics.
 */
package com.taltelin.mobile.bestCustomerConnect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.analytics.BannerAnalytics
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateExitApp
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateScenario
import com.taltelin.mobile.bestCustomerConnect.service.BestCustomerConnectApi
import com.taltelin.mobile.bestCustomerConnect.service.ScanHistoryResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BestCustomerConnectViewModel @Inject constructor(
    private val bestCustomerConnectApi: BestCustomerConnectApi,
    private val bannerAnalytics: BannerAnalytics
) : ViewModel() {

    private val _scanHistory = MutableLiveData<ScanHistoryResponse?>()
    val scanHistory: LiveData<ScanHistoryResponse?> = _scanHistory

    private val _scanHistoryFailed = MutableLiveData(false)
    val scanHistoryFailed: LiveData<Boolean> = _scanHistoryFailed

    fun getScanHistory() {
        viewModelScope.launch {
            val body = withContext(Dispatchers.IO) {
                try {
                    bestCustomerConnectApi.getScanHistory().execute().takeIf { it.isSuccessful }?.body()
                } catch (e: Exception) {
                    null
                }
            }
            _scanHistory.value = body
            _scanHistoryFailed.value = body == null
        }
    }

    fun sendInitAppScenarioAnalytics(pageName: AnalyticsPageName) {
        bannerAnalytics.sendScenario { InitAppScenario(pageName) }
    }

    fun sendStartNavigationFromHowItWorksAnalytics(usageContext: UsageContext) {
        bannerAnalytics.sendScenario {
            StartNavigateScenario(
                AnalyticsPageName.BestCustomerConnect.HowItWorks,
                ComponentName.HowItWorks,
                usageContext,
                StartNavigateExitApp.IsNotLeavingApp
            )
        }
    }
}
