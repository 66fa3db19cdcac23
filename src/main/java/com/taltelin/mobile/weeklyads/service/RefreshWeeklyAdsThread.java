package com.taltelin.mobile.weeklyads.service;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.MessengerWorkerThread;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.weeklyads.WeeklyAdPreferences;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdStore;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdStoreUriDelegate;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdsUriBuilder;
import com.taltelin.mobile.weeklyads.service.WeeklyAdService.WeeklyAdServiceStatusEvent;
import com.taltelin.mobile.weeklyads.service.ws.WeeklyAdWebServiceAdapter;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdCursorReader;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdSQLSchema;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdStoreCursorReader;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdStoreSQLSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Refreshes the cache of the weekly ads for a store.
 * 
 */
public class RefreshWeeklyAdsThread extends MessengerWorkerThread {

	/** The local log tag. */
	private static final String LOG_TAG = "RefreshWeeklyAdsThread";

	/** Default refresh interval for stale cache. */
	private static final long DEFAULT_REFRESH_TIME = 60L * 60L * 1000L;

	/** Event handler that answers status requests with a working status. */
	ServiceEventHandler WeeklyAdServiceStatusEventHandler = new ServiceEventHandler() {

		/**
		 * On Weekly Ad Intent Service Event handle service.
		 * 
		 * @param weeklyAdServiceEvent
		 *            the weekly ad service event
		 */
		@HandleService
		public void handleWeeklyAdItemsIntentServiceEvent(
				WeeklyAdServiceStatusEvent weeklyAdServiceEvent) {
			// While a refresh runs, every status Request is answered with Working, so a caller
			// asking mid-refresh sees that work is in progress.
			if (weeklyAdServiceEvent.getStatus().equals(
					WeeklyAdServiceStatusEvent.Status.Request)) {
				new WeeklyAdServiceStatusEvent(
						WeeklyAdServiceStatusEvent.Status.Working).post();
			}

		}

	};

	/** The banner key to use for looking up resources. */
	private final String bannerKey;

	/** The division to use for looking up resources. */
	private final String division;

	/** The store to use for looking up resources. */
	private final String storeNumber;

	/** Determines if the cache should be force refreshed. */
	private final boolean forceRefresh;

	/** Webservice adapter for getting the weekly ad data. */
	private WeeklyAdWebServiceAdapter webServiceAdapter;

	/**
	 * Default constructor.
	 * 
	 * @param service
	 *            The service that utilizes this thread.
	 * 
	 * @param messenger
	 *            Used for status messages back to the main application.
	 * 
	 * @param division
	 *            The division to use for looking up resources.
	 * 
	 * @param storeNumber
	 *            The store to use for looking up resources.
	 * 
	 * @param forceRefresh
	 *            Determines if the cache should be force refreshed.
	 */
	public RefreshWeeklyAdsThread(WeeklyAdService service,
			Messenger messenger, String bannerKey, String division,
			String storeNumber, boolean forceRefresh,
			WeeklyAdWebServiceAdapter webService) {
		super(service, messenger);
		this.bannerKey = bannerKey;
		this.division = division;
		this.storeNumber = storeNumber;
		this.forceRefresh = forceRefresh;
		this.webServiceAdapter = webService;
	}

