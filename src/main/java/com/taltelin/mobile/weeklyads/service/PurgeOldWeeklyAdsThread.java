package com.taltelin.mobile.weeklyads.service;

import android.content.ContentResolver;
import android.os.Message;
import android.os.Messenger;

import com.taltelin.mobile.service.MessengerWorkerThread;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyads.WeeklyAdFlyerPreferences;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdsUriBuilder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purges old cache of previously downloaded weekly ad items.
 */
public class PurgeOldWeeklyAdsThread extends MessengerWorkerThread {

	/**
	 * Logging key.
	 */
	private static final String LOG_TAG = PurgeOldWeeklyAdsThread.class
			.getCanonicalName();

	/**
	 * Default constructor.
	 * 
	 * @param service
	 *            The service that utilizes this thread.
	 * 
	 * @param messenger
	 *            Used for status messages back to the main application.
	 */
	public PurgeOldWeeklyAdsThread(WeeklyAdService service,
			Messenger messenger) {
		super(service, messenger);
	}

	/** {@inheritDoc} */
	@Override
	protected void doWork(Message msg) {
		// This stays 0 if the delete throws, so the log below then reports 0 purged rows.
		int sqlRow = 0;
		try {
			ContentResolver resolver = service
					.getContentResolver();
			sqlRow = resolver.delete(WeeklyAdsUriBuilder.buildPurgeUri(), null,
					null);
		} catch (Exception ex) {
			// failures are only logged since this runs in the background
			Log.d(LOG_TAG, ex.getMessage());
		}

		Log.d(LOG_TAG, "Purged " + sqlRow + " Weekly Ad items.");

		// Flyers are purged from preferences even when the database delete failed.
		int flierItems = purge();

		Log.d(LOG_TAG, "Purged " + flierItems + " flyer items.");
	}
	
	/**
	 * Purges all stored fliers from shared preferences
	 * 
	 * @return the number of items deleted
	 */
	public int purge() {
		// If the key is absent the empty default set is used, so nothing is purged and 0 is
		// returned.
		Set<String> stringSet = service.getTaltelinContext().getPreferencesManager().getStringSet("WeeklyAdFlyerSharedPreferencesRepository.ALL_FLYER_IDS_KEY", new HashSet<String>());
		Iterator<String> it = stringSet.iterator();

		int deletedItems = 0;

		while (it.hasNext()) {

			try {
				// Each stored entry is a JSON object holding a flyerId and an accessToken; a
				// malformed entry is logged and skipped, and it is not counted.
				JSONObject keyObj = new JSONObject(it.next());

				int flyerId = keyObj.getInt("flyerId");
				String accessToken = keyObj.getString("accessToken");

				WeeklyAdFlyerPreferences.deleteFlyer(service.getTaltelinContext(), flyerId, accessToken);

				// An entry is counted once deleteFlyer returns without throwing.
				deletedItems++;
			} catch (JSONException e) {

				Log.w(LOG_TAG, "Could not understand key to purge old flyer items", e);

			}
		}
		return deletedItems;
	}
}
