/*
 * Picks the first screen from the view's launch Action and turns navigation requests into view
 * show calls; it holds no state of its own.
 */
package com.taltelin.mobile.checkout.cards

import javax.inject.Inject

class CardManagementPresenter @Inject constructor(

) : CardManagementContract.Presenter() {
    /**
     * Add and Edit launches start with fromPayment true; an Edit launch needs a card id, since
     * getEditCardId is read here.
     */
    override fun onViewAttached() {
        if (requireView().getActionMode() == CardManagementContract.Action.Add) {
            navigateToAddCard(fromPayment = true)
        } else if (requireView().getActionMode() == CardManagementContract.Action.Edit) {
            requireView().showEditCardScreen(requireView().getEditCardId(), true)
        } else if (requireView().getActionMode() == CardManagementContract.Action.Select) {
            requireView().showSelectCardScreen()
        }
    }

    override fun navigateToAddCard(fromPayment: Boolean) {
        requireView().showAddCardScreen(fromPayment)
    }

    override fun navigateToEditCard(cardId: String, fromPayment: Boolean) {
        requireView().showEditCardScreen(cardId, fromPayment)
    }
}
