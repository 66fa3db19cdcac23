package com.taltelin.mobile.weeklyads.interactor;

import org.json.JSONArray;

/**
 * An interface that defines a class that implements a fetcher to obtain custom weekly ad items.
 */
public interface WeeklyAdFlyerFetcher {

	/**
	 * A method to specify in the interface that allows a class to fetch the flyer items for a given merchant.
	 *
	 * @param banner The merchant to fetch the items for.
	 * @param division The division for the given merchant to fetch the items for.
	 * @return A {@link org.json.JSONArray} of WeeklyAdItems
	 */
	public JSONArray fetchFlyerItems(final int banner, final String division);

}
