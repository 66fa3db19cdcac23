/*
 * Adds saving of flyer items and reading of their last update time, both keyed by flyer id and
 * access token.
 */
package com.taltelin.mobile.weeklyads.repository;

import org.json.JSONArray;

public interface MutableWeeklyAdFlyerRepository extends WeeklyAdFlyerRepository {

	void save(int flyerId, String accessToken, JSONArray jsonItems);

	long getLastUpdateTime(int flyerId, String accessToken);
}
