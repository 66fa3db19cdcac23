/*
 * Declares the weekly ad reads the app relies on: one item by id, the filtered and sorted items of
 * one ad, one ad, and all ads for a division and store. Every method takes the app context, and
 * all except the item lookup also take the Flipp access token.
 */
package com.taltelin.mobile.weeklyads.repository;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.interactor.sort.SortStrategy;

import java.util.List;

public interface WeeklyAdRepository {

	WeeklyAdItem findItemById(TaltelinContext context, long id);

	/**
	 * categoryId and searchTerm narrow the result and sortStrategy orders it; implementations may
	 * throw the two declared exceptions.
	 */
	List<WeeklyAdItemWrapper> findItemsForAd(TaltelinContext context, String flippAccessToken, String divisionNumber, String storeNumber,
		long weeklyAdId, long categoryId, String searchTerm, SortStrategy sortStrategy) throws ApplicationException, UnauthorizedException;

	WeeklyAd findWeeklyAd(TaltelinContext context, String flippAccessToken, String divisionNumber, String storeNumber, long weeklyAdId);

	List<WeeklyAd> fetchWeeklyAds(TaltelinContext context, String flippAccessToken, String divisionNumber, String storeNumber);

}
