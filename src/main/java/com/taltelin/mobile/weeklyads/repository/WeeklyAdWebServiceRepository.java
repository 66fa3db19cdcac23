/*
 * Serves weekly ad items from the web service adapter. findItemsForAd fetches the items for one
 * ad, drops those past their end date, optionally orders them through a SortStrategy visitor, and
 * wraps them for the caller. A failure is reported in two ways: an error event is posted on the
 * event bus, and the exception is rethrown so the direct caller also sees it.
 */
package com.taltelin.mobile.weeklyads.repository;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.time.DateTimeUtil;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.interactor.sort.SortStrategy;
import com.taltelin.mobile.weeklyads.repository.sort.WeeklyAdItemComparatorSortVisitor;
import com.taltelin.mobile.weeklyads.service.WeeklyAdServiceEvent;
import com.taltelin.mobile.weeklyads.service.ws.WeeklyAdItemsWebServiceAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A weekly ad repository implementation that is backed by the services.
 */
public class WeeklyAdWebServiceRepository implements WeeklyAdRepository {

	/** The Constant LOG_TAG. local log tag string for logging messages */
	private static final String LOG_TAG = WeeklyAdWebServiceRepository.class
			.getSimpleName();

	/** Event posted instead of the default error event, if set */
	protected WeeklyAdServiceEvent overrideEvent;

	@Override
	public WeeklyAd findWeeklyAd(TaltelinContext context, String userIdentifier,
			String store, String flyerId, long weeklyAdId) {
		throw new UnsupportedOperationException("Please implement me!");
	}

	@Override
	public WeeklyAdItem findItemById(TaltelinContext context, long weeklyAdItemId) {

		throw new UnsupportedOperationException(
				"Finding an item by id is not supported by the web service. Please refer"
						+ " to another repository implementation.");
	}

	@Override
	public List<WeeklyAdItemWrapper> findItemsForAd(TaltelinContext context,
			String userIdentifier, String division, String storeNumber,
			long weeklyAdId, long keywordId, String keyword,
			SortStrategy sortType) throws ApplicationException, UnauthorizedException {
		try {
			// The adapter is a singleton; any ApplicationException or UnauthorizedException it
			// throws is handled by the catch blocks below.
			List<WeeklyAdItem> adItems = WeeklyAdItemsWebServiceAdapter
					.getInstance().getItemsForWeeklyAd(context,
							userIdentifier, division, storeNumber, weeklyAdId);

			// A null result becomes an immutable empty list, so callers must not add to what this
			// method returns.
			if (adItems == null) {
				return Collections.emptyList();
			}

			// Filtering before sorting means the visitor only orders live items; the filter builds
			// a new list and leaves the adapter's list untouched.
			adItems = filterOutExpiredItems(adItems);
			List<WeeklyAdItem> sortedAdItems = adItems;
			// Sort
			if (sortType != null) {
				// The strategy calls visitAlpha or visitRelevance, and that method sorts the
				// visitor's own copy; with no strategy the items keep the order the service
				// returned.
				sortedAdItems = sortType.accept(new WeeklyAdItemComparatorSortVisitor(adItems));
			}

			return WeeklyAdItemWrapper.wrapList(sortedAdItems);
		} catch (UnauthorizedException e) {
			// A local broadcast on this action lets any receiver registered for it learn of the
			// authorization failure, with the message under the UNAUTHORIZED extra.
			Intent intent = new Intent(
					"com.taltelin.mobile.service.AuthorizationInterruptionResponder.ACTION_AUTHENTICATION");
			intent.putExtra("UNAUTHORIZED", e.getMessage());
			LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
			// Unlike the ApplicationException path, this event is typed WeeklyAd rather than
			// WeeklyAdItems, and it ignores overrideEvent.
			WeeklyAdServiceEvent event = new WeeklyAdServiceEvent(
					ServiceEvent.ServiceResponseType.Error,
					WeeklyAdServiceEvent.WeeklyAdServiceType.WeeklyAd);
			event.setError(0, e.getMessage());

			event.post();

			// The exception is rethrown after the event is posted, so both event listeners and the
			// direct caller can react.
			throw e;
		} catch (ApplicationException e) {
			Log.e(LOG_TAG, "Could not retrieve weekly ads from the server.", e);

			// Uses overrideEvent when one has been set, otherwise a fresh WeeklyAdItems error
			// event.
			WeeklyAdServiceEvent serviceEvent = createServiceEvent();
			serviceEvent.setError(0, e.getMessage());
			serviceEvent.post();

			throw e;
		}

	}

	/**
	 * Builds a new list holding only the items isItemValid accepts, in their original order; an
	 * empty input gives an empty list.
	 */
	protected List<WeeklyAdItem> filterOutExpiredItems(List<WeeklyAdItem> items) {
		List<WeeklyAdItem> adItems = new ArrayList<WeeklyAdItem>();
		for (WeeklyAdItem item : items) {
			if (isItemValid(item)) {
				adItems.add(item);
			}
		}
		return adItems;
	}

	private boolean isItemValid(WeeklyAdItem item) {
		// Keeps an item while the helper holds for (now, endDate). For example, if it compares
		// whole days with today the 10th, an item ending on the 10th stays and one ending on the
		// 9th is dropped.
		return DateTimeUtil.isDaySameDayOrBeforeOtherDay(new Date(),
				item.getEndDate());
	}

	/**
	 * @return the overrideEvent if set, otherwise a new weekly ad items error event
	 */
	private WeeklyAdServiceEvent createServiceEvent() {
		// Returns the stored override instance itself, not a new event, each time it is set.
		if (overrideEvent != null) {
			return overrideEvent;
		}
		return new WeeklyAdServiceEvent(ServiceEvent.ServiceResponseType.Error,
				WeeklyAdServiceEvent.WeeklyAdServiceType.WeeklyAdItems);
	}

	@Override
	public List<WeeklyAd> fetchWeeklyAds(TaltelinContext context,
			String divisionNumber, String storeNumber, String floatKeys) {
		throw new UnsupportedOperationException("Not implemented");
	}

}
