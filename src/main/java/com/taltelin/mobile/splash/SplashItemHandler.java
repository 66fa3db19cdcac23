package com.taltelin.mobile.splash;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.splash.domain.SplashItem;
import com.taltelin.mobile.splash.domain.SplashMessages;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Handler class that takes care of dealing with managing when a user sees splash items
 */
public final class SplashItemHandler {
	/** Preference key storing the {@link Set} of viewed splash item String IDs */
	static final String PREF_SPLASH_VIEWED = "SplashItemHandler.PrefSplashViewed";

	/**
	 * <p>
	 * 1. Load list of all splash items from all inflated default splash item JSON
	 * </p>
	 * <p>
	 * 2. For each item, check if its id is in the set of viewed item ids, (specified in preferences).
	 * If so, add to list of viewed ids, (which will be cleaned out of the preferences later).
	 * </p>
	 * <p>
	 * 3. Next, check if if splash item has a value for feature and whether the feature is allowed.
	 * If no feature, output splash item. If it has a feature, but its value doesn't match, don't output item.
	 * </p>
	 * <p>
	 * 4. Lastly, iterate through all ids in list of viewed splash items and delete unused ids from the SharedPreferences
	 * </p>
	 *
	 * @param taltelinContext {@link TaltelinContext}
	 * @param featureName String
	 * @return List<SplashItem>
	 */
	static ArrayList<SplashItem> getSplashList(TaltelinContext taltelinContext, String featureName) {
		ArrayList<String> viewedItemIds = new ArrayList<String>();
		ArrayList<String> newSetViewedIds = new ArrayList<String>();
		// The stored set is only read into a copy here and later overwritten in full.
		Set<String> viewedItemIdStorage = taltelinContext.getPreferencesManager().getStringSet(PREF_SPLASH_VIEWED, null);
		if (viewedItemIdStorage != null) {
			viewedItemIds.addAll(viewedItemIdStorage);
		} else {
			viewedItemIdStorage = new HashSet<String>();
		}
		Context applicationContext = taltelinContext.getApplicationContext();
		List<SplashItem> allJsonSplashItems = getAllSplashItems(applicationContext);
		ArrayList<SplashItem> splashItemsToBeShown = new ArrayList<SplashItem>(allJsonSplashItems);
		// Iterates a copy so that items can be removed from the result list without breaking the
		// loop.
		for (SplashItem splashItem : new ArrayList<SplashItem>(allJsonSplashItems)) {
			if (viewedItemIds.contains(splashItem.getId())) {
				splashItemsToBeShown.remove(splashItem);
				viewedItemIds.remove(splashItem.getId());
				// Only ids that still match a bundled item are kept, so stale ids drop out of
				// preferences.
				newSetViewedIds.add(splashItem.getId());
			} else if ((splashItem.getFeature() == null && featureName != null)
					|| (splashItem.getFeature() != null && !splashItem.getFeature().toLowerCase(Locale.US).equals(featureName))) {
				splashItemsToBeShown.remove(splashItem);
			}
		}

		viewedItemIdStorage.clear();
		viewedItemIdStorage.addAll(newSetViewedIds);

		// Overwrites the preference with the pruned set of viewed ids.
		taltelinContext.getPreferencesManager().setStringSet(PREF_SPLASH_VIEWED, viewedItemIdStorage);

		return splashItemsToBeShown;
	}

	/**
	 * Loops through the SplashItems and marks them all as viewed
	 * by the user.
	 *
	 * @param taltelinContext {@link TaltelinContext}
	 * @param splashItemList List<SplashItem>
	 */
	static void markSplashItemsViewed(TaltelinContext taltelinContext, ArrayList<SplashItem> splashItemList) {
		if (splashItemList == null) {
			return;
		}

		// Adds to the ids already stored instead of replacing them; duplicates merge because it is
		// a set.
		Set<String> currentViewedIds = taltelinContext.getPreferencesManager().getStringSet(PREF_SPLASH_VIEWED, null);
		if (currentViewedIds == null) {
			currentViewedIds = new HashSet<String>();
		}

		for (SplashItem splashItem : splashItemList) {
			currentViewedIds.add(splashItem.getId());
		}
		taltelinContext.getPreferencesManager().setStringSet(PREF_SPLASH_VIEWED, currentViewedIds);
	}

	/**
	 * Grab all {@link SplashItem}s that are saved in a default, raw JSON resource file.
	 *
	 * @return List<SplashItem>
	 */
	static List<SplashItem> getAllSplashItems(Context context) {
		// Starts with an empty list so that a parse failure yields no items instead of null.
		SplashMessages splashItems = new SplashMessages(new ArrayList<SplashItem>());
		try {
			Resources taltelinResources = context.getResources();
			// The stream is never closed here.
			InputStream fileStream = taltelinResources.openRawResource(R.raw.client_splash);
			splashItems = JsonHelper.parse(fileStream, SplashMessages.class);
		} catch (ApplicationException applicationException) {
			String userFacingMessage = applicationException.getUserFacingMessage();
			Log.e(SplashItemHandler.class.getSimpleName(), userFacingMessage);
		}
		return splashItems.items;
	}
}
