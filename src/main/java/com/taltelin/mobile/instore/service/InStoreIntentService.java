package com.taltelin.mobile.instore.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.instore.InStoreUserLocation;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.service.ws.StoreLocatorWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;

import java.util.List;

/**
 * Intent service to look up the nearest store and the user's in-store location.
 */
public class InStoreIntentService extends JobIntentService implements TaltelinContextProvider {

	public static final String EXTRA_RECEIVER = "receiver";
	public static final String EXTRA_RESULTS = "results";
	public static final String EXTRA_LOCATION_RESULTS = "locationResults";
	public static final String WITHIN_GEOFENCE = "within_geo_fence";
	public static final int SUCCESS = 31;
	public static final int ERROR = 32;
	/**
	 * Passed to the store locator as a string, so the search asks for at most five stores.
	 */
	private static final String STORE_SEARCH_QUANTITY = "5";

	private static final String LATITUDE = "latitude";
	private static final String LONGITUDE = "longitude";
	/**
	 * Sent as a string search radius; the code does not show its unit, so keep it in the unit the
	 * locator service expects.
	 */
	private static final double RADIUS = 0.10874;

	private static final String EXTRA_ACTION = "action";
	private static final int ACTION_GET_STORE = 0;
	private static final int ACTION_GET_LOCATION = 1;

	/**
	 * Builds intent that attempts to look up your Taltelin nearby store via latitude/longitude
	 * parameters if within a radius
	 * @param context The application context.
	 * @param latitude The current user's latitude.
	 * @param longitude The current user's longitude.
	 * @param receiver Detachable results receiver
	 * @return The intent used to look up the nearby store
	 */
	public static Intent buildGetStoreIntent(Context context,
	                                         String latitude, String longitude,
	                                         DetachableResultsReceiver receiver) {
		return new Intent(context, InStoreIntentService.class)
			.putExtra(EXTRA_ACTION, ACTION_GET_STORE)
			.putExtra(LATITUDE, latitude)
			.putExtra(LONGITUDE, longitude)
			.putExtra(EXTRA_RECEIVER, receiver);
	}

	/**
	 * Returns intent to check user's location in a geofence
	 * @param context The application context.
	 * @param receiver Detachable results receiver
	 * @return intent
	 */
	public static Intent buildGetLocationIntent(Context context,
	                                            DetachableResultsReceiver receiver) {

		return new Intent(context, InStoreIntentService.class)
			.putExtra(EXTRA_ACTION, ACTION_GET_LOCATION)
			.putExtra(EXTRA_RECEIVER, receiver);
	}


	/**
	 * Unique job ID for this service.
	 */
	private static final int JOB_ID = 1000;

	/**
	 * Convenience method for enqueuing work in to this service.
	 */
	public static void enqueueWork(Context context, Intent work) {
		enqueueWork(context, InStoreIntentService.class, JOB_ID, work);
	}

	@Override
	protected void onHandleWork(@NonNull Intent intent) {
		Bundle bundle = new Bundle();

		// A missing action reads as -1, which lands in the default branch and throws instead of
		// silently doing nothing.
		switch (intent.getIntExtra(EXTRA_ACTION, -1)) {

		case ACTION_GET_STORE:
			// Store lookup was requested
			getNearbyTaltelinStores(
				intent,
				bundle,
				intent.getStringExtra(LATITUDE),
				intent.getStringExtra(LONGITUDE));
			break;
		case ACTION_GET_LOCATION:
			// In Store location request was initiated
			new InStoreUserLocation(getApplicationContext(), intent);
			break;
		default:
			throw new UnsupportedOperationException("GetStoreIntent received unknown intent.");
		}

	}

	@Override
	public TaltelinContext getTaltelinContext() {
		// Requires the Application object to implement TaltelinContextProvider; otherwise this cast
		// throws ClassCastException.
		return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
	}

	private void getNearbyTaltelinStores(final Intent intent, final Bundle bundle,
	                                   String latitude, String longitude) {

		try {
			// The same banner key is passed in two argument positions; the nulls leave the
			// remaining filters unset.
			List<TaltelinStore> list = StoreLocatorWebServiceAdapter.getInstance()
				.findStoresNearLocation(getTaltelinContext(),
					getTaltelinContext().getBanner().getBannerKey(),
					latitude,
					longitude,
					null,
					getTaltelinContext().getBanner().getBannerKey(),
					STORE_SEARCH_QUANTITY,
					null,
					null,
					null,
					Double.toString(RADIUS));

			// Stays null when the search returns nothing, so the receiver gets SUCCESS with a null
			// store and no geofence flag.
			TaltelinStore store = null;

			if (list != null && list.size() > 0) {
				// nearest store is at top of list.
				store = list.get(0);
				// A Walgreens store at the top of the list is still returned as the result, but it
				// is not saved as the nearest in-store store and WITHIN_GEOFENCE is left unset.
				if (!store.isWalgreensStore()) {
					handleNearestInStore(store);

					bundle.putBoolean(WITHIN_GEOFENCE, true);
				}
			}

			bundle.putParcelable(EXTRA_RESULTS, store);
			sendResults(intent, bundle, SUCCESS);

		}
		catch (ApplicationException e) {
			// Only ApplicationException is turned into ERROR; other runtime exceptions propagate
			// out of the job.
			sendResults(intent, bundle, ERROR);
		}
	}

	/**
	 * Sets the given store as the nearest in-store store.
	 *
	 * @param store  current nearest store
	 */
	void handleNearestInStore(TaltelinStore store) {
		if (store != null) {
			// Skipping null keeps an existing nearest store from being overwritten by a missing
			// one.
			getTaltelinContext().getComponent(StoreManagerComponent.class).setNearestInStore(store);
		}
	}

	/**
	 * Convenience method to send results to the receiver carried by an intent.
	 *
	 * @param results   Data to send to the receiver.
	 * @param intentAction Result code to send, SUCCESS, ERROR, etc.
	 */
	public static void sendResults(Intent intent, Bundle results, int intentAction) {
		// Intents without a receiver extra, or with a null one, finish without any callback being
		// sent.
		if (intent.hasExtra(EXTRA_RECEIVER)) {
			final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
			if (receiver != null) {
				receiver.send(intentAction, results);
			}
		}
	}
}
