package com.taltelin.mobile.home.weeklyitems

import android.content.Context
import com.taltelin.mobile.components.mvp.AbstractPresenter

/**
 * The contract between the view and presenter
 */
interface WeeklyItemsContract {

    /**
     * The contract for the view.
     */
    interface View {
        /**
         * Hide the view from the end user.
         */
        fun hideView()

        /**
         * Show the populated state of the view.
         */
        fun showPopulatedState()

        /**
         * Show the empty state of the view.
         */
        fun showEmptyState()

        /**
         * Add items to the cart
         */
        fun addToCart()

        /**
         * Navigate to weekly collection
         */
        fun navigateToWeeklyCollection()
    }

    /**
     * The contract for the presenter.
     */
    abstract class Presenter : AbstractPresenter<View>() {
        /**
         * Check the state of the view
         */
        abstract fun checkViewState()

        /**
         * Function called to add items to the cart
         */
        abstract fun onAddToCart()

        /**
         * Function when build collection pressed
         */
        abstract fun onBuildCollection(context: Context)

        /**
         * Function to navigate to manage my collection
         */
        abstract fun onManageCollection()
    }
}
