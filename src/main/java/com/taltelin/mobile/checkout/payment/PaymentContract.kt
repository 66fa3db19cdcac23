package com.taltelin.mobile.checkout.payment

import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.taltelin.mobile.checkout.cards.PaymentMethod
import com.taltelin.mobile.checkout.create_order.CreateDraftOrderResponse
import com.taltelin.mobile.checkout.domain.TipAmountItem
import com.taltelin.mobile.checkout.payment.data.PaymentCard
import com.taltelin.mobile.components.mvp.AbstractPresenter

/**
 * Contract for the payment summary page during a C&C checkout.
 */
interface PaymentContract {

    /**
     * Contract for view to be implemented in views.
     */
    interface View {

        /**
         * Navigate to the card management page.
         */
        fun navigateToCardManagement()

        /**
         * Navigate to the card selection page.
         */
        fun navigateToCardSelection()

        /**
         * Show the user's selected card.
         */
        fun showSelectedCard(
            card: PaymentCard,
            isExpired: Boolean,
            isBillingAddressRequired: Boolean,
        )

        /**
         * Show the user's selected other payment method.
         */
        fun showSelectedOtherPaymentMethod(paymentMethod: PaymentMethod)

        /**
         * Show that a card is loading for the first time.
         */
        fun showCardLoading()

        /**
         * Show error dialog.
         */
        fun showErrorDialog()

        /**
         * Navigate to the edit card screen for the given card.
         *
         * @param cardId The ID of the card to edit.
         */
        fun navigateToEditCard(cardId: String)

        /**
         * Show the meal kit order's items.
         * This text will be dynamic as it will be a count of the meal kit's items.
         *
         * @param info The text to show as the meal kit order's items.
         */
        fun showItemsInfo(info: String?)

        /**
         * Show time slots of the meal kit order. It includes a start time and an end time
         * for either a pickup or delivery time slot.
         *
         * @param info The text to show as the C&C order's fulfillment details.
         */
        fun showTimeSlotsInfo(info: String?)

        /**
         * Show the logistics fulfillment for the meal kit.
         *
         * @param info The text to show for the delivery instructions.
         * @param accessibilityInfo The text to show as the accessibility content description.
         */
        fun showFulfillmentInfo(info: String?, accessibilityInfo: String?)

        /**
         * Show the delivery or pickup icon for the order.
         *
         * @param drawRes Delivery or pickup drawable resource ID.
         */
        fun showFulfillmentIcon(drawRes: Int)

        /**
         * Show the contact name and phone.
         *
         * @param info The text to show for the contact name and phone.
         * @param accessibilityInfo The text to show as the accessibility content description.
         */
        fun showContactInfo(info: String?, accessibilityInfo: String?)

        /**
         * Contains the users payment information.
         *
         * @param paymentInfo Payment info of the user.
         */
        fun showPaymentSummary(paymentInfo: PaymentInfo)

        /**
         * Shows the price disclaimer.
         */
        fun showPriceDisclaimer()

        /**
         * Shows the tip amount update.
         *
         * @param tip the amount to show as the updated tip amount.
         */
        fun showTipAmountUpdate(tip: TipAmountItem)

        /**
         * Shows the device's google pay sheet to collect payment details.
         *
         * @param paymentsClient The PaymentsClient for the device to use to get payment details.
         * @param googlePayRequest The payment request to authorize and complete google pay.
         */
        fun launchGooglePaySheet(
            paymentsClient: PaymentsClient?,
            googlePayRequest: PaymentDataRequest?
        )

        /**
         * Show payment summary loading.
         */
        fun showPaymentSummaryLoading()

        /**
         * Triggers the view to dial customer service.
         */
        fun dialCustomerService(supportPhone: String)

        /**
         * Triggers the view to show the contact customer service dialog.
         */
        fun showContactCustomerServiceErrorDialog(supportPhone: String)

        /**
         * Triggers the view to navigate back to itemized review.
         */
        fun showItemReview()

        /**
         * Triggers the view to launch the card/google pay bottom sheet.
         */
        fun showAddCardOrGooglePay()

