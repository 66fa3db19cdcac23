package com.taltelin.mobile.weeklyads.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Messenger;

import com.taltelin.mobile.service.AbstractAppService;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.WorkerThread;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.weeklyads.service.ws.WeeklyAdWebServiceAdapter;

/**
 * Service to interact with the WeeklyAd web service.
 * 
 * 
 */
public class WeeklyAdService extends AbstractAppService {

    private static final String LOG_TAG = "WeeklyAdService";

    /**
     * Broadcast identifier to monitor.
     */
    public static final String BROADCAST_ACTION = "com.taltelin.mobile.WeeklyAdService.NOTIFICATION";

    private static final int ACTION_REFRESH_WEEKLY_ADS = 0;

    /**
     * These values are the action codes passed to createServiceIntent and switched on in
     * getWorkerForAction; they must stay distinct.
     */
    private static final int ACTION_PURGE_OLD_ITEMS = 2;

    /**
     * These extra keys are private, so the intent factories in this class are the only writers the
     * reader expects.
     */
    private static final String EXTRA_BANNER = "BANNER";

    private static final String EXTRA_DIVISION = "DIVISION";

    private static final String EXTRA_STORE_NUMBER = "STORE_NUMBER";

    private static final String EXTRA_FORCE_REFRESH = "FORCE_REFRESH";

    private WeeklyAdWebServiceAdapter webServiceAdapter;

    /**
     * Creates an Intent with the WeeklyAdService.ACTION_REFRESH_WEEKLY_ADS
     * action.
     * 
     * @param context
     *            The context
     * @param forceRefresh
     *            Whether or not to force a server refresh of the data.
     * @param messageHandler
     *            The receiver that will handle the service response
     * @return The Intent
     */
    public static Intent createRefreshWeeklyAdsForStoreIntent(Context context, String banner, String division,
            String store, boolean forceRefresh, Handler messageHandler) {
        Intent intent = createServiceIntent(context, ACTION_REFRESH_WEEKLY_ADS);
        // The Handler is wrapped in a Messenger so the worker thread can send replies back to the
        // caller's thread.
        setMessengerOnIntent(intent, new Messenger(messageHandler));
        intent.putExtra(EXTRA_FORCE_REFRESH, forceRefresh);
        intent.putExtra(EXTRA_BANNER, banner);
        intent.putExtra(EXTRA_DIVISION, division);
        intent.putExtra(EXTRA_STORE_NUMBER, store);
        return intent;
    }

    /**
     * Creates an Intent with the WeeklyAdService.ACTION_PURGE_OLD_ITEMS action.
     * 
     * @param context
     *            The context
     * @param messageHandler
     *            The receiver that will handle the service response
     * @return The Intent
     */
    public static Intent createPurgeOldItemsIntent(Context context, Messenger messageHandler) {
        Intent intent = createServiceIntent(context, ACTION_PURGE_OLD_ITEMS);
        // Unlike the refresh intent, this factory takes an already built Messenger.
        setMessengerOnIntent(intent, messageHandler);
        return intent;
    }

    /**
     * Common method for creating service intents.
     * 
     * @param context
     *            The context
     * @param action
     *            Constant identifying the action
     * @return The Intent
     */
    private static Intent createServiceIntent(Context context, int action) {
        return createServiceIntent(context, WeeklyAdService.class, action);
    }

    /**
     * Class default constructor.
     */
    public WeeklyAdService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The adapter is fetched once in onCreate and handed to every refresh thread this service
        // creates.
        webServiceAdapter = WeeklyAdWebServiceAdapter.getInstance();
    }

    @Override
    protected WorkerThread getWorkerForAction(int action, Intent intent) {
        WeeklyAdServiceEvent e;
        Messenger replyMessenger;

        // Each known action returns its worker thread; any other code falls through to post an
        // error event.
        switch (action) {
        case ACTION_REFRESH_WEEKLY_ADS:
            Log.v(LOG_TAG, "Refreshing WeeklyAds for store...");
            replyMessenger = getMessenger(intent);
            String banner = intent.getStringExtra(EXTRA_BANNER);
            String division = intent.getStringExtra(EXTRA_DIVISION);
            String store = intent.getStringExtra(EXTRA_STORE_NUMBER);
            // Without the extra, the refresh is not forced.
            boolean forceRefresh = intent.getBooleanExtra(EXTRA_FORCE_REFRESH, false);

            return new RefreshWeeklyAdsThread(this, replyMessenger, banner, division, store, forceRefresh,
                    webServiceAdapter);
        case ACTION_PURGE_OLD_ITEMS:
            replyMessenger = getMessenger(intent);
            return new PurgeOldWeeklyAdsThread(this, replyMessenger);
        }
        // An unknown action posts an Error event of type None with code 0 and returns null, so no
        // worker runs.
        e = new WeeklyAdServiceEvent(ServiceEvent.ServiceResponseType.Error,
                WeeklyAdServiceEvent.WeeklyAdServiceType.None);
        e.setError(0, "No action defined.");
        e.post();
        return null;
    }

    @Override
    protected String getBroadcastAction() {
        return BROADCAST_ACTION;
    }

    /**
     * This is an event class for tracking the state of the service job.
     */
    public static class WeeklyAdServiceStatusEvent extends ServiceEvent {
        private Status mStatus;

        /**
         * The constructor is protected, so code outside the package and subclasses creates these
         * events only through makeStatusEvent.
         */
        protected WeeklyAdServiceStatusEvent(Status aStat) {
            // Status events always carry a Success response type; the state is held only in
            // Status.
            super(ServiceResponseType.Success);
            mStatus = aStat;
        }

        public enum Status {
            Request, Working, Finish
        }

        /**
         * @return a request status event.
         */
        public static WeeklyAdServiceStatusEvent makeStatusEvent() {
            return new WeeklyAdServiceStatusEvent(Status.Request);
        }

        /**
         * @return the status carried by this event.
         */
        public Status getStatus() {
            return mStatus;
        }

    }
}
