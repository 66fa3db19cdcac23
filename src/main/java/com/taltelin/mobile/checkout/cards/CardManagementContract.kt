/*
 * Defines the calls between the card management screen and its presenter: the view reports its
 * launch Action and edit card id and shows each screen, and the presenter adds the two navigation
 * requests.
 */
package com.taltelin.mobile.checkout.cards

import com.taltelin.mobile.components.mvp.AbstractPresenter

/**
 * Contract defining communication between View and Presenter for managing payment cards.
 *
 */
interface CardManagementContract {

    enum class Action {
        Add, Edit, Select
    }

    interface View {

        fun finishActivity()

        fun showAddCardScreen(fromSelectCard: Boolean)

        fun showEditCardScreen(cardId: String, fromPayment: Boolean)

        fun showSelectCardScreen()

        fun getActionMode(): Action

        fun getEditCardId(): String
    }

    abstract class Presenter : AbstractPresenter<View>() {

        abstract fun navigateToEditCard(cardId: String, fromPayment: Boolean)

        abstract fun navigateToAddCard(fromPayment: Boolean)
    }
}