        /**
         * Triggers the view to launch the card expired dialog and provides a callback destination.
         *
         * @param cardId Card id to resolve.
         * @param cardNumber The last four of the card to resolve.
         * @param cardDescription The description of the card to resolve.
         */
        fun showExpiredCardResolutionDialog(cardId: String, cardNumber: String, cardDescription: String)

        /**
         * Triggers the view to launch the card billing address mismatch dialog
         * and provides a callback destination.
         *
         * @param cardId Card id to resolve.
         * @param cardNumber The last four of the card to resolve.
         * @param cardDescription The description of the card to resolve.
         */
        fun showBillingAddressRequiredResolutionDialog(cardId: String, cardNumber: String, cardDescription: String)

        /**
         * Enables/disables google pay.
         */
        fun enableGooglePay(enable: Boolean)
    }

    /**
     * Contract for presenter to be implemented in presenters.
     */
    @Suppress("AbstractClassCanBeInterface")
    abstract class Presenter : AbstractPresenter<View>() {

        /**
         * Implementations decide whether the order is delivery or pickup. The view shows the
         * fulfillment icon and text to match.
         */
        abstract val isDelivery: Boolean

        /**
         * Null when no tip has been chosen yet. onTipUpdated supplies the new value, and the view
         * is told through showTipAmountUpdate.
         */
        abstract val currentTip: TipAmountItem?

        abstract val gratuity: CreateDraftOrderResponse.Gratuity?

        /**
         * Tells the presenter to resolve an encountered problem on the payment summary.
         */
        abstract fun onResolveProblem()

        /**
         * Tells the presenter to navigate to the card selection screen.
         */
        abstract fun onSelectNewCard()

        /**
         * Tells the presenter to update the order on the backend.
         */
        abstract fun onUpdatePaymentSummary()

        /**
         * Tells the presenter when the card is added.
         *
         * @param cardId The id of the card that was added.
         */
        abstract fun onCardAdded(cardId: String)

        /**
         * Tells the presenter when the user selected a card.
         *
         * @param paymentCard the card that was selected.
         */
        abstract fun onCardSelected(paymentCard: PaymentCard)

        /**
         * Tells the presenter to navigate to the edit card screen.
         *
         * @param origin The screen where this is called from.
         * @param cardId The id of the card to edit.
         */
        abstract fun onDialogSelectEditCard(origin: String, cardId: String)

        /**
         * Tells the presenter to navigate to the card selection screen.
         *
         * @param origin The screen where this is called from.
         */
        abstract fun onDialogSelectNewCard(origin: String)

        /**
         * Tells the presenter when the expired card has been updated.
         *
         * @param cardId the card id of the expired card that was updated.
         */
        abstract fun onExpiredCardUpdated(cardId: String)

        /**
         * Tells the presenter when the user chose another payment method.
         *
         * @param paymentMethod the other payment method that was chosen.
         */
        abstract fun onOtherPaymentSelected(paymentMethod: PaymentMethod)

        /**
         * Tells the presenter when the tip amount was updated.
         *
         * @param tip the tip amount that was updated.
         */
        abstract fun onTipUpdated(tip: TipAmountItem)

        /**
         * Tells the presenter to view the disclaimer regarding item prices.
         */
        abstract fun onViewPriceDisclaimer()

        /**
         * Tells the presenter to show the modal with an attempt to pay with google pay.
         */
        abstract fun onPayWithGooglePay()

        /**
         * Tells the presenter that the user wants to contact customer service.
         */
        abstract fun onDialCustomerService()

        /**
         * Tells the presenter to check whether the selected card is valid.
         */
        abstract fun onCheckCardValidity()

        /**
         * Tells the presenter the user wants to view all of their checked out items in detail.
         */
        abstract fun viewItemsClicked()

        /**
         * On Add Card Clicked
         */
        abstract fun onAddCard()

        /**
         * Tells the presenter to check if it's an instacart order to differentiate response
         * of the Payment Summary.
         */
        abstract fun isInstacartOrder(): Boolean
    }
}
