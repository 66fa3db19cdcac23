/*
 * Defines how a web-page-based add or edit card screen and its presenter talk to each other. The
 * presenter is initialized with the card id and whether the screen was opened from payment. It
 * then reacts to page loads, redirects, web errors and back navigation by telling the view what to
 * do.
 */
package com.taltelin.mobile.checkout.cards

import com.taltelin.mobile.components.mvp.AbstractPresenter

interface AddEditCardContract {
    interface View {
        fun loadPage(url: String)
        fun signInToWebView(authJs: String)
        fun showWebView()
        fun showLoading()
        fun showErrorNavigateBack()
        /**
         * Both exits may return a null card id.
         */
        fun navigateBackToSelectCard(cardId: String?)
        fun navigateBackFinishActivity(cardId: String?)
    }

    abstract class Presenter : AbstractPresenter<View>() {
        abstract fun initialize(editCardId: String, launchedFromPayment: Boolean)
        abstract fun onPageLoaded(url: String?)
        abstract fun onRedirect(url: String?): Boolean
        abstract fun onWebViewError()
        abstract fun onNavigateBack()
        abstract val addOrEditCardUrl: String
    }
}
