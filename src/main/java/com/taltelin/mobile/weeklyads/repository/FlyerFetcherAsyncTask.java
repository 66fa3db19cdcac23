/*
 * Fetches flyer items off the main thread. doInBackground turns the first parameter into a flyer
 * id and passes it, along with the second parameter as the access token, to the fetcher.
 * onPostExecute then hands the resulting array, which may be null, to the callback and drops the
 * reference to it.
 */
package com.taltelin.mobile.weeklyads.repository;

import android.os.AsyncTask;

import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdFlyerFetcher;

import org.json.JSONArray;

public class FlyerFetcherAsyncTask extends AsyncTask<String, Object, JSONArray> {

	private WeeklyAdFlyerFetcher fetcher;
	private Callback callback;

	public FlyerFetcherAsyncTask(final WeeklyAdFlyerFetcher fetcher, final Callback callback) {
		this.fetcher = fetcher;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(final JSONArray flyerItems) {

		if (callback != null) {
			callback.updateState(flyerItems);
		}

		// don't hold on to any references
		callback = null;
	}

	@Override
	protected void onCancelled(final JSONArray flyerItems) {

		super.onCancelled(flyerItems);

		if (callback != null) {
			callback.updateState(flyerItems);
		}

		// don't hold on to any references
		callback = null;
	}

	@Override
	protected void onCancelled() {

		super.onCancelled();

		// don't hold on to any references
		callback = null;
	}

	@Override
	protected JSONArray doInBackground(final String... params) {
		int flyerId = 0;
		try {
			// A non-numeric id such as "abc" is logged and yields null, which onPostExecute passes
			// to the callback.
			flyerId = Integer.parseInt(params[0]);
		} catch (final NumberFormatException n) {
			Log.e(FlyerFetcherAsyncTask.class.getSimpleName(), "FlyerId Number Format Exception.");
			return null;
		}
		// params must hold at least two values; params[1] is passed to the fetcher unchanged.
		return this.fetcher.fetchFlyerItems(flyerId, params[1]);
	}

	public interface Callback {

		void updateState(JSONArray flyerItems);
	}
}
