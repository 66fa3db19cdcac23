/*
 * Fills the view with the failure title and message held by the checkout, and moves the checkout
 * flow on when the user proceeds. It listens for proceed events only between view attach and
 * detach. onProceed posts an analytics event and then calls flow.nextStep().
 */
package com.taltelin.mobile.checkout.ui.ordernotsubmitted

import com.taltelin.mobile.analytics.events.checkout.OrderNotSubmittedNavigateToScreen
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import com.taltelin.mobile.checkout.domain.Flow
import com.taltelin.mobile.context.TaltelinContext

import javax.inject.Inject

/**
 * Contains the logic required to handle the business on top of the View and Domain/Data.
 */
public class OrderNotSubmittedPresenter @Inject internal
constructor(
    private val taltelinContext: TaltelinContext,
    private val checkout: ClickListCheckout,
    private val flow: Flow
) : OrderNotSubmittedContract.Presenter(), Flow.ProceedListener {

    override fun onViewAttached() {
        flow.addProceedListener(this)
        // getOrderNotSubmittedModel() is called once for each field.
        requireView().showOrderNotSubmittedMessageAndTitle(
            checkout.getOrderNotSubmittedModel().userFacingTitle,
            checkout.getOrderNotSubmittedModel().userFacingMessage
        )
    }

    override fun onViewDetached() {
        flow.removeProceedListener(this)
    }

    override fun onProceed() {
        // The navigation event is posted before the flow moves to its next step.
        OrderNotSubmittedNavigateToScreen(taltelinContext, "back to home screen").post()
        flow.nextStep()
    }
}
