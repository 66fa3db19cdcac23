package com.taltelin.mobile.weeklyads.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsComponentProvider;
import com.taltelin.mobile.weeklyads.exception.WeeklyAdItemsNotRefreshedException;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.interactor.sort.SortStrategy;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Intent Service for fetching and refreshing the items of a weekly ad.
 *
 */
public class WeeklyAdItemsIntentService extends IntentService implements TaltelinContextProvider {
    /** Extra key. long. */
    public static final String EXTRA_AD_ID = "WeeklyAdItemsIntentService.EXTRA_AD_ID";

    /** Extra key. String. */
    public static final String EXTRA_BANNER_KEY = "WeeklyAdItemsIntentService.EXTRA_BANNER_KEY";

    /** Extra key. String. */
    public static final String EXTRA_DIVISION_NUMBER = "WeeklyAdItemsIntentService.EXTRA_DIVISION_NUMBER";

    /** Extra key. String. */
    public static final String EXTRA_STORE_NUMBER = "WeeklyAdItemsIntentService.EXTRA_STORE_NUMBER";

    /** Extra key. long. */
    public static final String EXTRA_CATEGORY_ID = "WeeklyAdItemsIntentService.EXTRA_CATEGORY_ID";

    /** Extra key. String. */
    public static final String EXTRA_QUERY_STRING = "WeeklyAdItemsIntentService.EXTRA_QUERY";

    /** Extra key. SortStrategy. */
    public static final String EXTRA_SORT_STRATEGY = "WeeklyAdItemsIntentService.EXTRA_SORT_STRATEGY";

    /** Extra key. boolean. */
    public static final String EXTRA_FORCE_REFRESH = "WeeklyAdItemsIntentService.EXTRA_FORCE_REFRESH";

    /** Log tag. */
    public static final String LOG_TAG = "WeeklyAdItemsIntentService";

    /** {@link Inject} Weekly Ad Fetcher. */
    @Inject
    @Named("weeklyAdsFetcher")
    WeeklyAdsFetcher fetcher;

    /**
     * {@link Intent} factory method.
     * 
     * @param context The current {@link Context}.
     * @param bannerKey The banner key.
     * @param divisionNumber The division number.
     * @param storeNumber The store number.
     * @param weeklyAdId A valid weekly ad id.
     * @param categoryId A valid category id.
     * @param query The search query.
     * @param sortStrategy The desired sort strategy.
     * @param forceRefresh The desired value of the force refresh flag.
     * @return The weekly ad items intent service.
     */
    public static Intent newWeeklyAdItemsIntentService(Context context, String bannerKey, String divisionNumber,
            String storeNumber, long weeklyAdId, long categoryId, String query, SortStrategy sortStrategy,
            boolean forceRefresh) {

        // The extras written below must match the keys and types read back in onHandleIntent; a
        // null query or sort strategy is stored as given and read back as null.
        Intent intent = new Intent(context, WeeklyAdItemsIntentService.class);

        intent.putExtra(EXTRA_AD_ID, weeklyAdId);
        intent.putExtra(EXTRA_BANNER_KEY, bannerKey);
        intent.putExtra(EXTRA_DIVISION_NUMBER, divisionNumber);
        intent.putExtra(EXTRA_STORE_NUMBER, storeNumber);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_QUERY_STRING, query);
        // SortStrategy is stored through the Parcelable overload, so it is read back with
        // getParcelableExtra.
        intent.putExtra(EXTRA_SORT_STRATEGY, sortStrategy);
        intent.putExtra(EXTRA_FORCE_REFRESH, forceRefresh);

