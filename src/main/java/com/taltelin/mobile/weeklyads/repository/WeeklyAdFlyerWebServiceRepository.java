package com.taltelin.mobile.weeklyads.repository;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

/**
 * Fetches flyer items from the Flipp API.
 */
public class WeeklyAdFlyerWebServiceRepository implements WeeklyAdFlyerRepository {

	public static final String FLIPP_API_HOST = "https://api.flipp.com/";
	public static final String FLIPP_API_VERSION = "v2.0";
	
	/**
	 * FLIPP_API_HOST already ends with "/", so the formatted URL contains a double slash after the
	 * host.
	 */
	private final static String FLYER_TOWN_URL = "%s/flyerkit/%s/publication/%d/products";

	public WeeklyAdFlyerWebServiceRepository() {
	}

	@Override
	public JSONArray findItemsByFlyerIdAndAccessToken(int flyerId, String flippAccessToken) {

		String url = String.format(FLYER_TOWN_URL, FLIPP_API_HOST, FLIPP_API_VERSION, flyerId);

		Uri.Builder uripBuilder = Uri.parse(url).buildUpon();
		
		// access token and the display types to return
		uripBuilder.appendQueryParameter("access_token", flippAccessToken);
		uripBuilder.appendQueryParameter("display_type", "1,3,5,15");

		Uri uri = uripBuilder.build();
		if (uri == null) {
			return null;
		}

		HttpURLConnection connection = null;
		BufferedReader inputStream = null;
		try {

			// Every failure below, whether a network, IO or JSON error, is caught and returned as
			// null, so callers cannot tell an error from no items.
			connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
			connection.setDoInput(true);
			connection.setUseCaches(false);

			// Request JSON data
			connection.setRequestProperty("Accept", "application/json");

			// Anything other than OK yields no items
			int response = connection.getResponseCode();
			if (response != HttpURLConnection.HTTP_OK) {
				return null;
			}

			// The reader uses the platform default charset. The reader and the connection are
			// closed in the finally block.
			inputStream = new BufferedReader(new InputStreamReader(connection.getInputStream()));

			StringBuilder jsonBuilder = new StringBuilder();
			char[] buffer = new char[4096];
			int read = -1;
			while ((read = inputStream.read(buffer)) != -1) {
				jsonBuilder.append(new String(buffer, 0, read));
			}

			// The body must be a top-level JSON array. A JSON object fails to parse, and the
			// method returns null.
			return new JSONArray(jsonBuilder.toString());
		} catch (Exception e) {
			return null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

}
