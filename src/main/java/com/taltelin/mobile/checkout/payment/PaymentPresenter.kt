/*
 * Runs the payment step of checkout. When the view attaches, the presenter registers with the
 * checkout Flow and blocks proceeding. It then loads the payment summary, decides whether Google
 * Pay is offered, picks either a remembered payment method or the saved card, and fills the order
 * summary from the ClickListCheckout. The shared checkout object carries the selected card id, tip
 * and card URLs, which are written here and passed to the summary and card loaders. The fields
 * defaultCard, paymentInfo and showGooglePay hold the latest card, summary and Google Pay
 * readiness that onProceed, onGooglePayButtonPressed and getPaymentMethodToDisplay read.
 */
package com.taltelin.mobile.checkout.payment

import android.support.annotation.DrawableRes
import android.telephony.PhoneNumberUtils
import com.google.android.gms.wallet.PaymentsClient
import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.Loading
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.utils.HomePageUtil
import com.taltelin.mobile.checkout.cards.PaymentMethod
import com.taltelin.mobile.checkout.create_order.CreateDraftOrderResponse
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import com.taltelin.mobile.checkout.domain.Flow
import com.taltelin.mobile.checkout.domain.Item
import com.taltelin.mobile.checkout.domain.TipAmountItem
import com.taltelin.mobile.checkout.payment.data.PaymentCard
import com.taltelin.mobile.checkout.service.exceptions.NotFoundException
import com.taltelin.mobile.checkout.service.exceptions.RetryException
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.store.utils.ShoppingContextUtils
import com.taltelin.mobile.util.app.AccessibilityUtil
import java.util.Locale
import javax.inject.Inject

/**
 * The presenter for the payment step of checkout.
 * Provides information for the view on what information should be presented to the user.
 */
