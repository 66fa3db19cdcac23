package com.taltelin.mobile.analytics.events.pharmacy;

import com.taltelin.mobile.analytics.AnalyticsEvent;

/**
 * Base class for all Pharmacy analytics events
 *
 *
 */
public abstract class PharmacyEvent extends AnalyticsEvent {
	/**
	 * Final so every pharmacy event reports the same analytics config value; subclasses cannot
	 * override it.
	 */
	@Override
	public final int getAnalyticsConfig() {
		return 1;
	}
}
