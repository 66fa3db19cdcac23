/*
 * Reports whether the active customer profile has a verified mobile phone, and sends analytics for
 * the display of the two-factor modal and for navigation from it. checkPhoneNumberValidationState
 * reads the profile repository and publishes the outcome as a one-shot Event on
 * phoneValidationState, whose only writer is the private phoneState property. Both analytics calls
 * are launched on Dispatchers.IO in viewModelScope, so they are cancelled with the ViewModel and
 * hand their Job back to callers.
 */
package com.taltelin.mobile.krogerpay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.util.Event

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Handles the phone verification state and analytics of the two factor modal.
 */
class TwoFactorModalViewModel @Inject constructor(
    private val paymentAnalyticsWrapper: PaymentAnalyticsWrapper,
    private val customerProfileRepository: CustomerProfileRepository
) : ViewModel() {

    /**
     * There are only two outcomes. The LiveData type allows null, but
     * checkPhoneNumberValidationState always sets one of these values.
     */
    enum class PhoneNumberValidationState {
        VALIDATED, NOT_VALIDATED
    }

    private val _phoneValidationState: MutableLiveData<Event<PhoneNumberValidationState?>> = MutableLiveData()
    val phoneValidationState: LiveData<Event<PhoneNumberValidationState?>>
        get() = _phoneValidationState

    private var phoneState: PhoneNumberValidationState?
        get() = _phoneValidationState.value?.get()
        set(phoneValidationState) {
            // Every assignment is posted, null included, wrapped in a fresh Event. postValue hands
            // it to the main thread later, so observers get it on a later main-thread pass and not
            // during the assignment itself.
            _phoneValidationState.postValue(Event(phoneValidationState))
        }

    /**
     * Fetches mobile phone verification status from CustomerProfile.
     * @return mobile phone verification status
     */
    private fun isMobilePhoneVerified(): Boolean =
        customerProfileRepository.getActiveProfile()?.isMobilePhoneVerified ?: false

    /**
     * Sets the PhoneNumberValidationState depending upon if phone verification is needed or not.
     */
    fun checkPhoneNumberValidationState(): Job = viewModelScope.launch {
        // A missing active profile counts as unverified. For example, getActiveProfile() returning
        // null gives false and so NOT_VALIDATED.
        val isVerified = isMobilePhoneVerified()
        if (isVerified) {
            phoneState = PhoneNumberValidationState.VALIDATED
        } else if (!isVerified) {
            phoneState = PhoneNumberValidationState.NOT_VALIDATED
        }
    }

    /**
     * displayPageAnalytic method sends analytic for the page displayed.
     * @param pageName
     * Source Page of displaying the two factor modal
     */
    fun displayPageAnalytic(pageName: AnalyticsPageName): Job =
        viewModelScope.launch(Dispatchers.IO) {
            paymentAnalyticsWrapper.sendAnalyticForTwoFactorModalDisplay(pageName = pageName)
        }

    /**
     * sendNavigationAnalytic sends analytic while navigating.
     * @param pageName
     * Source Page of displaying the two factor modal
     * @param usageContext
     * The context in which the tracked event has occurred
     */
    fun sendNavigationAnalytic(pageName: AnalyticsPageName, usageContext: UsageContext): Job =
        viewModelScope.launch(Dispatchers.IO) {
            paymentAnalyticsWrapper.sendAnalyticForTwoFactorModalNavigation(pageName = pageName,
                usageContext = usageContext)
        }
}
