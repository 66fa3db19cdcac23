/*
 * An analytics event with no overrides and no data of its own, so every value comes from the base
 * class.
 */
package com.taltelin.mobile.analytics.events.profile;

import com.taltelin.mobile.analytics.AnalyticsEvent;

public class PreferredStoreEvent extends AnalyticsEvent {

}
