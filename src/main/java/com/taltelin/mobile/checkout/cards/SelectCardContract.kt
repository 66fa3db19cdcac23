/*
 * Defines the presenter and view pair for a payment-card picker. The view forwards user actions to
 * the presenter: select, edit, add or delete a card, pick another payment method, go back, and
 * dismiss error dialogs. The presenter answers through view methods that show cards or dialogs,
 * navigate, dial support or return a result. Deleting takes two calls: the view's confirmation
 * dialog sends only the card id to onDeleteCardConfirmation.
 */
package com.taltelin.mobile.checkout.cards

import com.taltelin.mobile.checkout.payment.data.PaymentCard
import com.taltelin.mobile.components.mvp.AbstractPresenter

interface SelectCardContract {

    abstract class Presenter : AbstractPresenter<View>() {

        abstract fun onSelectCard(card: PaymentCard)
        abstract fun onDeleteCard(card: PaymentCard)
        abstract fun onDeleteCardConfirmation(cardId: String)

        abstract fun onAddNewCard()
        abstract fun onEditCard(card: PaymentCard)

        /**
         * The fragment calls this on back press, passing the other payment method it was created
         * with, which may be null.
         */
        abstract fun onSelectDefaultCard(paymentMethod: PaymentMethod?)

        abstract fun onAcceptNotAllowedToDoThat()

        /**
         * The view calls this each time it shows cards, so the list is rebuilt on every refresh.
         */
        abstract fun buildPaymentMethodsList(showGooglePay: Boolean): ArrayList<PaymentMethod>

        abstract fun onOtherPaymentMethodSelected(paymentMethod: PaymentMethod)

        abstract fun onDialCustomerService()

        abstract fun onResolveProblem()
    }

    interface View {
        fun showCards(cards: List<SelectablePaymentCard>)
        fun showCardsLoading()
        fun returnCardResult(card: PaymentCard)
        fun returnOtherPaymentResult(paymentMethod: PaymentMethod)
        fun showNotAllowedErrorDialog(title: String?, message: String?)
        fun returnNoResult()
        fun navigateToEditCard(cardId: String)
        fun navigateToAddCard()
        fun showErrorDialog()
        fun dialCustomerService(supportPhone: String?)
        fun showDeleteConfirmationDialog(card: PaymentCard)
        fun showCardDeletedSuccessSnackbar()
        fun showContactCustomerServiceErrorDialog(supportPhone: String?)
    }
}
