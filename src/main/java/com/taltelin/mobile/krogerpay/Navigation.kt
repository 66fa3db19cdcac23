package com.taltelin.mobile.krogerpay

import android.arch.lifecycle.MutableLiveData

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.dagger.ActivityScope
import com.taltelin.mobile.user.TaltelinUserManagerComponent

import javax.inject.Inject

/**
 * Entry point router for Taltelin Pay.
 */
@ActivityScope
class Navigation @Inject constructor(
    private val configuration: ConfigurationComponent,
    private val userManager: TaltelinUserManagerComponent,
    private val user: TaltelinPayUser
) {

    private var pinEntryRequired = true
    val nextStep = MutableLiveData<Event<Step?>>()

    /**
     * User can be routed to the appropriate destination.
     */
    fun postNextStep() {
        nextStep.postValue(Event(nextStep()))
    }

    internal fun nextStep(): Step? {

        return when {
            !configuration.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.TALTELIN_PAY) -> Step.EXIT
            !userManager.isAuthenticated -> Step.SIGN_IN
            !user.hasSeenOnBoarding -> Step.INTRODUCTION
            !user.isLoyal -> Step.DEMAND_LOYALTY
            user.needsToSetupPin() -> Step.CREATE_PIN
            !user.isManagingCards && pinEntryRequired -> Step.ENTER_PIN
            else -> null
        }
    }

    /**
     * User has seen on boarding
     */
    fun markOnBoardingSeen() {
        user.hasSeenOnBoarding = true
        postNextStep()
    }

    /**
     * The possible steps in TaltelinPay
     */
    enum class Step {
        /**
         * Shown when the user is not signed in
         */
        SIGN_IN,

        /**
         * Shown when the user hasn't seen the onboarding screens
         */
        INTRODUCTION,

        /**
         * Shown if the user is not loyalty
         */
        DEMAND_LOYALTY,

        /**
         * Shown if the user needs to set up a pin
         */
        CREATE_PIN,

        /**
         * Shown if the user is has payments with a pin to access
         */
        ENTER_PIN,

        /**
         * Shown if the user has access and doesn't need to do anything
         */
        PAYMENT,

        /**
         * Shown when the user is finish with the payment settings
         */
        SETTINGS,

        /**
         * Shown when the user is leaving TaltelinPay
         */
        EXIT
    }
}
