/*
 * Decides which enrollment step the payment screens should show and publishes it as a one-shot
 * Event on permissionCheckState. checkState runs the feature, sign-in and new-user checks on
 * Dispatchers.IO and writes the result through the private taltelinPayEnrollmentState property,
 * which is the only writer of that LiveData.
 */
package com.taltelin.mobile.krogerpay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.krogerpay.TaltelinPayUser
import com.taltelin.mobile.krogerpay.data.TaltelinPayEnrollmentStateCheck
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.util.Event

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * TaltelinPayViewModel used to handle the different states of taltelin pay.
 */
class TaltelinPayViewModel @Inject constructor(
    private val configurationComponent: ConfigurationComponent,
    private val taltelinPayUser: TaltelinPayUser,
    private val userManager: TaltelinUserManagerComponent,
    private val analyticsWrapper: PaymentAnalyticsWrapper
) : ViewModel() {

    private val _permissionCheckState: MutableLiveData<Event<TaltelinPayEnrollmentStateCheck>> = MutableLiveData()
    val permissionCheckState: LiveData<Event<TaltelinPayEnrollmentStateCheck>>
        get() = _permissionCheckState

    /** Whether screenshots are allowed for testing of Taltelin Pay. */
    val allowScreenShotsForTesting = configurationComponent.isFeatureToggleEnabled(
        FeatureSet.FeatureToggle.FEATURE_TOGGLE_KP_ALLOW_SCREENSHOTS
    )

    /**
     * Reads the current state through Event.get(). Writes wrap the value in a new Event, and a
     * null assignment is ignored, so observers never receive an empty event.
     */
    private var taltelinPayEnrollmentState: TaltelinPayEnrollmentStateCheck?
        get() = _permissionCheckState.value?.get()
        set(taltelinPayState) {
            taltelinPayState?.let {
                // postValue is needed instead of setValue because checkState assigns from a
                // Dispatchers.IO thread, and LiveData allows setValue only on the main thread.
                _permissionCheckState.postValue(Event(taltelinPayState))
            }
        }

    /**
     * Set the proper state of TaltelinPay fragments.
     */
    fun checkState(): Job = viewModelScope.launch(Dispatchers.IO) {
        // The checks run in priority order. A disabled TALTELIN_PAY bootstrap feature gives EXIT
        // even for a signed-in user, and sign-in is checked before the new-user flag. For example,
        // enabled plus authenticated plus isNewUser true gives PROCESS_ONBOARD, and any other
        // passing case gives PIN_ENTRY.
        taltelinPayEnrollmentState = if (!configurationComponent.isBootstrapFeatureEnabled(
                BootstrapFeatureWrapper.BootstrapFeature.TALTELIN_PAY
            )
        ) TaltelinPayEnrollmentStateCheck.EXIT
        else if (!userManager.isAuthenticated()) TaltelinPayEnrollmentStateCheck.REQUIRE_SIGN_IN
        else if (taltelinPayUser.isNewUser()) TaltelinPayEnrollmentStateCheck.PROCESS_ONBOARD
        else TaltelinPayEnrollmentStateCheck.PIN_ENTRY
    }

    /**
     * Sends the Taltelin Pay shortcut analytic when requested.
     * @param shouldFireAnalytics whether the shortcut analytic should be sent
     */
    fun fireShortcutStartNavigate(shouldFireAnalytics: Boolean) {
        if (shouldFireAnalytics) {
            analyticsWrapper.sendAnalyticsForTaltelinPayShortcut()
        }
    }
}