	/** {@inheritDoc} */
	@Override
	protected void doWork(Message msg) {

		// Working is posted and the handler registered before any work starts; the handler is
		// unregistered and Finish posted after all catch blocks, so they run on success and on
		// every caught failure.
		new WeeklyAdServiceStatusEvent(
				WeeklyAdServiceStatusEvent.Status.Working).post();
		WeeklyAdServiceStatusEventHandler.register();
		try {
			ContentResolver resolver = service
					.getContentResolver();

			WeeklyAdStore store = getWeeklyAdStore(resolver, division,
					storeNumber);

			// The store number is saved before the cache check, so it is recorded even when no
			// refresh happens.
			WeeklyAdPreferences.setWeeklyAdStoreNumber(service.getTaltelinContext(), storeNumber);

			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

			// forceRefresh bypasses both the loading flag and the one-hour timeout.
			boolean needRefresh = determineIfWeeklyAdCacheNeedsToBeUpdated(store)
					|| forceRefresh;
			if (!needRefresh) {
				Set<String> currentWeeklyAds = getWeeklyAdsFromCache(resolver,
						store);
				updateWeeklyAdPreferences(currentWeeklyAds);

				new WeeklyAdServiceEvent(
						ServiceEvent.ServiceResponseType.Success,
						WeeklyAdServiceEvent.WeeklyAdServiceType.WeeklyAd)
						.post();
			} else {
				// This first batch marks the store as loading and inserts the store row if it is
				// missing, and it is applied at once. A concurrent refresh then sees the loading
				// flag and skips its own fetch.
				WeeklyAdStore updatedStore = updateWeeklyAdStore(operations,
						division, storeNumber, store);

				// update store cache to loading
				resolver.applyBatch(ApplicationContentProvider.getAuthority(), operations);

				// The list is reused for the second batch, so the applied operations must be
				// cleared to keep them from running twice.
				operations.clear();

				// Perform the refresh
				Map<String, WeeklyAd> newWeeklyAds = null;
				try {
					newWeeklyAds = loadWeeklyAdsFromServiceCallIntoMap(
							bannerKey, division, storeNumber);
				} finally {
					if (newWeeklyAds == null || newWeeklyAds.isEmpty()) {
						updateWeeklyAdStoreCache(operations, division,
								storeNumber, updatedStore.getLastUpdate(), false);
						resolver.applyBatch(ApplicationContentProvider.getAuthority(), operations);
						operations.clear();
					}
				}

				// The old ads are deleted only once new ones have arrived. If the service returns
				// nothing, the cached ads stay and the store's loading flag and lastUpdate are restored.
				if (!newWeeklyAds.isEmpty()) {

					// delete old weekly ads
					deleteWeeklyAdsForStore(operations, updatedStore);

					updateWeeklyAdPreferences(newWeeklyAds.keySet());

					// The order within the batch is delete, then insert, then reset the store's
					// lastUpdate with loading set to false, so the store becomes fresh only when
					// the new rows are written.
					insertWeeklyAdsIntoCache(operations, newWeeklyAds.values());
					updateWeeklyAdStoreCache(operations, division,
							storeNumber, System.currentTimeMillis(), false);

					resolver.applyBatch(ApplicationContentProvider.getAuthority(), operations);

					// Purging old items starts only after the new ads are committed.
					Intent i = WeeklyAdService
							.createPurgeOldItemsIntent(
									service, getMessenger());
					service.startService(i);

					new WeeklyAdServiceEvent(
							ServiceEvent.ServiceResponseType.Success,
							WeeklyAdServiceEvent.WeeklyAdServiceType.WeeklyAd)
							.post();
				} else {
					// no weekly ads returned, report an error
					String youAreHavingError = "We are experiencing technical difficulties. Please try to view"
							+ " this feature again in a few moments.";
					WeeklyAdServiceEvent weeklyAdServiceEvent = new WeeklyAdServiceEvent(
							ServiceEvent.ServiceResponseType.Error,
							WeeklyAdServiceEvent.WeeklyAdServiceType.WeeklyAd);
					weeklyAdServiceEvent.setError(0, youAreHavingError);
					weeklyAdServiceEvent.post();
				}
			}

		} catch (ApplicationException ex) {
			Log.e(LOG_TAG, "Error while refreshing weekly ads", ex);

			Bundle data = new Bundle();
			data.putString(
					"ERROR",
					ex.getMessageToDisplay());
			// Failure details are put on the message so the worker can report them back; the three
			// catch blocks differ only in the bundle key and logging.
			msg.setData(data);

			WeeklyAdServiceEvent serviceEvent = new WeeklyAdServiceEvent(
					ServiceEvent.ServiceResponseType.Error,
					WeeklyAdServiceEvent.WeeklyAdServiceType.WeeklyAd);
			serviceEvent.setError(0, ex.getMessage());
			serviceEvent.post();
		} catch (UnauthorizedException ex) {
			Bundle data = new Bundle();
			data.putString("UNAUTHORIZED", ex.getMessage());
			msg.setData(data);

			WeeklyAdServiceEvent serviceEvent = new WeeklyAdServiceEvent(
					ServiceEvent.ServiceResponseType.Error,
					WeeklyAdServiceEvent.WeeklyAdServiceType.WeeklyAd);
			serviceEvent.setError(0, ex.getMessage());
			serviceEvent.post();
		} catch (Exception ex) {
			Log.e(LOG_TAG, "Error while refreshing weekly ads", ex);
			Bundle data = new Bundle();

			data.putString(
					"ERROR", ex.getMessage());
			msg.setData(data);

			WeeklyAdServiceEvent serviceEvent = new WeeklyAdServiceEvent(
					ServiceEvent.ServiceResponseType.Error,
					WeeklyAdServiceEvent.WeeklyAdServiceType.WeeklyAd);
			serviceEvent.setError(0, ex.getMessage());
			serviceEvent.post();
		}

		WeeklyAdServiceStatusEventHandler.unregister();
		// send out an event on the status type
		new WeeklyAdServiceStatusEvent(
				WeeklyAdServiceStatusEvent.Status.Finish)
				.post();
	}

