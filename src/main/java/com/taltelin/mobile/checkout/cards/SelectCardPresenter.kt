/*
 * Loads the profile's payment cards when the view attaches and shows them with one marked as the
 * default. The marked card is the one whose id matches the checkout's selected card id, or the
 * first card when none matches. Choosing a card or another payment method passes the result back
 * to the view, and choosing a card also writes its id to the checkout. Deleting a card needs a
 * confirmation step and then reloads the list. Card loading and card deletion share one retry
 * counter, so a RetryException from either call gets one automatic second attempt.
 */
package com.taltelin.mobile.checkout.cards

import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.Loading
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper
import com.taltelin.mobile.checkout.payment.PaymentCards
import com.taltelin.mobile.checkout.payment.data.PaymentCard
import com.taltelin.mobile.checkout.service.exceptions.NotAllowedException
import com.taltelin.mobile.checkout.service.exceptions.NotFoundException
import com.taltelin.mobile.checkout.service.exceptions.RetryException
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import javax.inject.Inject

class SelectCardPresenter @Inject constructor(
    private val paymentCards: PaymentCards,
    private val profileProvider: CustomerProfileProvider,
    private val checkout: ClickListCheckout,
    private val taltelinContext: TaltelinContext,
    private val paymentAnalyticsWrapper: PaymentAnalyticsWrapper
) : SelectCardContract.Presenter() {

    /**
     * This is null until a load finds a card. It is also cleared when that card is deleted, and
     * then onSelectDefaultCard returns no result until the next load.
     */
    private var defaultSelectablePaymentCard: SelectablePaymentCard? = null
    private var numberOfRetries = 0
    private val maxRetries = 1
    /**
     * This holds the last list that loaded successfully, so onAcceptNotAllowedToDoThat can show it
     * again after the not-allowed dialog.
     */
    private var availableCards: List<SelectablePaymentCard> = listOf()

    override fun onViewAttached() {
        getCardsForId()
    }

    override fun onSelectCard(card: PaymentCard) {
        // Storing the id on the checkout means the next load marks this card as selected.
        checkout.selectedCardId = card.id
        requireView().returnCardResult(card)
    }

    override fun onOtherPaymentMethodSelected(paymentMethod: PaymentMethod) {
        requireView().returnOtherPaymentResult(paymentMethod)
    }

    /**
     * An explicit payment method wins over the default card. With neither, the view gets no
     * result.
     */
    override fun onSelectDefaultCard(paymentMethod: PaymentMethod?) {
        val selectedCard = defaultSelectablePaymentCard

        when {
            paymentMethod != null -> onOtherPaymentMethodSelected(paymentMethod)
            selectedCard?.card != null -> {
                onSelectCard(selectedCard.card)
            }
            else -> requireView().returnNoResult()
        }
    }

    override fun onEditCard(card: PaymentCard) {
        paymentAnalyticsWrapper.sendAnalyticsForNavigateEditCard(
            "select payment",
            "app:checkout:clicklist:select-payment"
        )
        requireView().navigateToEditCard(card.id)
    }

    override fun onDeleteCard(card: PaymentCard) {
        requireView().showDeleteConfirmationDialog(card)
    }

    override fun onDeleteCardConfirmation(cardId: String) {
        deleteCard(cardId)
    }

    override fun onAddNewCard() {
        paymentAnalyticsWrapper.sendAnalyticsForNavigateAddCard(
            "select payment",
            "app:checkout:clicklist:select-payment"
        )
        requireView().navigateToAddCard()
    }

    override fun onDialCustomerService() {
        requireView().dialCustomerService(taltelinContext.banner.supportPhone)
    }

    override fun onResolveProblem() {
        // Shows an empty card list.
        requireView().showCards(listOf())
    }

    override fun onAcceptNotAllowedToDoThat() {
        requireView().showCards(availableCards)
    }

    override fun buildPaymentMethodsList(showGooglePay: Boolean): ArrayList<PaymentMethod> {
        val paymentMethods = ArrayList<PaymentMethod>()

        if (shouldAddGooglePay(showGooglePay)) {
            paymentMethods.add(PaymentMethod.GOOGLE_PAY)
        }

        return paymentMethods
    }

    /**
     * The GOOGLE_PAY toggle must be on in every case. Given that, the SHOW toggle or the caller's
     * flag is enough. For example, with SHOW off and showGooglePay true, the method is added, but
     * with GOOGLE_PAY off it is never added.
     */
    private fun shouldAddGooglePay(showGooglePay: Boolean) =
        (ConfigurationClient.isFeatureToggleEnabled(
            taltelinContext,
            FeatureSet.FeatureToggle.FEATURE_TOGGLE_SHOW_GOOGLE_PAY
        ) || showGooglePay) &&
            ConfigurationClient.isFeatureToggleEnabled(
                taltelinContext,
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_GOOGLE_PAY
            )

    /**
     * The refresh after a delete passes false, so the current list stays on screen instead of a
     * loading indicator.
     */
    private fun getCardsForId(showLoading: Boolean = true) {
        paymentCards.getCardsForProfile(profileProvider.profileId, checkout.selectedCardId) { lce ->
            when (lce) {
                Loading -> if (showLoading) {
                    view?.showCardsLoading()
                }
                is Content -> {
                    val data: List<PaymentCard> = lce.data.cards
                    // The add and edit URLs from the response are kept on the checkout.
                    checkout.addCardUrl = lce.data.addUrl
                    checkout.editCardUrl = lce.data.editUrl
                    // The comparison ignores case, so a card id "ab12" matches a selected id
                    // "AB12".
                    val paymentCards = data.map { SelectablePaymentCard(it.id.equals(checkout.selectedCardId, ignoreCase = true), it) }
                    defaultSelectablePaymentCard = paymentCards.find { it.isSelected }

                    // If no default card and list of cards is not empty, set the first card as default card.
                    if (defaultSelectablePaymentCard == null && !paymentCards.isNullOrEmpty()) {
                        defaultSelectablePaymentCard = paymentCards[0]
                        // Writing the id back keeps the checkout consistent with the card shown as
                        // default.
                        checkout.selectedCardId = defaultSelectablePaymentCard?.card?.id
                    }
                    availableCards = paymentCards
                    // A successful load resets the counter that deletion also uses.
                    numberOfRetries = 0
                    view?.showCards(paymentCards)
                }
                is Error -> {
                    when (val applicationException = lce.applicationException) {
                        is RetryException -> {
                            // With maxRetries at 1, the first RetryException finds 0 < 1, so it
                            // sets the count to 1 and reloads. A second one finds 1 < 1 false, so
                            // it resets the count and shows the error dialog.
                            if (numberOfRetries < maxRetries) {
                                numberOfRetries++
                                getCardsForId()
                            } else {
                                numberOfRetries = 0
                                view?.showErrorDialog()
                            }
                        }
                        is NotFoundException -> view?.showContactCustomerServiceErrorDialog(taltelinContext.banner.supportPhone)
                        else -> view?.showErrorDialog()
                    }
                }
            }
        }
    }

    private fun deleteCard(cardId: String) {
        paymentCards.deleteCard(profileProvider.profileId, cardId) { lce ->
            when (lce) {
                // The list stays as it is while the card is deleted; the result refreshes it.
                is Loading -> Unit
                is Content -> {
                    // When the deleted card was the default, both the default and the checkout
                    // selection are cleared. The reload then marks the first remaining card as the
                    // default.
                    if (cardId == defaultSelectablePaymentCard?.card?.id) {
                        defaultSelectablePaymentCard = null
                        checkout.selectedCardId = null
                    }
                    numberOfRetries = 0
                    view?.showCardDeletedSuccessSnackbar()
                    // The reload runs after the success snackbar and shows no loading indicator.
                    getCardsForId(false)
                }
                is Error -> {
                    when (val applicationException = lce.applicationException) {
                        is RetryException -> {
                            // The retry counter is shared with card loading; a success or a
                            // failure of either call resets it.
                            if (numberOfRetries < maxRetries) {
                                numberOfRetries++
                                deleteCard(cardId)
                            } else {
                                numberOfRetries = 0
                                view?.showErrorDialog()
                            }
                        }
                        is NotFoundException -> view?.showContactCustomerServiceErrorDialog(taltelinContext.banner.supportPhone)
                        is NotAllowedException -> {
                            // The dialog shows the exception's own title and message. Accepting it
                            // redisplays availableCards.
                            view?.showNotAllowedErrorDialog(applicationException.userFacingTitle, applicationException.userFacingMessage)
                        }
                        else -> view?.showErrorDialog()
                    }
                }
            }
        }
    }
}
