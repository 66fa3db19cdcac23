package com.taltelin.mobile.analytics;

import javax.inject.Inject;

/**
 * The analytics of the alerts a screen displays, injected into the screens that show them (the
 * cart, favorites and yellow tag lists). It holds no state of its own.
 */
public class DisplayAlertAnalyticsWrapper {

    @Inject
    public DisplayAlertAnalyticsWrapper() {
    }
}
