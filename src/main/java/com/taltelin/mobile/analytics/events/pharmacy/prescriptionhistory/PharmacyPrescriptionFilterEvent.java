package com.taltelin.mobile.analytics.events.pharmacy.prescriptionhistory;

import com.taltelin.mobile.analytics.AnalyticsEvent;

import java.util.List;

/**
 * This class represents the prescription filter been tapped.
 *
 *
 */
public class PharmacyPrescriptionFilterEvent extends AnalyticsEvent {

	/**
	 * @param rxFilterDetails
	 *            The selected filters
	 */
	public PharmacyPrescriptionFilterEvent(List<String> rxFilterDetails) {
		// Each filter is lowercased, trimmed and followed by ", ", so [" A","b"] becomes "a, b, "
		// before trimming.
		String result = "";
		for (String filter : rxFilterDetails) {
			result += filter.toLowerCase().trim() + ", ";
		}
		// Drop the trailing separator, if any
		int end = result.lastIndexOf(',');
		putContextData(
				"rxFilterDetails",
				end < 0 ? result : result.substring(0, end));

	}

	/**
	 * Extends AnalyticsEvent directly rather than PharmacyEvent, so it does not get the fixed
	 * config value and defines no channel here.
	 */
	@Override
	public String getAction() {
		return "e101";
	}

}
