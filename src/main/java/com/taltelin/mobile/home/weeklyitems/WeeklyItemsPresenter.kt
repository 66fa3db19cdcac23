/*
 * Turns the fragment's button events into calls back on the view and hides the card for logged-out
 * users. It keeps no state besides the context used for the login check.
 */
package com.taltelin.mobile.home.weeklyitems

import android.content.Context

import com.taltelin.mobile.context.TaltelinComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.user.TaltelinUserManagerComponent

class WeeklyItemsPresenter(val taltelinContext: TaltelinContext) : WeeklyItemsContract.Presenter() {
    
    override fun onViewAttached() {
        checkViewState()
    }
    
    /**
     * This only ever hides the card. Showing it again is left to the fragment's
     * onWeeklyItemsUpdated.
     */
    override fun checkViewState() {
        if (!isUserLoggedIn()) {
            view?.hideView()
        }
    }
    
    /**
     * Build and manage lead to the same navigation.
     */
    override fun onBuildCollection(context: Context) {
        // navigate to weekly collection activity
        requireView().navigateToWeeklyCollection()
    }

    override fun onManageCollection() {
        // navigate to weekly collection activity
        requireView().navigateToWeeklyCollection()
    }

    override fun onAddToCart() {
        // The presenter holds no cart logic and hands the action straight back to the view.
        requireView().addToCart()
    }

    private fun isUserLoggedIn() : Boolean{
        val taltelinUserManager: TaltelinComponent = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
        return (taltelinUserManager as TaltelinUserManagerComponent).isAuthenticated
    }
}