	/**
	 * Reads the cached store entry.
	 * 
	 * @return the weekly ad store, or null if it is not cached
	 */
	WeeklyAdStore getWeeklyAdStore(ContentResolver resolver, String division,
			String storeNumber) {
		Uri storeUri = WeeklyAdStoreUriDelegate.buildUriForWeeklyAdStore(
				division, storeNumber);
		Cursor cursor = resolver.query(storeUri, null, null, null, null);

		WeeklyAdStoreCursorReader storeReader = new WeeklyAdStoreCursorReader();
		try {
			// Only the first row is read; the cursor is closed on both the found and the not-found
			// path.
			if (cursor.moveToFirst()) {
				return storeReader.readFromCursor(cursor);
			}
		} finally {
			cursor.close();
		}

		return null;
	}

	/**
	 * Deletes the weekly ads.
	 * 
	 * @param operations
	 *            the operations
	 * @param store
	 *            the weekly ad store
	 */
	void deleteWeeklyAdsForStore(List<ContentProviderOperation> operations,
			WeeklyAdStore store) {
		ContentProviderOperation deleteWeeklyAds = ContentProviderOperation
				.newDelete(
						WeeklyAdsUriBuilder.buildWeeklyAdsUri(
								store.getDivision(), store.getStore()))
				.build();

		operations.add(deleteWeeklyAds);
	}

	/**
	 * Creates the weeklyAdStore model object if it does not exist.
	 * 
	 * @param batch
	 *            the batch
	 * @param division
	 *            the division
	 * @param storeNumber
	 *            the store number
	 * @param weeklyAd
	 *            the weeklyAd
	 * @return the weekly ad store
	 */
	WeeklyAdStore updateWeeklyAdStore(
			List<ContentProviderOperation> batch, String division,
			String storeNumber, WeeklyAdStore weeklyAd) {
		if (weeklyAd == null) {
			// A new row starts with lastUpdate 0 and loading set to true; the cache update added
			// below also sets loading along with the current time.
			weeklyAd = new WeeklyAdStore(division, storeNumber, 0L, true);

			ContentProviderOperation insertOperation = ContentProviderOperation
					.newInsert(
							WeeklyAdStoreUriDelegate.WEEKLY_AD_STORES_CONTENT_URI)
					.withValues(
							WeeklyAdStoreSQLSchema
									.convertToContentValues(weeklyAd))
					.build();

			batch.add(insertOperation);
		}

		// This update is added even for an existing store, so its lastUpdate is moved to now while
		// the refresh is in progress.
		updateWeeklyAdStoreCache(batch, division, storeNumber,
				System.currentTimeMillis(), true);

		return weeklyAd;
	}

	/**
	 * Updates the weekly ad preferences.
	 * 
	 * @param value
	 *            The value for the current weekly ads.
	 */
	void updateWeeklyAdPreferences(Set<String> value) {
		WeeklyAdPreferences.setCurrentWeeklyAds(service.getTaltelinContext(), value);
	}

