/*
 * Sends analytics for the unavailable-items acknowledgement screen and closes that screen when the
 * user confirms. Attaching the view posts a page-name event. The "okay got it" tap posts a
 * start-navigate event for the same page and then asks the view to close. Both events are built by
 * the two public builder methods, which tests can call directly.
 */
package com.taltelin.mobile.purchasehistory.presenter.pastpurchase

import android.support.annotation.VisibleForTesting
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.analytics.events.pagename.PageNameEvent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.purchasehistory.contract.AddAllToCartAcknowledgementContract

/**
 * Presenter class for the [AddAllToCartAcknowledgementContract.View] view.
 */
internal class AddAllToCartAcknowledgementPresenter(
        private val taltelinContext: TaltelinContext
) : AddAllToCartAcknowledgementContract.Presenter() {

    override fun onViewAttached() {

        // Post PageName event:
        buildPageNameEvent("app:mypurchases:unavailable-items").post()
    }

    override fun onOkGotItClick() {
        // Post navigate event
        buildStartNavigateEvent("okay got it",
                "unavailable items", "app:mypurchases:unavailable-items").post()

        // Runs only after the navigate event has been posted.
        viewOrThrow.closeAcknowledgement()
    }

    @VisibleForTesting
    fun buildStartNavigateEvent(usageContext: String, componentName: String, pageName: String): StartNavigateEvent {
        // Only the navigate event takes the context; the page-name event is built from the page
        // name alone.
        return StartNavigateEvent(taltelinContext, usageContext, componentName, pageName)
    }

    @VisibleForTesting
    fun buildPageNameEvent(pageName: String): PageNameEvent {
        return PageNameEvent(pageName)
    }

}