        return intent;
    }

    /**
     * This is an event class for tracking the state of the intent service job.
     */
    public static class WeeklyAdItemsIntentServiceEvent extends ServiceEvent {
        private Status mStatus;

        public WeeklyAdItemsIntentServiceEvent(Status status) {
            // Status events always carry a Success response type; the progress state lives only in
            // the Status value.
            super(ServiceResponseType.Success);
            mStatus = status;
        }

        public enum Status {
            Request, Working, Finish;
        }

        /**
         * Create a request event.
         * @return A request event.
         */
        public static WeeklyAdItemsIntentServiceEvent makeStatusEvent() {
            // Only the Request status has a factory; a registered handler answers it with a
            // Working event.
            return new WeeklyAdItemsIntentServiceEvent(Status.Request);
        }

        /**
         * @return the status carried by this event.
         */
        public Status getStatus() {
            return mStatus;
        }

    }

    /**
     * Default constructor.
     */
    public WeeklyAdItemsIntentService() {
        // The name given to super names the worker thread that IntentService runs onHandleIntent
        // on.
        super("WeeklyAdItemsIntentService");
    }

    /**
     * This is an event handler that is dedicated to listening for
     * WeeklyAdItemsIntentService events.
     */
    ServiceEventHandler WeeklyAdItemsServiceEventHandler = new ServiceEventHandler() {

        /**
         * respond to status events by reporting a working status.
         * @param event WIS event
         */
        @HandleService
        public void handleWeeklyAdItemsIntentServiceEvent(WeeklyAdItemsIntentServiceEvent event) {
            // Only Request events get a reply, so the Working event this posts is ignored here and
            // cannot loop.
            if (event.getStatus().equals(WeeklyAdItemsIntentServiceEvent.Status.Request)) {
                new WeeklyAdItemsIntentServiceEvent(WeeklyAdItemsIntentServiceEvent.Status.Working).post();
            }
        }
    };

    @Override
    protected void onHandleIntent(Intent intent) {
        // Injection happens on each intent, before fetcher is used, so the field is set again for
        // every request.
        WeeklyAdsComponentProvider.getComponent().inject(this);

        String banner = intent.getStringExtra(EXTRA_BANNER_KEY);
        String division = intent.getStringExtra(EXTRA_DIVISION_NUMBER);
        String store = intent.getStringExtra(EXTRA_STORE_NUMBER);

        // A missing ad or category id reads as -1, which the fetcher receives unchanged.
        long weeklyAdId = intent.getLongExtra(EXTRA_AD_ID, -1);
        long weeklyAdCategoryId = intent.getLongExtra(EXTRA_CATEGORY_ID, -1);
        String query = intent.getStringExtra(EXTRA_QUERY_STRING);
        SortStrategy sortStrategy = intent.getParcelableExtra(EXTRA_SORT_STRATEGY);
        // Without the extra, the refresh is not forced.
        boolean forceRefresh = intent.getBooleanExtra(EXTRA_FORCE_REFRESH, false);

        // The handler is registered only while the fetch runs, so status requests get a Working
        // reply only while work is in progress.
        WeeklyAdItemsServiceEventHandler.register();
        try {
            // This call blocks the worker thread; later intents wait in the IntentService queue
            // until it returns.
            fetcher.fetchAndRefreshItems(getTaltelinContext(), banner, division, store, weeklyAdId, weeklyAdCategoryId,
                    query, sortStrategy, forceRefresh);
        } catch (UnauthorizedException e) {
            // Each failure is only logged; no failure event is posted, and the method falls
            // through to unregister.
            Log.e(LOG_TAG, "User is unauthenticated", e);
        } catch (ApplicationException e) {
            Log.e(LOG_TAG, "Could not fetch and refresh weekly ad items", e);
        } catch (WeeklyAdItemsNotRefreshedException e) {
            Log.e(LOG_TAG, "Could not fetch and refresh weekly ad items", e);
        }
        // This is not in a finally block, so an unchecked exception from the fetch skips it and
        // leaves the handler registered.
        WeeklyAdItemsServiceEventHandler.unregister();
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Assumes the Application implements TaltelinContextProvider; otherwise the cast throws
        // ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }

}