	/**
	 * Gets the list of circular ids associated with the store.
	 * 
	 * @param resolver
	 *            the resolver
	 * @param store
	 *            the store
	 * @return the weekly ads from cache
	 */
	Set<String> getWeeklyAdsFromCache(ContentResolver resolver,
			WeeklyAdStore store) {
		Uri weeklyAdsUri = WeeklyAdsUriBuilder.buildWeeklyAdsUri(
				store.getDivision(), store.getStore());
		Cursor cursor = resolver.query(weeklyAdsUri, null, null, null, null);

		WeeklyAdCursorReader reader = new WeeklyAdCursorReader();
		Set<String> weeklyAds = new HashSet<String>();
		// Circular ids are stored as decimal strings, the same form used as map keys by
		// loadWeeklyAdsFromServiceCallIntoMap, so both preference sources match.
		while (cursor.moveToNext()) {
			WeeklyAd weeklyAd = reader.readFromCursor(cursor);

			weeklyAds.add(Long.toString(weeklyAd.getCircularId()));

		}

		cursor.close();

		return weeklyAds;
	}

	/**
	 * Determines if weekly ad cache needs to be updated or not based on the
	 * store information. (i.e. is the store set to loading or has it timed out)
	 * 
	 * @param weeklyAdStore
	 *            the weeklyAdStore
	 * @return true, if the weekly ad cache needs to be updated
	 */
	boolean determineIfWeeklyAdCacheNeedsToBeUpdated(
			WeeklyAdStore weeklyAdStore) {
		if (weeklyAdStore == null) {
			return true;
		}

		long lastUpdate = weeklyAdStore.getLastUpdate();

		// For example, with lastUpdate one hour and one millisecond ago, refreshTime is 3,600,001
		// ms, which exceeds 3,600,000, so the cache has timed out. Exactly one hour is not yet
		// timed out.
		long refreshTime = System.currentTimeMillis() - lastUpdate;

		boolean isTimedOut = refreshTime > DEFAULT_REFRESH_TIME;

		boolean isLoading = weeklyAdStore.isLoading();

		// refresh only if the store is not loading and the cache has timed out
		return !isLoading && isTimedOut;
	}

	/**
	 * Updates the weekly ad store cache based on the passed in parameters.
	 * 
	 * @param operations
	 *            the operations
	 * @param division
	 *            the division
	 * @param storeNumber
	 *            the store number
	 * @param lastUpdate
	 *            the last update
	 * @param isLoading
	 *            the is loading
	 */
	void updateWeeklyAdStoreCache(List<ContentProviderOperation> operations,
			String division, String storeNumber, long lastUpdate,
			boolean isLoading) {
		ContentValues updateValues = WeeklyAdStoreSQLSchema
				.convertToUpdateContentValues(lastUpdate, isLoading);
		ContentProviderOperation updateOperation = ContentProviderOperation
				.newUpdate(
						WeeklyAdStoreUriDelegate.buildUriForWeeklyAdStore(
								division, storeNumber))
				.withValues(updateValues).build();

		operations.add(updateOperation);
	}

	/**
	 * Loads the web service call into a map keyed by weekly ad circular id;
	 * the map is empty if nothing was returned.
	 */
	Map<String, WeeklyAd> loadWeeklyAdsFromServiceCallIntoMap(
			String userIdentifier, String division, String storeNumber)
			throws ApplicationException, UnauthorizedException {
		Map<String, WeeklyAd> map = new HashMap<String, WeeklyAd>();

		List<WeeklyAd> weeklyAds = webServiceAdapter.getWeeklyAdsForStore(
				service.getTaltelinContext(), 
				userIdentifier, division, storeNumber);

		if (weeklyAds != null && weeklyAds.size() > 0) {
			for (WeeklyAd weeklyAd : weeklyAds) {
				// If two ads share a circular id, the later one in the list replaces the earlier
				// one.
				map.put(Long.toString(weeklyAd.getCircularId()), weeklyAd);
			}
		}
		return map;
	}

	/**
	 * Inserts the weekly ads into the cache.
	 * 
	 * @param operations
	 *            the operations
	 * @param weeklyAds
	 *            the weekly ads
	 */
	void insertWeeklyAdsIntoCache(List<ContentProviderOperation> operations,
			Collection<WeeklyAd> weeklyAds) {
		// Inserts go to the all-ads URI rather than the store's URI, so the store link must come
		// from the values converted from each ad.
		Uri allWeeklyAdsUri = WeeklyAdsUriBuilder.buildWeeklyAdsUri();

		for (WeeklyAd ad : weeklyAds) {
			ContentProviderOperation operation = ContentProviderOperation
					.newInsert(allWeeklyAdsUri)
					.withValues(WeeklyAdSQLSchema.convertToContentValues(ad))
					.build();

			operations.add(operation);
		}

	}
}
