package com.taltelin.mobile.androidjob.jobs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.service.CartActionIntentService;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.ServiceResult;

/**
 * The Job that interacts with the CartActionIntentService.  Intended usage of this job
 * is to first register a BroadcastReceiver via the {@link #registerCartSyncReceiver(Context,
 * BroadcastReceiver)} method and then schedule the job to run via either the {@link
 * #startCartSync()} or the {@link #schedulePendingCartSync()} method.
 * <p>
 * Once the action has been completed, the result of the operation will be delivered via the
 * registered BroadcastReceiver.
 */
public class CartSyncJob extends Job implements TaltelinContextProvider
{
    // Immediately synchronize the cart
    public static final String IMMEDIATE_CART_SYNC_JOB =
            "immediate_cart_sync_job";
    // Synchronize the cart in about 90 seconds
    public static final String PENDING_CART_SYNC_JOB =
            "pending_cart_sync_job";
    // Key for passing in the START_NOW flag to the cart sync service.
    private static final String START_NOW_KEY = "START_NOW_KEY";

    /**
     * To be used to register the caller as a recipient of any syncing
     * broadcast results of the cart.
     *
     * @param context          context of the caller, most likely the
     *                         application context
     * @param serviceResultReceiver the receiver that will receive
     *                              anything sent from the sync job
     */
    public static void registerCartSyncReceiver(
            Context context,
            BroadcastReceiver serviceResultReceiver)
    {
        ServiceResult.registerServiceResultReceiver(context, serviceResultReceiver);
    }

    /**
     * To be used to unregister the caller as a recipient of any syncing
     * broadcast results of the cart.
     *
     * @param context context of the caller
     * @param serviceResultReceiver the receiver that will no
     *                              longer receive results from the sync job
     */
    public static void unregisterCartSyncReceiver(
            Context context, BroadcastReceiver serviceResultReceiver)
    {
        ServiceResult.unregisterServiceResultReceiver(context, serviceResultReceiver);
    }

    /**
     * To be used to start the syncing the cart now.  Be sure that
     * you have called {@link #registerCartSyncReceiver(Context,
     * BroadcastReceiver)} before trying to run this method, otherwise there will be no one
     * who will be able to consume the results of the synchronization.
     */
    public static void startCartSync()
    {
        PersistableBundleCompat bundle = new PersistableBundleCompat();
        // Only the immediate path sets this flag. Pending jobs read the default false.
        bundle.putBoolean(START_NOW_KEY, true);

        new JobRequest.Builder(IMMEDIATE_CART_SYNC_JOB).addExtras(bundle).startNow()
                .build().schedule();
    }

    /**
     * Will schedule the cart synchronization to take place sometime in the near
     * future, between 85 and 95 seconds from the last call, once a network is connected.
     * Calling this method multiple times in quick succession only results in one call being made
     * If a new sync is called within this 90 second window, sync start time is extended another
     * 90 seconds.
     */
    public static void schedulePendingCartSync()
    {
        // The window is 85 to 95 seconds. With setUpdateCurrent, each call replaces the pending
        // request, so repeated calls push the run later. The network requirement is enforced, so
        // the job waits for connectivity.
        new JobRequest.Builder(PENDING_CART_SYNC_JOB)
                .setExecutionWindow(85000L, 95000L)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    /**
     * Cancels all scheduled sync tasks.  This will only have an impact
     * if any sync tasks have been scheduled for execution.
     */
    public static void cancelScheduledSyncTasks()
    {
        // Cancels only pending syncs. An immediate sync that is already scheduled is not affected.
        JobManager.instance().cancelAllForTag(PENDING_CART_SYNC_JOB);
    }


    /**
     * The main work will be accomplished here, which is calling for the cart synchronization
     * to occur via the CartActionIntentService.  Passes the START_NOW_KEY flag, if present,
     * on to the service.
     */
    @Override
    @NonNull
    protected Result onRunJob(Params params)
    {
        // Defaults to false for pending-sync requests, whose extras have no key.
        boolean start_now = params.getExtras().getBoolean(START_NOW_KEY,
                false);

        Intent syncIntent = CartActionIntentService.buildSyncIntent(
                getTaltelinContext().getApplicationContext(),
                start_now,
                BasketType.FULFILLABLE);

        // Always returns success once the service has been started; the sync outcome arrives
        // through the registered broadcast receiver.
        getTaltelinContext().getApplicationContext().startService(syncIntent);

        return Result.SUCCESS;
    }

    @Override
    public TaltelinContext getTaltelinContext()
    {
        return ((TaltelinContextProvider) getContext().getApplicationContext())
                .getTaltelinContext();
    }
}
