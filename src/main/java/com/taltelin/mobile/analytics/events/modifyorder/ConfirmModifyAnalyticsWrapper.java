package com.taltelin.mobile.analytics.events.modifyorder;

import com.taltelin.mobile.context.TaltelinContext;

import javax.inject.Inject;

/**
 * A wrapper so that there is indirection from the injecting class
 * and allowing us to mock it so the calls to Analytics can be tested.
 */
public class ConfirmModifyAnalyticsWrapper {

    @Inject
    public ConfirmModifyAnalyticsWrapper() {

    }

    /**
     * Sending the confirm modification analytics
     */
    public void sendConfirmModifyAnalytics(TaltelinContext taltelinContext, String basketId, String orderNumber) {
        // Building the event already sends its server-side usage event, so a new event is created
        // for each call.
        final ConfirmModifyOrderEvent confirmModifyOrderEvent = new ConfirmModifyOrderEvent(taltelinContext, basketId, orderNumber);

        // Posting here adds the client event, so one call reports the confirmation through both
        // paths.
        confirmModifyOrderEvent.post();
    }
}
