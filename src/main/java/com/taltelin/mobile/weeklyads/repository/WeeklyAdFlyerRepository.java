package com.taltelin.mobile.weeklyads.repository;

import org.json.JSONArray;

/**
 * Repository interface for storing/getting Flyer items (from FLIPP API)
 * 
 */
public interface WeeklyAdFlyerRepository {

	/**
	 * This method attempts to find the flyer with the specified id, and then retrieves its items.
	 * Will return null if no flyers were found. The source of the flyer items is
	 * dependent on the repository that implements the interface.
	 * 
	 * @param flyerId
	 * @param flippAccessToken
	 * @return the flyer items, or null
	 */
	JSONArray findItemsByFlyerIdAndAccessToken(int flyerId, String flippAccessToken);
}