class PaymentPresenter @Inject constructor(
    private val paymentCards: PaymentCards,
    private val paymentSummaries: PaymentSummaries,
    private val checkout: ClickListCheckout,
    private val flow: Flow,
    private val customerProfileProvider: CustomerProfileProvider,
    private val paymentAnalyticsWrapper: PaymentAnalyticsWrapper,
    private val banner: TaltelinBanner,
    private val taltelinPreferencesManager: TaltelinPreferencesManager,
    private val configuration: ConfigurationComponent,
    private val googlePaymentsProvider: GooglePaymentsProvider
) : PaymentContract.Presenter(), Flow.GooglePayButtonListener, Flow.ProceedListener {
    /**
     * Caps the extra card requests made after a RetryException and is compared against
     * numberOfRetries in getCardForId.
     */
    private val maxRetries = 1
    private var numberOfRetries = 0
    /**
     * Card that onProceed checks for a billing address and expiry. It is null when another payment
     * method was chosen or no card has loaded yet, and then onProceed advances without any card
     * checks.
     */
    private var defaultCard: PaymentCard? = null
    private var paymentInfo: PaymentInfo? = null
    /**
     * Written only by isReadyToPay, so it stays false when the Google Pay toggle is off. In that
     * case isMethodReadyToUse rejects a remembered Google Pay choice and the saved card is loaded
     * instead.
     */
    private var showGooglePay = false
    /**
     * Assigned on every attach, before the availability check that needs it, and read when the
     * Google Pay sheet is launched.
     */
    private lateinit var paymentsClient: PaymentsClient

    @Suppress("ComplexMethod")
    override fun onViewAttached() {
        // Registration lets the Flow call onProceed and onGooglePayButtonPressed; onViewDetached
        // removes the proceed listener again.
        flow.addProceedListener(this)
        flow.setGooglePayButtonListener(this)
        // Proceeding stays blocked until onCardSelected, onOtherPaymentSelected,
        // getPaymentMethodToDisplay or a card load with a default card enables it.
        flow.setAllowProceedToNextStep(false)

        paymentSummaries.getFor(checkout) {
            when (it) {
                is Loading -> getView()?.showPaymentSummaryLoading()
                is Error -> getView()?.showErrorDialog()
                is Content -> {
                    // Keeping the latest summary lets onGooglePayButtonPressed build its request
                    // from the total; until a Content result arrives, pressing the button does
                    // nothing. Later reloads through getPaymentSummaries also update this value.
                    paymentInfo = it.data
                    getView()?.showPaymentSummary(it.data)
                }
            }
        }

        paymentsClient = googlePaymentsProvider.providePaymentsClient()
        // With the Google Pay toggle on, choosing the method waits for the asynchronous
        // isReadyToPay callback, which then calls getPaymentMethodToDisplay. With the toggle off,
        // the choice is made right away with showGooglePay still false.
        if (configuration.isFeatureToggleEnabled(FeatureSet.FeatureToggle.FEATURE_TOGGLE_GOOGLE_PAY)) {
            googlePaymentsProvider.isGooglePayAvailable(paymentsClient, ::isReadyToPay)
        } else {
            getPaymentMethodToDisplay()
        }

        // The order summary is filled synchronously from checkout data and does not wait for the
        // summary or card loads started above.
        setupOrderSummaryView()
    }

    override fun onViewDetached() {
        flow.removeProceedListener(this)
    }

    /**
     * Fragment asks presenter to navigate to "add card" flow.
     */
    override fun onAddCard() {
        // The step name and page name are fixed strings passed with the add-card navigation event.
        paymentAnalyticsWrapper.sendAnalyticsForNavigateAddCard(
            "checkout step 3",
            "app:checkout:clicklist:review"
        )
        getView()?.navigateToCardManagement()
    }

    /**
     * Fragment asks presenter to select the card that was just added.
     */
    override fun onCardAdded(cardId: String) {
        // The stored id is what getCardForId requests, so the card loaded next reflects the new
        // card.
        checkout.selectedCardId = cardId
        getCardForId()
    }

    /**
     * Fragment asks presenter to select the card that was just edited.
     */
    override fun onExpiredCardUpdated(cardId: String) {
        // Same path as onCardAdded: the edited card's id is stored first, so the reload fetches
        // that card.
        checkout.selectedCardId = cardId
        getCardForId()
    }

    /**
     * Fragment tells presenter that the proceed button is disabled because of things such as
     * an expired card or missing billing address and user wants to choose a different saved card.
     */
    override fun onSelectNewCard() {
        navigateToCardSelection()
    }

    override fun onDialogSelectNewCard(origin: String) {
        // Only the analytics call differs from onSelectNewCard; origin is not used here.
        paymentAnalyticsWrapper.sendAnalyticsForDialogSelectNewCard()

        navigateToCardSelection()
    }

    override fun onDialogSelectEditCard(origin: String, cardId: String) {
        paymentAnalyticsWrapper.sendAnalyticsForDialogEditCard(origin)

        requireView().navigateToEditCard(cardId)
    }

    override fun onCardSelected(paymentCard: PaymentCard) {
        defaultCard = paymentCard
        checkout.selectedCardId = paymentCard.id
        // Choosing a card enables proceeding even if the card is expired or has no billing
        // address. onProceed then shows a resolution dialog instead of advancing, and the hint
        // flag is true exactly when the billing address is missing.
        flow.setAllowProceedToNextStep(true)
        val showAddCardHint = paymentCard.billingAddress == null
        requireView().showSelectedCard(paymentCard, paymentCard.isExpired, showAddCardHint)
    }

    override fun onOtherPaymentSelected(paymentMethod: PaymentMethod) {
        // Clearing the card makes onProceed go straight to the next step for this method.
        defaultCard = null
        flow.setAllowProceedToNextStep(true)
        requireView().showSelectedOtherPaymentMethod(paymentMethod)
    }

    /**
     * Fragment tells presenter that proceed button was pressed.
     */
    override fun onProceed() {
        // The billing address is checked before expiry, so an expired card that also lacks a
        // billing address gets the billing address dialog. With no card at all, the flow moves on.
        defaultCard?.let { card ->
            when {
                card.billingAddress == null -> requireView()
                    .showBillingAddressRequiredResolutionDialog(
                        card.id, card.maskedCardNumber, card.extendedDetails.name
                    )
                card.isExpired -> requireView()
                    .showExpiredCardResolutionDialog(
                        card.id, card.maskedCardNumber, card.extendedDetails.name
                    )
                else -> flow.nextStep()
            }
        } ?: run {
            flow.nextStep()
        }
    }

    override fun onGooglePayButtonPressed() {
        // Does nothing until a Content summary has arrived. The request total comes from the
        // latest summary, so tip changes that reload the summary also change the amount requested.
        paymentInfo?.let {
            requireView().launchGooglePaySheet(
                paymentsClient,
                googlePaymentsProvider
                    .buildGooglePaymentDataRequest(it.total)
            )
        }
    }

    /**
     * Presenter tells the fragment to show disclaimer about price changes.
     */
    override fun onViewPriceDisclaimer() {
        getViewOrThrow().showPriceDisclaimer()
    }

    /**
     * Fragment tells presenter to attempt to resolve problem with the card.
     */
    override fun onResolveProblem() {
        // If user is no longer viewing the screen, do nothing.
        getView()?.apply {
            showAddCardOrGooglePay()
        }
    }

    /**
     * Fragment tells presenter user wants to check validity of a card.
     */
    override fun onCheckCardValidity() {
        getCardForId()
    }

    /**
     * Fragment tells presenter user wants to dial customer service.
     */
    override fun onDialCustomerService() {
        getView()?.apply {
            // The support number comes from the banner, the same source used for the not-found
            // error dialog in getCardForId.
            val phoneNumber = banner.supportPhone
            dialCustomerService(phoneNumber)
        }
    }

    /**
     * Provides access to the last set tip amount.
     */
    override val currentTip: TipAmountItem?
        get() = checkout.tipAmount

    /**
     * Provides access to order gratuity.
     */
    override val gratuity: CreateDraftOrderResponse.Gratuity?
        get() = checkout.gratuity

    /**
     * Provides access to whether this is a delivery order.
     */
    override val isDelivery: Boolean
        get() = checkout.isDelivery

    /**
     * Provides access to whether the current order is an Instacart order.
     */
    override fun isInstacartOrder(): Boolean {
        return checkout.isInstacartOrder
    }

    override fun viewItemsClicked() {
        getView()?.showItemReview()
    }

    /**
     * Clears the tip unless this is an Instacart delivery order, then reloads the payment summary.
     */
    override fun onUpdatePaymentSummary() {
        // The tip is cleared for every order except an Instacart delivery. For example, an
        // Instacart pickup or a non-Instacart delivery loses its tip, while an Instacart delivery
        // keeps it.
        if (!checkout.isInstacartOrder || !checkout.isDelivery) {
            checkout.tipAmount = null
        }
        getPaymentSummaries()
    }

    /**
     * Stores the new tip, shows it and reloads the payment summary.
     */
    override fun onTipUpdated(tip: TipAmountItem) {
        // The tip is stored before the reload so that the summary request, which receives the
        // checkout object, sees the new value.
        checkout.tipAmount = tip
        getView()?.showTipAmountUpdate(tip)
        getPaymentSummaries()
    }

    /**
     * Update the amount for the tip and order totals
     */
    private fun getPaymentSummaries() {
        // Handles results the same way as the initial load in onViewAttached, including replacing
        // paymentInfo with each new Content.
        paymentSummaries.getFor(checkout) {
            when (it) {
                is Loading -> getView()?.showPaymentSummaryLoading()
                is Error -> getView()?.showErrorDialog()
                is Content -> {
                    paymentInfo = it.data
                    getView()?.showPaymentSummary(it.data)
                }
            }
        }
    }

    private fun getPaymentMethodToDisplay() {
        // Reads the remembered method key, and fromValue can yield null. A method is shown only if
        // its feature toggle or bootstrap feature is on and it is ready to use. For example, a
        // stored Google Pay choice with showGooglePay false falls back to getCardForId.
        taltelinPreferencesManager.getString("LAST_PAYMENT_METHOD")
            .let { PaymentMethod.fromValue(it) }
            .let {
                if (it != null && isMethodToggleEnabled(it.key) && isMethodReadyToUse(it)) {
                    getView()?.showSelectedOtherPaymentMethod(it)
                    flow.setAllowProceedToNextStep(true)
                } else {
                    getCardForId()
                }
            }
    }

    @DrawableRes
    private fun getFulfillmentIconToDisplay(): Int {
        return if (checkout.isDelivery) {
            R.drawable.kds_icons_delivery
        } else {
            R.drawable.kds_icons_pickup
        }
    }

    /**
     * Delivery always yields the formatted delivery address, while pickup can yield null when the
     * shopping context does not qualify.
     */
    private fun getFulfillmentTextToDisplay(): String? {
        return if (checkout.isDelivery) {
            getDeliveryAddress()
        } else {
            getStoreAddress()
        }
    }

    @SuppressWarnings("ReturnCount")
    private fun getAccessibilityAddressString(): String? {
        // The %s placeholders are left in the string for the view to fill. Delivery always returns
        // an address; pickup returns one only for a valid ElveTro shopping context, and null
        // otherwise.
        return if (checkout.isDelivery) {
            "%s ${checkout.address.getAccessibilityFormattedAddress(false)}"
        } else if (ShoppingContextUtils.isValid(checkout.shoppingContext)) {
            if (checkout.shoppingContext.shipmentType == "ElveTro") {
                with(checkout.shoppingContext.location.destination.store) {
                    // Puts a space after every digit of the street address for the screen reader
                    val formatStreetAddress =
                        address.streetAddress.replace("[0-9]{1}".toRegex(), "$0 ")
                    val accessibilityAddress =
                        "%s $vanityName, %s, $formatStreetAddress, ${address.city}, ${address.state}, ${AccessibilityUtil.formatNumber(
                            address.postalCode
                        )}"
                    return accessibilityAddress
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun getDeliveryAddress(): String {
        return checkout.address.formatAddressNoStreetTwo()
    }

    @SuppressWarnings("ReturnCount")
    private fun getStoreAddress(): String? {
        // Returns null unless the shopping context is valid and has the "ElveTro" shipment type,
        // matching the pickup branch of getAccessibilityAddressString.
        if (ShoppingContextUtils.isValid(checkout.shoppingContext)
        ) {
            if (checkout.shoppingContext.shipmentType == "ElveTro") {
                with(checkout.shoppingContext.location.destination.store) {
                    // Builds three lines: store name, street, then "city, state postal code".
                    return "$vanityName\n${address.streetAddress}\n${address.city}, ${address.state} ${address.postalCode}"
                }
            } else {
                return null
            }
        } else {
            return null
        }
    }

    @SuppressWarnings("ReturnCount")
    private fun getTimeSlotToDisplay(): String? {
        // Returns null when there is no pickup date, or when neither a begin time nor an immediate
        // hour is set. For example, a date with an empty begin time but an immediate hour is still
        // formatted. The date assertion relies on the first check having returned for a null or
        // empty date.
        val timeSlot = checkout.orderRequest?.order?.timeSlot
        if (timeSlot == null || timeSlot.pickupDate.isNullOrEmpty()
        ) {
            return null
        } else if (timeSlot.pickupBeginTime.isNullOrEmpty() && timeSlot.immediateHour == null) {
            return null
        } else {
            return (timeSlot.pickupDate).let { date ->
                HomePageUtil.formatTimeForOrderSummary(
                    date = date!!,
                    immediateHour = timeSlot.immediateHour,
                    startHour = timeSlot.pickupBeginTime,
                    stopHour = timeSlot.pickupEndTime
                )
            }
        }
    }

    @SuppressWarnings("ReturnCount")
    private fun getContactInfoToDisplay(): String? {
        val contactInfo = checkout.orderRequest?.order?.contactInfo
        // Name on the first line and the phone formatted for the US region on the second. orEmpty
        // turns a null formatting result into an empty string.
        return if (contactInfo != null) {
            "${contactInfo.firstName} ${contactInfo.lastName}\n${PhoneNumberUtils.formatNumber(
                contactInfo.phoneNumber,
                Locale.US.country
            ).orEmpty()}"
        } else {
            null
        }
    }

    @SuppressWarnings("ReturnCount")
    private fun getAccessibilityContactInfo(): String? {
        val contactInfo = checkout.orderRequest?.order?.contactInfo
        return if (contactInfo != null) {
            // The two %s placeholders are left for the view, in front of the name and in front of
            // the phone number.
            val phoneNumber =
                PhoneNumberUtils.formatNumber(contactInfo.phoneNumber, Locale.US.country)
            val accessibilityContactInfo =
                "%s ${checkout.orderRequest?.order?.contactInfo?.firstName} ${checkout.orderRequest?.order?.contactInfo?.lastName} %s $phoneNumber"
            accessibilityContactInfo
        } else {
            null
        }
    }

    private fun getItemsInfoToDisplay(): String? {
        // Adds up item quantities across the order, for example quantities 2 and 3 give "5". Null
        // items give null and an empty list gives "0".
        return getItemsQuantity(checkout.orderRequest?.order?.items)
    }

    private fun setupOrderSummaryView() {
        // Each value is computed from checkout at call time, and nothing is shown if no view is
        // attached.
        getView()?.apply {
            showFulfillmentIcon(getFulfillmentIconToDisplay())
            showFulfillmentInfo(getFulfillmentTextToDisplay(), getAccessibilityAddressString())
            showTimeSlotsInfo(getTimeSlotToDisplay())
            showContactInfo(getContactInfoToDisplay(), getAccessibilityContactInfo())
            showItemsInfo(getItemsInfoToDisplay())
        }
    }

    private fun isMethodToggleEnabled(key: String): Boolean {
        // A method counts as enabled when either the feature toggle named by the key or the
        // bootstrap feature with the same key is on.
        return configuration.isFeatureToggleEnabled(FeatureSet.byName(key)) ||
            configuration.isBootstrapFeatureEnabled(key)
    }

    private fun isMethodReadyToUse(paymentMethod: PaymentMethod): Boolean {
        // The when is an expression with one branch, so it covers every PaymentMethod value.
        // Google Pay is ready only when isReadyToPay has set showGooglePay.
        return when (paymentMethod) {
            PaymentMethod.GOOGLE_PAY -> showGooglePay
        }
    }

    private fun navigateToCardSelection() {
        // Shared by onSelectNewCard and onDialogSelectNewCard, so both send the same
        // select-payment event before navigating.
        paymentAnalyticsWrapper.sendAnalyticsForNavigateSelectCard(
            "select payment",
            "app:checkout:clicklist:select-payment"
        )

        requireView().navigateToCardSelection()
    }

    override fun onPayWithGooglePay() {
        // A completed Google Pay payment moves the checkout on through flow.proceed rather than
        // through onProceed's card checks.
        flow.proceed()
    }

    internal fun isReadyToPay(googlePayEnabled: Boolean) {
        // The show-Google-Pay toggle forces the button on regardless of the availability result;
        // otherwise the reported availability decides. The method choice at the end then sees the
        // final value.
        showGooglePay = if (configuration.isFeatureToggleEnabled(FeatureSet.FeatureToggle.FEATURE_TOGGLE_SHOW_GOOGLE_PAY)) {
            true
        } else {
            googlePayEnabled
        }

        getView()?.enableGooglePay(showGooglePay)

        getPaymentMethodToDisplay()
    }

    private fun getItemsQuantity(items: List<Item>?): String? {
        return items?.sumBy { it.quantity }?.toString()
    }

    private fun getCardForId() {
        // Loads cards for the current profile, asking for the card id currently stored on
        // checkout.
        paymentCards.getCardForProfile(
            profileId = customerProfileProvider.getProfileId(),
            cardId = checkout.selectedCardId
        ) {
            when (it) {
                Loading -> {
                    getView()?.showCardLoading()
                }
                is Content -> {
                    // The add and edit URLs are kept on the shared checkout, and a successful load
                    // resets the retry counter.
                    checkout.addCardUrl = it.data.addUrl
                    checkout.editCardUrl = it.data.editUrl
                    numberOfRetries = 0

                    // A returned default card becomes the selected one, even if its id differs
                    // from the one requested. It is also stored in defaultCard so onProceed checks
                    // it. Without a default card, proceeding is blocked and the user is prompted
                    // to add a card or use Google Pay.
                    it.data.defaultCard?.let { paymentCard ->
                        checkout.selectedCardId = paymentCard.id

                        val billingAddressRequired = paymentCard.billingAddress == null
                        getView()?.showSelectedCard(
                            paymentCard,
                            paymentCard.isExpired,
                            billingAddressRequired
                        )

                        flow.setAllowProceedToNextStep(true)
                        defaultCard = paymentCard
                    } ?: run {
                        flow.setAllowProceedToNextStep(false)
                        getView()?.showAddCardOrGooglePay()
                    }
                }
                is Error -> {
                    when (it.applicationException) {
                        is RetryException -> {
                            // The retry counter is reset by a successful load, so each later
                            // load gets its own retry. With maxRetries = 1, a first retry error
                            // triggers one more request and a second shows the dialog.
                            if (numberOfRetries < maxRetries) {
                                numberOfRetries++
                                getCardForId()
                            } else {
                                getView()?.showErrorDialog()
                            }
                        }
                        is NotFoundException -> {
                            // A missing profile or card gets a dialog offering the banner's
                            // support number; every other error gets the generic dialog.
                            getView()?.showContactCustomerServiceErrorDialog(
                                banner.supportPhone
                            )
                        }
                        else -> {
                            getView()?.showErrorDialog()
                        }
                    }
                }
            }
        }
    }
}
