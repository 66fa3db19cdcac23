package com.taltelin.mobile.purchasehistory.contract

import com.taltelin.mobile.components.mvp.AbstractPresenter

/**
 * View contract for add all to cart acknowledgement screen
 */
class AddAllToCartAcknowledgementContract {
    /**
     * Implemented by the acknowledgement screen, which closes itself when its presenter asks.
     */
    interface View {
        /**
         * Closes add all to cart acknowledgement screen
         */
        fun closeAcknowledgement()
    }

    /**
     * Its only user action is the confirmation click, which should end in closeAcknowledgement on
     * the view.
     */
    abstract class Presenter : AbstractPresenter<View>() {
        /**
         * User action for ok, got it click
         */
        abstract fun onOkGotItClick()
    }
}
