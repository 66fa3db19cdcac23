/*
 * Observes Navigation.nextStep while a view is attached and turns each unhandled step into one
 * navigation call on the view. Attaching also asks Navigation to post a fresh step. A null step
 * sends a card-managing user to payment once, and anyone else to pin entry.
 */
package com.taltelin.mobile.krogerpay

import android.arch.lifecycle.Observer

import javax.inject.Inject

/**
 * Entry point router for the TaltelinPay Pay flow
 */
class TaltelinPayPresenter @Inject constructor(
    val taltelinPayUser: TaltelinPayUser,
    private val navigation: Navigation
) :
        TaltelinPayContract.Presenter(),
        Observer<Event<Navigation.Step?>> {

    override fun onViewAttached() {
        // observeForever ignores lifecycles, so onViewDetached must remove this observer.
        navigation.nextStep.observeForever(this)
        navigation.postNextStep()
    }

    override fun onViewDetached() {
        navigation.nextStep.removeObserver(this)
    }

    override fun onChanged(step: Event<Navigation.Step?>?) {

        // An already handled event gives null here and falls through to routeUser.
        val destination = step?.get()

        when (destination) {
            Navigation.Step.SIGN_IN -> viewOrThrow.navigateToSignIn()
            Navigation.Step.EXIT -> viewOrThrow.navigateToHome()
            Navigation.Step.INTRODUCTION -> viewOrThrow.navigateToGetStarted()
            Navigation.Step.DEMAND_LOYALTY -> viewOrThrow.navigateToLoyalty()
            Navigation.Step.CREATE_PIN -> viewOrThrow.navigateToTaltelinPayLogin()
            Navigation.Step.ENTER_PIN -> viewOrThrow.navigateToPinEntry()
            else -> routeUser(viewOrThrow)
        }
    }

    private fun routeUser(it: TaltelinPayContract.View) {
        if (taltelinPayUser.isManagingCards) {
            // Clearing the flag makes the next null step route to pin entry.
            taltelinPayUser.isManagingCards = false
            it.navigateToPayment()
        } else {
            it.navigateToPinEntry()
        }
    }
}
