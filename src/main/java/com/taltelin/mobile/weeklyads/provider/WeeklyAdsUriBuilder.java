package com.taltelin.mobile.weeklyads.provider;

import android.net.Uri;

import com.taltelin.mobile.provider.ApplicationContentProvider;

import java.util.List;

/**
 * Helper class to build URIs for weekly ads data
 */
public class WeeklyAdsUriBuilder {

	/**
	 * path segment for identifying weekly ads
	 */
	public static final String CONTENT_ROOT_WEEKLY_ADS = "weeklyads";

	/**
	 * path segment for identifying weekly ads
	 */
	public static final String CONTENT_ROOT_PATH = ApplicationContentProvider.buildPath(
			CONTENT_ROOT_WEEKLY_ADS, "");

	/**
	 * path to identify all weekly ads for given div-store
	 */
	public static final String CONTENT_PATH_FOR_WEEKLY_ADS_FOR_STORE = ApplicationContentProvider.buildPath(
			CONTENT_ROOT_PATH, "/*/*");

	/**
	 * path to identify a specific weekly ad
	 */
	public static final String CONTENT_PATH_FOR_SPECIFIC_WEEKLY_AD = ApplicationContentProvider.buildPath(
			CONTENT_ROOT_PATH, "/*/*/*");

	/**
	 * path to identify weekly ads for the home screen cards
	 */
	public static final String CONTENT_PATH_ITEMS_FOR_HOME = ApplicationContentProvider.buildPath(
			CONTENT_ROOT_WEEKLY_ADS, "/homepage");

	/**
	 * path to identify purge activity
	 */
	public static final String CONTENT_PATH_PURGE = ApplicationContentProvider.buildPath(
			CONTENT_ROOT_WEEKLY_ADS, "/purge");

	/**
	 * The segment index of division number from

	 * {@link WeeklyAdsUriBuilder#CONTENT_PATH_FOR_WEEKLY_ADS_FOR_STORE}
	 */
	public static final int CONTENT_URI_PATH_SEGMENT_INDEX_FOR_DIV_STORE_WEEKLYAD_DIVISION = 1;

	/**
	 * The segment index of store number from

	 * {@link WeeklyAdsUriBuilder#CONTENT_PATH_FOR_WEEKLY_ADS_FOR_STORE}
	 */
	public static final int CONTENT_URI_PATH_SEGMENT_INDEX_FOR_DIV_STORE_WEEKLYAD_STORE = 2;

	/**
	 * The segment index of weekly ad id from

	 * {@link WeeklyAdsUriBuilder#CONTENT_PATH_FOR_SPECIFIC_WEEKLY_AD}
	 */
	public static final int CONTENT_URI_PATH_SEGMENT_INDEX_FOR_DIV_STORE_WEEKLYAD_WEEKLYADID = 3;

	/**
	 * Build URI for weekly ads for given div-store
	 * 
	 * @param divisionNumber
	 * @param storeNumber
	 * @return URI for weekly ads
	 */
	public static Uri buildWeeklyAdsUri(final String divisionNumber,
		final String storeNumber) {

		// Segments are appended in the order the segment index constants expect: the root segment
		// at 0, the division at 1, the store at 2.
		Uri horizontalUri = ApplicationContentProvider
				.buildUri(CONTENT_ROOT_WEEKLY_ADS);
		// Uri.withAppendedPath encodes the value, so a slash inside a division number stays one
		// segment and cannot shift the store to another index.
		Uri verticalUri = Uri.withAppendedPath(horizontalUri, divisionNumber);
		return Uri.withAppendedPath(verticalUri, storeNumber);
	}

	/**
	 * Build URI for weekly ads for any division and store
	 * 
	 * 
	 * @return URI for weekly ads
	 */
	public static Uri buildWeeklyAdsUri() {

		return ApplicationContentProvider.buildUri(CONTENT_ROOT_WEEKLY_ADS);
	}

	/**
	 * Build URI for a specific weekly ad
	 * 
	 * @param divisionNumber
	 * @param storeNumber
	 * @param weeklyAdId
	 * @return URI for a specific weekly ad
	 */
	public static Uri buildWeeklyAdUri(final String divisionNumber,
		final String storeNumber, final String weeklyAdId) {

		// The weekly ad id becomes segment 3, which matches CONTENT_PATH_FOR_SPECIFIC_WEEKLY_AD
		// and the WEEKLYADID index.
		Uri horizontalUri = ApplicationContentProvider
				.buildUri(CONTENT_ROOT_WEEKLY_ADS);
		Uri verticalUri = Uri.withAppendedPath(horizontalUri, divisionNumber);
		Uri verticalUri2 = Uri.withAppendedPath(verticalUri, storeNumber);
		return Uri.withAppendedPath(verticalUri2, weeklyAdId);
	}

	/**
	 * Build URI for weekly ads of any division and store to notify
	 * 
	 * @return URI for weekly ads
	 */
	public static Uri buildWeeklyAdsUriToNotify() {

		// The same root URI as buildWeeklyAdsUri(), so observers of this URI are notified for a
		// change to any division or store.
		return buildWeeklyAdsUri();
	}

	/**
	 * Build URI for a specific weekly ad to notify
	 * 
	 * @param weeklyAdUri
	 * @return URI for a specific weekly ad
	 */
	public static Uri
		buildWeeklyAdUriToNotify(final Uri weeklyAdUri) {

		// The URI must carry at least three path segments (root, division, store), or get() throws
		// IndexOutOfBoundsException. Any ad id segment is dropped, so the result notifies the
		// whole store list.
		List<String> segs = weeklyAdUri.getPathSegments();
		String divisionNumber = segs
				.get(CONTENT_URI_PATH_SEGMENT_INDEX_FOR_DIV_STORE_WEEKLYAD_DIVISION);
		String storeNumber = segs
				.get(CONTENT_URI_PATH_SEGMENT_INDEX_FOR_DIV_STORE_WEEKLYAD_STORE);
		Uri horizontalUri = ApplicationContentProvider
				.buildUri(CONTENT_ROOT_WEEKLY_ADS);
		Uri verticalUri = Uri.withAppendedPath(horizontalUri, divisionNumber);
		return Uri.withAppendedPath(verticalUri, storeNumber);
	}

	/**
	 * Build URI for a specific weekly ad to notify
	 * 
	 * @param divisionNumber
	 * @param storeNumber
	 * @param weeklyAdId
	 * 
	 * @return URI for a specific weekly ad
	 */
	public static Uri buildSpecificWeeklyAdsUriToNotify(
		final String divisionNumber, final String storeNumber,
		final String weeklyAdId) {

		// The same URI is used for both querying and notifying one ad, so a cursor from a query on
		// it watches exactly this path.
		return buildWeeklyAdUri(divisionNumber, storeNumber, weeklyAdId);
	}

	/**
	 * Builds a URI specifically for the home screen cards. For now, any change
	 * to weekly ads should update the card.
	 * 
	 * @return URI for weekly ads
	 */
	public static Uri buildWeeklyAdsUriForHome() {

		// This path sits beside the division and store paths, so it is notified separately when
		// weekly ads change.
		return ApplicationContentProvider.buildUri(CONTENT_PATH_ITEMS_FOR_HOME);
	}

	/**
	 * @return Purge URI
	 */
	public static Uri buildPurgeUri() {
		return ApplicationContentProvider.buildUri(CONTENT_PATH_PURGE);
	}
}
