/*
 * Backs the Taltelin Pay benefits screen, where each public method launches an IO coroutine that
 * sends an analytic or updates the user. onStartOnboardingClicked picks the next enrollment step
 * and publishes it through permissionCheckState for the screen to observe.
 */
package com.taltelin.mobile.krogerpay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper
import com.taltelin.mobile.krogerpay.TaltelinPayUser
import com.taltelin.mobile.krogerpay.data.TaltelinPayEnrollmentStateCheck
import com.taltelin.mobile.util.Event
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TaltelinPayBenefitsViewModel
@Inject constructor(
    private val paymentAnalyticsWrapper: PaymentAnalyticsWrapper,
    private val taltelinPayUser: TaltelinPayUser
) : ViewModel() {

    // Holds the latest enrollment decision, and only setState writes to it.
    private val _permissionCheckState = MutableLiveData<Event<TaltelinPayEnrollmentStateCheck>>()
    val permissionCheckState: LiveData<Event<TaltelinPayEnrollmentStateCheck>> =
        _permissionCheckState

    fun sendInitAppAnalytic(): Job = viewModelScope.launch(Dispatchers.IO) {
        paymentAnalyticsWrapper.sendAnalyticForInitApp(AnalyticsPageName.TaltelinPay.Overview)
    }

    fun onNavigateToTaltelinPayHelp(): Job = viewModelScope.launch(Dispatchers.IO) {
        paymentAnalyticsWrapper.sendAnalyticsForNavigateHowToPay(
            ComponentName.TaltelinPay,
            AnalyticsPageName.TaltelinPay.Overview
        )
        // This runs in the same coroutine after the analytic, so the help tag is marked seen only
        // once that call returns.
        taltelinPayUser.setHasSeenHelpTag(true)
    }

    fun onStartOnboardingClicked(): Job = viewModelScope.launch(Dispatchers.IO) {
        // A user who is not loyal is sent to join loyalty first, and a loyal user goes straight to
        // onboarding.
        if (!taltelinPayUser.isLoyal()) {
            setState(TaltelinPayEnrollmentStateCheck.REQUIRE_LOYALTY)
        } else {
            setState(TaltelinPayEnrollmentStateCheck.PROCESS_ONBOARD)
        }
    }

    private fun setState(state: TaltelinPayEnrollmentStateCheck) {
        // postValue is needed because callers run on Dispatchers.IO, and LiveData allows setValue
        // only on the main thread. If several posts arrive before the main thread runs, only the
        // last one may be delivered.
        _permissionCheckState.postValue(Event(state))
    }

    private fun getState(): TaltelinPayEnrollmentStateCheck? {
        return permissionCheckState.value?.get()
    }
}
