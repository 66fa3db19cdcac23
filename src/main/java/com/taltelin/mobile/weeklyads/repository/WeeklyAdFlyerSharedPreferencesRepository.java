/*
 * Caches flyer items as JSON text in the app's preferences. A lookup reads the string stored under
 * a key built from the flyer id and access token and parses it. Saving and reading the last update
 * time are delegated to WeeklyAdFlyerPreferences.
 */
package com.taltelin.mobile.weeklyads.repository;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.weeklyads.WeeklyAdFlyerPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public class WeeklyAdFlyerSharedPreferencesRepository implements MutableWeeklyAdFlyerRepository, WeeklyAdFlyerRepository {

	private TaltelinContext mTaltelinContext;

	public WeeklyAdFlyerSharedPreferencesRepository(TaltelinContext taltelinContext) {

		mTaltelinContext = taltelinContext;
	}

	@Override
	public JSONArray findItemsByFlyerIdAndAccessToken(int flyerId, String flippAccessToken) {

		// For example, flyer 42 with token "t" is read from the key
		// WeeklyAdFlyerSharedPreferencesRepository.key.json.42.t.
		String key = String.format("WeeklyAdFlyerSharedPreferencesRepository.key.json.%d.%s", flyerId, flippAccessToken);

		String data = mTaltelinContext.getPreferencesManager().getString(key);
		JSONArray flyerItems = null;

		try {
			// Text that fails to parse as a JSON array throws JSONException, so the method returns
			// null.
			flyerItems = new JSONArray(data);
		} catch (JSONException e) {
			// Missed the cache
		}

		return flyerItems;
	}

	@Override
	public void save(int flyerId, String accessToken, JSONArray jsonItems) {

		WeeklyAdFlyerPreferences.saveFlyer(mTaltelinContext, flyerId, accessToken, jsonItems);
	}

	@Override
	public long getLastUpdateTime(int flyerId, String accessToken) {

		return WeeklyAdFlyerPreferences.getLastUpdateTime(mTaltelinContext, flyerId, accessToken);
	}

}
