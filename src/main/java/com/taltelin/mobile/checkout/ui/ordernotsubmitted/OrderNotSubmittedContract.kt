package com.taltelin.mobile.checkout.ui.ordernotsubmitted

import com.taltelin.mobile.components.mvp.AbstractPresenter

/**
 * This interface forms the contract between the Order Not Submitted Presenter and View.
 */
public interface OrderNotSubmittedContract {

    /**
     * Shows the Order Not Submitted message and title to the User
     */
    public abstract class Presenter : AbstractPresenter<View>()

    /**
     * handles the View's responsibilities.
     */
    public interface View {

        /**
         * Shows the order not submitted message and title.
         *
         * @param userFacingTitle the title of the error
         * @param userFacingMessage the message of the error
         */
        public fun showOrderNotSubmittedMessageAndTitle(
            userFacingTitle: String,
            userFacingMessage: String
        )
    }
}
