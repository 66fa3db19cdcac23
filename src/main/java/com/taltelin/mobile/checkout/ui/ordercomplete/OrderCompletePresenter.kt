/*
 * Routes every presenter call to one of two injected delegates, a checkout-complete presenter or a
 * modification-complete presenter. The choice is made in onViewAttached from the view's
 * isInModifyMode flag, and the chosen delegate is then attached to the same view. Because the
 * delegates are wrapped in dagger Lazy, only the selected one is obtained through get(). The
 * presenter field is lateinit, so any forwarded call, or a read of analyticsComponentName, before
 * the view attaches throws UninitializedPropertyAccessException.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete

import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel
import dagger.Lazy
import javax.inject.Inject

class OrderCompletePresenter @Inject constructor(
    private val checkoutPresenter: Lazy<CheckoutCompletePresenter>,
    private val modificationPresenter: Lazy<ModificationCompletePresenter>
) : OrderCompleteContract.Presenter() {

    companion object {
        const val MAX_RETRIES = 1
    }

    /**
     * This field is reassigned on each attach, so reattaching a view whose mode has changed
     * switches the delegate.
     */
    private lateinit var presenter: OrderCompleteContract.Presenter
    private var inModifyMode: Boolean = false

    override fun onViewAttached() {
        inModifyMode = getViewOrThrow().isInModifyMode
        presenter = if (inModifyMode) {
            modificationPresenter.get()
        } else {
            checkoutPresenter.get()
        }

        // The delegate receives the same view instance, so the delegate's view callbacks render on
        // this screen.
        presenter.attachView(getViewOrThrow())
    }

    override fun onViewDetached() {
        // Only the delegate is detached here, so detaching before any attach fails on the
        // uninitialized field.
        presenter.detachView()
    }

    override fun onProceed() {
        presenter.onProceed()
    }

    override fun onWhatsNextPressed() {
        presenter.onWhatsNextPressed()
    }

    override fun onWhenYouArrivePressed() {
        presenter.onWhenYouArrivePressed()
    }

    override fun onPaymentPressed() {
        presenter.onPaymentPressed()
    }

    override fun onFaqsPressed() {
        presenter.onFaqsPressed()
    }

    override fun onAddToCalendar() {
        presenter.onAddToCalendar()
    }

    override fun onViewAddress() {
        presenter.onViewAddress()
    }

    override fun onClickListFaqsPressed() {
        presenter.onClickListFaqsPressed()
    }

    override fun onContactInfoPressed() {
        presenter.onContactInfoPressed()
    }

    override fun onResolveOrderMethodProblem() {
        presenter.onResolveOrderMethodProblem()
    }

    override fun onResolvePaymentProblem() {
        presenter.onResolvePaymentProblem()
    }

    override fun onResolveModifyItemsProblem() {
        presenter.onResolveModifyItemsProblem()
    }

    override fun onResolveRetryRelease() {
        presenter.onResolveRetryRelease()
    }

    /**
     * The value is read through the delegate on every access, so it reflects whichever flow is
     * currently attached.
     */
    override val analyticsComponentName: String
        get() = presenter.analyticsComponentName

    override fun onDialCustomerService() {
        presenter.onDialCustomerService()
    }

    override fun onTakeSurveyTapped() {
        presenter.onTakeSurveyTapped()
    }

    override fun checkForElvetro() {
        presenter.checkForElvetro()
    }

    override fun onRefreshCartProductDetailsComplete(priceChangeCartViewModel: PriceChangeCartViewModel) {
        presenter.onRefreshCartProductDetailsComplete(priceChangeCartViewModel)
    }
}
