/*
 * Sends the page-view analytic for the pay settings screen on the IO dispatcher within
 * viewModelScope, so the send is cancelled if the view model is cleared first; the view model
 * itself holds no state.
 */
package com.taltelin.mobile.krogerpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Taltelin pay settings view model.
 */
class TaltelinPaySettingViewModel @Inject constructor(
    private val paymentAnalyticsWrapper: PaymentAnalyticsWrapper
) : ViewModel() {

    fun sendInitAppAnalytic() = viewModelScope.launch(Dispatchers.IO) {
        paymentAnalyticsWrapper.sendAnalyticForInitApp(AnalyticsPageName.TaltelinPay.Settings)
    }
}
