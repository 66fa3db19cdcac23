/*
 * Callbacks for switching between card screens or finishing with a result; the three
 * onNavigateBackFinishActivity overloads are told apart by parameter type: a card id, a card or a
 * payment method.
 */
package com.taltelin.mobile.checkout.cards

import com.taltelin.mobile.checkout.payment.data.PaymentCard

interface CardManagementHost {
    fun onNavigateToEditCard(cardId: String, fromPayment: Boolean)

    fun onNavigateToAddCard()

    fun onNavigateBackFinishActivity(cardId: String?)

    fun onNavigateBackFinishActivity(card: PaymentCard)

    fun onNavigateBackFinishActivity(paymentMethod: PaymentMethod)

    fun onNavigateBackAllCardsDeletedFinishActivity()

    fun onNavigateBackToSelectCard(cardId: String?)
}
