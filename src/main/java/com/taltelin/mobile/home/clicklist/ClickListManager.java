package com.taltelin.mobile.home.clicklist;

import android.support.annotation.Nullable;

import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCache;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.model.OrderSummary;
import com.taltelin.mobile.util.json.JsonHelper;

import javax.inject.Inject;

/**
 * Stores the earliest time slot for the ClickList reservation, the earliest pending order and
 * whether a reservation check should be forced, all in the user's preferences.
 */
public class ClickListManager {

    /**
     * Every stored value lives in this context's preferences, so all instances share one state.
     */
    private TaltelinContext taltelinContext;
    private FulfillmentOptionCacheFactory fulfillmentOptionCacheFactory;
    public static final String FULFILLMENT_CACHE_KEY =
            "fulfillmenttimecache";
    /**
     * Preference key for the force flag; absent means false.
     */
    private final static String FORCE_RESERVATION_CHECK =
            "forceReservationCheck";

    /**
     * Preference key under which the earliest pending order is stored
     */
    private static String EARLIEST_PENDING_ORDER_KEY = "EarliestPendingOrder";

    @Inject
    public ClickListManager(TaltelinContext taltelinContext,
                            FulfillmentOptionCacheFactory fulfillmentOptionCacheFactory) {
        this.taltelinContext = taltelinContext;
        this.fulfillmentOptionCacheFactory = fulfillmentOptionCacheFactory;
    }

    /**
     * Used for storing a preference that indicates whether or not the user has viewed the
     * WYZERR survey for the ClickList pilot.
     */
    public static final String PREFERENCE_WYZERR_PILOT_SURVEY_SHOWN =
            "hasUserSeenWyzerrPilotSurvey";

    /**
     * CurrentUser Indicator
     */
    public static final String CURRENT_USER =
            "CurrentUser";

    /**
     * Getter for getting the earliest pending order from the preferences of the caller
     *
     * @return the stored OrderSummary
     */
    public static OrderSummary getEarliestPendingOrder(TaltelinContext taltelinContext) {
        // Reads from the given context rather than an instance, so callers without a manager can
        // use it.
        return JsonHelper.parse(taltelinContext.getPreferencesManager().getString(EARLIEST_PENDING_ORDER_KEY),
                        OrderSummary.class);
    }

    /**
     * @param forceReservation true if a reservation check should be forced
     */
    public void setForceReservationCheck(boolean forceReservation) {
        taltelinContext.getPreferencesManager().setBoolean(FORCE_RESERVATION_CHECK, forceReservation);
    }

    /**
     * Stores a fulfillment option cache built from the given option.
     *
     * @param fulfillmentOption Earliest fulfillment option in the overall
     *                          ClickList reservation
     */
    public void setEarliestTimeslot(FulfillmentOption fulfillmentOption) {
        // The factory builds the cache from the option; the JSON of that cache, not the raw
        // option, is what gets stored.
        FulfillmentOptionCache cache = fulfillmentOptionCacheFactory
                .newFulfillmentOptionCache(fulfillmentOption);
        taltelinContext.getPreferencesManager()
                .setString(FULFILLMENT_CACHE_KEY, JsonHelper.encode(cache));
    }

    /**
     * Replaces the cached reservation with a reset cache for the given action.
     *
     * @param cacheAction {@link FulfillmentOptionCacheFactory.CacheActionEnum}
     */
    public void resetEarliestTimeslot(FulfillmentOptionCacheFactory.CacheActionEnum cacheAction) {
        // Overwrites any existing cache under the same key, so the earlier timeslot is lost.
        FulfillmentOptionCache cache = fulfillmentOptionCacheFactory.resetCache(cacheAction);
        taltelinContext.getPreferencesManager()
                .setString(FULFILLMENT_CACHE_KEY, JsonHelper.encode(cache));
    }

    /**
     * @return {@code true} means to look for a ClickList reservation, even if the user already
     * has one cached
     */
    public boolean getForceReservationCheck() {
        return taltelinContext.getPreferencesManager().getBoolean(FORCE_RESERVATION_CHECK, false);
    }

    /**
     * Sets the earliestPendingOrder that is associated with the user. A null value is ignored.
     *
     * @param earliestPendingOrder OrderSummary
     */
    public void setEarliestPendingOrder(@Nullable OrderSummary earliestPendingOrder) {
        // Null leaves the previously stored order in place rather than clearing it.
        if (earliestPendingOrder != null) {
            taltelinContext.getPreferencesManager()
                    .setString(EARLIEST_PENDING_ORDER_KEY, JsonHelper.encode(earliestPendingOrder));
        }
    }

    /**
     * Return the cached {@link FulfillmentOptionCache} or a new {@link FulfillmentOptionCache}
     * if none exists
     *
     * @return {@link FulfillmentOptionCache}
     */
    public FulfillmentOptionCache getEarliestTimeslot() {
        String fulfillmentTimeCache = taltelinContext.getPreferencesManager()
                .getString(FULFILLMENT_CACHE_KEY, null);

        // Nothing stored yet: returns a fresh TriggerUpdate cache without saving it, so every call
        // until a set repeats this.
        if (fulfillmentTimeCache == null) {
            return fulfillmentOptionCacheFactory
                    .resetCache(FulfillmentOptionCacheFactory.CacheActionEnum.TriggerUpdate);
        } else {
            return JsonHelper
                    .parse(fulfillmentTimeCache, FulfillmentOptionCache.class);
        }
    }

    /**
     * Removes any fulfillment options currently cached.
     */
    public void removeEarliestTimeSlot() {
        // After removal the next getEarliestTimeslot falls back to a TriggerUpdate cache.
        taltelinContext.getPreferencesManager().remove(FULFILLMENT_CACHE_KEY);
    }
}
