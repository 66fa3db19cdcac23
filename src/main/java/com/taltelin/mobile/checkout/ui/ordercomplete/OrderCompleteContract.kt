/*
 * Defines the MVP contract for the order-complete screen as a Presenter and View pair. The
 * Presenter extends AbstractPresenter bound to View and also implements Flow.ProceedListener, so
 * it receives proceed events alongside its tap handlers. The View exposes four kinds of calls:
 * navigation, error dialogs that also redirect, order summary and detail rendering, and calendar,
 * survey and dialer actions. The View's isInModifyMode flag is read when a presenter attaches, and
 * it decides which concrete flow handles the screen.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete

import android.support.annotation.StringRes
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel
import com.taltelin.mobile.checkout.domain.ContactInformation
import com.taltelin.mobile.checkout.domain.Flow
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.checkout.domain.TipAmountItem
import com.taltelin.mobile.components.mvp.AbstractPresenter

interface OrderCompleteContract {

    /**
     * Concrete presenters must implement every handler here and onProceed from
     * Flow.ProceedListener, and they reach the View through AbstractPresenter.
     */
    abstract class Presenter : AbstractPresenter<View>(), Flow.ProceedListener {
        abstract fun onAddToCalendar()

        abstract fun onWhatsNextPressed()

        abstract fun onWhenYouArrivePressed()

        abstract fun onPaymentPressed()

        abstract fun onFaqsPressed()

        abstract fun onResolveOrderMethodProblem()

        abstract fun onResolvePaymentProblem()

        abstract fun onResolveModifyItemsProblem()

        abstract fun onResolveRetryRelease()

        abstract fun onViewAddress()

        /**
         * This is a property, not a handler, so implementers must be able to supply it whenever it
         * is read.
         */
        abstract val analyticsComponentName: String

        abstract fun onContactInfoPressed()

        abstract fun onClickListFaqsPressed()

        abstract fun onDialCustomerService()

        abstract fun onTakeSurveyTapped()

        abstract fun checkForElvetro()

        abstract fun onRefreshCartProductDetailsComplete(priceChangeCartViewModel: PriceChangeCartViewModel)
    }

    interface View {

        /**
         * Each showErrorNavigateTo method pairs an error with a destination, and its message and
         * title may both be null.
         */
        fun showErrorNavigateToPayment(errorMessage: String?, errorTitle: String?)

        fun navigateToPayment(fulfillmentType: FulfillmentType)

        fun navigateToQuestions()

        fun showErrorNavigateToCart(errorMessage: String?, errorTitle: String?)

        fun showCalendarButton(show: Boolean)

        fun showShipOrder()

        fun showPickUpOrder()

        fun showDeliveryOrder()

        fun showErrorNavigateToModifyItems(errorMessage: String?, errorTitle: String?)

        fun navigateToWhatsNext(fulfillmentType: FulfillmentType)

        fun navigateToWhenYouArrive()

        fun showErrorNavigateToOrderMethod(errorMessage: String?, errorTitle: String?)

        fun dialCustomerService(customerServicePhone: String)

        /**
         * The amounts arrive as preformatted strings, and tip is null when no tip item applies.
         */
        fun showOrderSummary(
            itemCount: Long,
            subtotal: String,
            fee: String,
            total: String,
            tip: TipAmountItem?
        )

        fun showOrderDetails(orderNumber: String, email: String, customerServiceNumber: String)

        fun populatePriceChangeInfo(priceChangeCartViewModel: PriceChangeCartViewModel)

        /**
         * The event time is given as two raw Long values, and isDelivery selects the event's
         * framing for the given address.
         */
        fun addEventToCalendar(isDelivery: Boolean, address: String, startTime: Long, endTime: Long)

        fun showOrderCompletionSurveyRequest()

        fun startOrderCompletionSurveyActivity()

        fun performCancelModification()

        fun refreshCartProductDetails(priceChangeCartViewModel: PriceChangeCartViewModel)

        fun showSuccessMessage(message: String)

        fun showLoading()

        fun showAddress(address : String)

        fun showPickupAddress(address : String)

        fun showPreAuthErrorDialog(message: String, title: String)

        fun showContactCustomerServiceErrorDialog(message: String, title: String)

        fun showPickupTime(time : String)

        fun showPriceDialog()

        /**
         * contactInformation may be null, while the store, order and pickup date and time values
         * are passed as plain strings.
         */
        fun handleElvetroArriveTrip(contactInformation: ContactInformation?, storeId: String,
                                     orderId: String, pickupDate: String, pickupStartTime: String, pickupEndTime: String)

        fun showCompletionHeader(@StringRes headerText: Int)

        fun hideWhenYouArrive()

        /**
         * OrderCompletePresenter reads this flag once in onViewAttached to choose between the
         * modification flow and the checkout flow.
         */
        val isInModifyMode : Boolean
    }
}
